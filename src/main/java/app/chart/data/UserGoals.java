package app.chart.data;

import app.util.PrefsStore;

/**
 * Holds a user's profile numbers and daily targets. The constructor loads the calorie, exercise,
 * standing and step targets from PrefsStore, falling back to 4000, 50, 8 and 5000 when nothing is
 * stored. name, sex, age, weight, height and sleepHours keep their null or 0 defaults. Setters
 * change only this object and write nothing back to the store.
 */
public class UserGoals {
    // 用户名称
    public String name;
    // 性别
    public int sex = 0;
    // 年龄
    public int age = 0;
    // 体重kg
    public int weightKg = 0;
    // 身高cm
    public int heightCm = 0;
    // 热量消耗
    public long calorieTarget = 0;
    // 锻炼目标
    public int exerciseTarget = 0;
    // 站立目标
    public int standingTarget = 0;
    // 深度睡眠目标小时
    public int sleepHours = 0;


    public UserGoals(){
        calorieTarget = (long) PrefsStore.getInstance().get("key_user_consumption_target", 4000L);
        exerciseTarget = (int) PrefsStore.getInstance().get("key_user_exercise_target", 50);
        standingTarget = (int) PrefsStore.getInstance().get("key_user_standing_target", 8);
        stepTarget = (int) PrefsStore.getInstance().get("key_user_step_target", 5000);
    }

    // 步数目标
    public int stepTarget = 0;

    public int getWeightKg() {
        return weightKg;
    }

    public long getCalorieTarget() {
        return calorieTarget;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getExerciseTarget() {
        return exerciseTarget;
    }

    public int getSleepHours() {
        return sleepHours;
    }

    public int getStandingTarget() {
        return standingTarget;
    }

    public int getHeightCm() {
        return heightCm;
    }

    public void setWeightKg(int weightKg) {
        this.weightKg = weightKg;
    }

    /**
     * Takes an int and widens it into the long field, so values above Integer.MAX_VALUE cannot be
     * set through this method.
     */
    public void setCalorieTarget(int calorieTarget) {
        this.calorieTarget = calorieTarget;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setExerciseTarget(int exerciseTarget) {
        this.exerciseTarget = exerciseTarget;
    }

    /**
     * 深度睡眠目标小时
     */
    public void setSleepHours(int sleepHours) {
        this.sleepHours = sleepHours;
    }

    public void setStandingTarget(int standingTarget) {
        this.standingTarget = standingTarget;
    }

    public void setHeightCm(int heightCm) {
        this.heightCm = heightCm;
    }
}
