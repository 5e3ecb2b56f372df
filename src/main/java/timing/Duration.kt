/*
 * Defines the packed Long duration encoding and the helpers that read it. validate enforces the
 * allowed range for each unit, and getValue and isInNanos unpack a raw value. toLongNanoseconds
 * turns a raw value into plain nanoseconds, saturating at the Long limits. The constants are built
 * through validate or DurationFactory, so they are checked when created.
 */
package timing

import timing.DurationFactory.millisAsNanos

/**
 * Raw duration values are packed into a [Long]: the lowest bit tells the unit
 * (0 for nanoseconds, 1 for milliseconds) and the remaining bits hold the amount.
 */
abstract class Duration : Comparable<Duration> {

    companion object {
        /**
         * 0 shifted left is still 0, with a clear low bit, so this is zero nanoseconds.
         */
        val ZERO = 0L.let { value ->
            validate(value)
        }
        /**
         * Encodes Long.MAX_VALUE shr 1, which equals MAX_MILLIS, as milliseconds. This puts
         * INFINITE at the top of the range validate accepts.
         */
        val INFINITE: Long = DurationFactory.durationOf(Long.MAX_VALUE shr 1)
        val NEGATIVE_INFINITE = DurationFactory.durationOf(-(Long.MAX_VALUE shr 1))

        fun validate(rawValue: Long): Long {
            if (DurationChecks.isEnabled()) {
                if (rawValue.isInNanos()) {
                    when (rawValue.getValue()) {
                        !in -4611686018426999999..4611686018426999999 ->
                            throw AssertionError(
                                "${rawValue.getValue()} ns is out of nanoseconds range"
                            )
                    }
                } else {
                    // 4611686018426 is MAX_NANOS divided by 1,000,000 and truncated, so every
                    // millisecond amount in that band also fits the nanosecond form.
                    rawValue.getValue().let {
                        when (it) {
                            !in -4611686018427387903..4611686018427387903 ->
                                throw AssertionError(
                                    "${rawValue.getValue()} ms is out of milliseconds range"
                                )
                        }
                        // Millisecond values this small must be stored in nanoseconds.
                        when (it) {
                            in -4611686018426L..4611686018426L ->
                                throw AssertionError(
                                    "${rawValue.getValue()} ms is denormalized"
                                )
                        }
                    }
                }
            }
            return rawValue
        }


        fun Long.toLongNanoseconds(): Long {
            val v = getValue()
            if (this.isInNanos()) {
                return v
            }


            // For example, 9223372036854 ms times 1,000,000 is 9223372036854000000, still under
            // Long.MAX_VALUE. One millisecond more would overflow, so larger values saturate.
            if (v > MAX_CONVERTIBLE_MILLIS) {
                return Long.MAX_VALUE
            }


            if (v < -MAX_CONVERTIBLE_MILLIS) {
                return Long.MIN_VALUE
            }

            return v.millisAsNanos()
        }


        /**
         * The arithmetic shift keeps the sign. For example, raw 11 gives 5 and raw -9 gives -5.
         */
        fun Long.getValue(): Long =
            this shr 1

        fun Long.isInNanos() =
            this and 1 == 0

        const val MAX_MILLIS = 4611686018427387903L
        const val MAX_NANOS = 4611686018426999999L

        // Largest millisecond amount whose nanosecond form still fits in a Long.
        const val MAX_CONVERTIBLE_MILLIS = 9223372036854L
    }
}
