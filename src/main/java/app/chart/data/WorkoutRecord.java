/*
 * Mutable holder for one workout entry: a title plus duration, calories, steps and a type code.
 * The int fields start at 0 and title starts null. duration has a setter but no getter, so it is
 * read through the public field.
 */
package app.chart.data;

public class WorkoutRecord {
    // 标题
    public String title;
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

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
