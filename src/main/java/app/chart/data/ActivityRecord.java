/*
 * Mutable holder for one activity entry: a name plus duration, calories, steps and a type code.
 * The int fields start at 0 and name starts null. duration has a setter but no getter, so it is
 * read through the public field.
 */
package app.chart.data;

public class ActivityRecord {
    // 活动名称
    public String name;
    // 持续时间
    public int duration = 0;
    // 卡路里
    public int calories = 0;
    // 步数
    public int steps = 0;
    // 类型
    public int type = 0;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
