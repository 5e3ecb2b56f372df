/*
 * Turns millisecond, nanosecond and unit-tagged amounts into the packed encoding. It uses
 * nanoseconds whenever the amount fits and clamped milliseconds otherwise, and each path ends in
 * Duration.validate.
 */
package timing

import ranges.Ranges
import timing.TimeUnitConverter.convertUnit
import timing.TimeUnitConverter.convertUnitOther

/**
 * Builds raw duration values in the encoding checked by [Duration.validate].
 */
object DurationFactory {


    fun durationOf(millis: Long): Long =
        millis.millisToDuration()

    fun Long.millisAsNanos() = millisToNanos()

    fun Long.millisToNanos() = this * 1_000_000


    /**
     * For example, 5 ms becomes (5 shl 1) + 1 = 11, with the low bit marking milliseconds.
     */
    fun Long.millisToDuration() =
        Duration.validate((this shl 1) + 1)

    fun Long.nanosToDuration() =
        Duration.validate(this shl 1)


    fun durationOf(number: Int, unit: DurationUnit) = when {
        // Units that compare at or below SECONDS are converted straight to nanoseconds. The rest
        // go through the range check in Long.durationOf.
        unit <= DurationUnit.SECONDS -> {
            (number.toLong().convertUnitOther(unit, DurationUnit.NANOSECONDS)).nanosToDuration()
        }

        else -> {
            (number.toLong().durationOf(unit))
        }
    }

    // Values that fit in nanoseconds are stored as such, the rest as clamped milliseconds.
    fun Long.durationOf(unit: DurationUnit): Long {
        // For SECONDS this truncates to 4611686018, so 5 seconds falls inside the range and is
        // stored as 5,000,000,000 ns.
        val maxNanosInUnit = Duration.MAX_NANOS.convertUnitOther(DurationUnit.NANOSECONDS, unit)
        return if (this in -maxNanosInUnit..maxNanosInUnit) {
            val nanos =
                this.convertUnitOther(unit, DurationUnit.NANOSECONDS)
            nanos.nanosToDuration()
        } else {
            Ranges.clamp(
                this.convertUnit(unit, DurationUnit.MILLISECONDS),
                -Duration.MAX_MILLIS,
                Duration.MAX_MILLIS
            ).millisToDuration()
        }
    }
}
