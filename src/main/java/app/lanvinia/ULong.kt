package app.lanvinia

/**
 * An unsigned 64-bit integer stored in a [Long].
 */
@ExperimentalUnsignedTypes
@PublishedApi
internal inline class ULong @PublishedApi internal constructor(val data: Long) : Comparable<ULong> {

    // Unsigned order: flipping the sign bit maps it onto the signed order
    override fun compareTo(other: ULong): Int =
        (data xor Long.MIN_VALUE).compareTo(other.data xor Long.MIN_VALUE)

    companion object
}
