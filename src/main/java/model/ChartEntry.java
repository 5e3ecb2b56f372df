package model;

/** A dot of the weight chart; a dot equal to its compare value is drawn a little lower. */
public class ChartEntry {
    private final double value;
    private final double compareValue;

    public ChartEntry(double value) {
        this.value = value;
        this.compareValue = 0;
    }

    public double getValue() {
        return value;
    }

    public double getCompareValue() {
        return compareValue;
    }
}
