/*
 * Mutable summary of a series of readings: a title, a count, and total, max, average and min as
 * ints, plus a date string and an hour, minute and second split. Nothing here derives average from
 * total and count, so callers must fill each field themselves. Any field left unset reads as 0 or
 * null.
 */
package app.chart.data;

public class HealthSummary {
    // 标题
    public String title;
    /**
     * date has no getter or setter, so it is read and written only through the public field.
     */
    public String date;
    // 次数
    public int count;
    // 累计值
    public int total;
    // 最大值
    public int max;
    // 平均值
    public int average;
    // 最小值
    public int min;
    /**
     * These three ints are stored separately, and nothing here checks their ranges.
     */
    public int hour;
    public int minute;
    public int second;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getTitle() {
        return title;
    }

    public int getSecond() {
        return second;
    }

    public int getTotal() {
        return total;
    }

    public int getMax() {
        return max;
    }

    public int getAverage() {
        return average;
    }

    public int getMin() {
        return min;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
