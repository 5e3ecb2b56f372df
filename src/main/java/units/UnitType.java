package units;

/** The user's unit system; UserInfo2.unitSystem stores the ordinal (metric 0, imperial 1). */
public enum UnitType {
    TYPE_METRIC,
    TYPE_IMPERIAL
}
