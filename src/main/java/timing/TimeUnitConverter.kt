/*
 * Converts Long amounts between DurationUnit values through java.util.concurrent.TimeUnit.convert.
 * That call truncates toward zero when going to a coarser unit and saturates at Long.MIN_VALUE or
 * Long.MAX_VALUE on overflow.
 */
package timing

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object TimeUnitConverter {

    fun Long.convertUnit(sourceUnit: DurationUnit, targetUnit: DurationUnit) =
        targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())


    fun Long.convertUnitOther(sourceUnit: DurationUnit, targetUnit: DurationUnit) =
        targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())

}
