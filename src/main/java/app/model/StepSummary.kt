package app.model

/** One day's step totals for the week and month charts. */
data class StepSummary(val step: Int, val calorie: Int, val distance: Float, val date: String)
