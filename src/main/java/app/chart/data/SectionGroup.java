/*
 * A titled group of LabelPair items with an int sortOrder. The two-argument constructor leaves
 * sortOrder at -1, and only the three-argument one sets it. Nothing in this class sorts by it.
 */
package app.chart.data;

import java.util.List;

public class SectionGroup {
    public String title;
    /**
     * The list reference is kept as passed to the constructor, and there is no setter to replace
     * it.
     */
    public List<LabelPair> items;
    public int sortOrder = -1;

    public SectionGroup(String title, List<LabelPair> items) {
        this.title = title;
        this.items = items;
    }

    public List<LabelPair> getItems() {
        return items;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Immutable-by-use pair of two strings with getters only. Both fields are public, so they can
     * still be reassigned directly.
     */
    public static class LabelPair {
        public String first;
        public String second;
        public LabelPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getSecond() {
            return second;
        }

        public String getFirst() {
            return first;
        }

    }

    public SectionGroup(String title, List<LabelPair> items, int sortOrder) {
        this.title = title;
        this.items = items;
        this.sortOrder = sortOrder;
    }
}
