package model

/** A card of the Health tab: its type picks the layout, data holds the texts by key. */
class HealthCardItem(
    val type: Int,
    val title: String,
    val data: Map<String, Any?>,
    val chartData: List<Int> = emptyList()
) {
    /** A card with one value and a small chart (heart rate). */
    constructor(type: Int, title: String, value: String, chartData: List<Int>) :
        this(type, title, mapOf("value" to value), chartData)
}
