package com.talvofen.imewear.ui.exercise;

/** Workout targets in the order of the target screen's tabs; sent as the ordinal in "target_type". */
public enum TargetType {
    DISTANCE, DURATION, CALORIE
}
