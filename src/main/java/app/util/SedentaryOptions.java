package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the reminder and target pickers. Time-like items are "%02d" text, because the
 * screens find the current value's row by that text.
 */
public class SedentaryOptions {
    private static final SedentaryOptions instance = new SedentaryOptions();

    public static SedentaryOptions getInstance() {
        return instance;
    }

    private static List<String> range(int from, int to, int step, String pattern) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i += step) {
            list.add(TextFormat.format(pattern, i));
        }
        return list;
    }

    public List<String> getHour() {
        return range(0, 23, 1, "%02d");
    }

    public List<String> getHours() {
        return getHour();
    }

    public List<String> getMinute() {
        return range(0, 59, 1, "%02d");
    }

    public List<String> getMinutes() {
        return getMinute();
    }

    /** Reminder intervals in minutes, 5 to 180 (the watch's default is 60). */
    public List<String> getInterval() {
        return range(5, 180, 5, "%02d");
    }

    public List<String> getIntervals() {
        return getInterval();
    }

    /** Step thresholds under which a sedentary hour counts (default 15). */
    public List<String> getStep() {
        return range(5, 100, 5, "%02d");
    }

    /** Step targets 1000 to 30000; the index is steps / 1000 - 1. */
    public List<String> getStepList() {
        return range(1000, 30000, 1000, "%d");
    }

    /** Exercise targets in minutes; the index is minutes / 5 - 1. */
    public List<String> getExerciseTimeList() {
        return range(5, 180, 5, "%d");
    }

    /** One digit column of the calorie picker: 0-9, or 1-9 where the value must not end up 0. */
    public List<String> getConsumption(int from) {
        return range(from, 9, 1, "%d");
    }
}
