package app.chart.data;

/** One blood-pressure bar: the top and bottom of its systolic and of its diastolic part. */
public class BarValue {
    private final int firstMax;
    private final int firstMin;
    private final int secondMax;
    private final int secondMin;

    public BarValue(int firstMax, int firstMin, int secondMax, int secondMin) {
        this.firstMax = firstMax;
        this.firstMin = firstMin;
        this.secondMax = secondMax;
        this.secondMin = secondMin;
    }

    public int getFirstMax() {
        return firstMax;
    }

    public int getFirstMin() {
        return firstMin;
    }

    public int getSecondMax() {
        return secondMax;
    }

    public int getSecondMin() {
        return secondMin;
    }
}
