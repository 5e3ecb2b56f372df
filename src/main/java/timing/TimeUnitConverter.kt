package timing

object TimeUnitConverter {

    /**
     * Converts via targetUnit.timeUnit.convert. It behaves identically to convertUnitOther.
     */
    fun Long.convertUnit(sourceUnit: DurationUnit, targetUnit: DurationUnit) =
        targetUnit.timeUnit.convert(this, sourceUnit.timeUnit)


    fun Long.convertUnitOther(sourceUnit: DurationUnit, targetUnit: DurationUnit) =
        targetUnit.timeUnit.convert(this, sourceUnit.timeUnit)

}
