package app.lanvinia

/**
 * Adds [exception] to the exceptions suppressed by this throwable, unless both are the same instance.
 */
internal fun Throwable.addSuppressedException(exception: Throwable) {
    // Identity check, not equals: only the very same instance is skipped, so equal but distinct
    // throwables are still added.
    if (this !== exception) {
        addSuppressed(exception)
    }
}
