package app.lanvinia

import java.io.Serializable

/**
 * Data class for storing a pair of objects.
 */
data class Pair<
        T1 : Any?,
        T2 : Any?
        >
    (
    val first: T1,
    val second: T2
) : Serializable {
    /**
     * Prints as (first, second), so Pair(1, "a") gives (1, a) instead of the data class default.
     */
    override fun toString(): String = "($first, $second)"
}
