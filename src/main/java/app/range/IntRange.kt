/*
 * An inclusive Int range with step 1 whose first and last come from IntProgression. Every empty
 * range equals every other empty range and hashes to -1, whatever its bounds.
 */
package app.range

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    public operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * Start 1 is greater than end 0, so isEmpty is true.
         */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
