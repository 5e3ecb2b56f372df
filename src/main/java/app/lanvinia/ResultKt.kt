package app.lanvinia

/**
 * Wraps [exception] as the value of a failed result.
 */
internal fun failure(exception: Throwable): Any =
    Result.Failure(exception)

/**
 * Throws the exception if the result is failure.
 */
@PublishedApi
internal fun Result<*>.throwOnFailure() {
    // Any value that is not a Result.Failure returns normally; the stored exception is rethrown as
    // is.
    if (value is Result.Failure) throw value.exception
}
