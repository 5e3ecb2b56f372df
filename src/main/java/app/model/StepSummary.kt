package app.model

/**
 * One day's step totals (distance in metres).
 */
data class StepSummary(val step: Int, val calorie: Int, val distance: Float, val date: String)
