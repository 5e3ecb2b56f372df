package com.talvofen.imewear.ui.health.desc

/** Which explanation FuncDescActivity shows; the ordinal travels in the "func_type" extra. */
enum class FuncDescType {
    CLOVER_DATA_DESC, STEP_COUNTING_PRINCIPLE_INTRODUCE, STEP_DESC, INACCURATE_STEP_COUNT, STEP_DESC2,
    WEARABLE_DEVICE_STEP_COUNT_INACCURATE, HEART_RATE_DESC, BLOOD_OXYGEN_DESC, SLEEP_DESC,
    BLOOD_PRESSURE_DESC, WEIGHT, BODY_TEMPERATURE
}
