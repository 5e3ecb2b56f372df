/*
 * Carries the user profile as separate fields with no checks and no derived values; each setter
 * changes only its own field.
 */
package com.talvofen.protocol.model;

/**
 * The user's profile as it is sent to the watch: height in cm and in, weight in kg and lb.
 */
public class UserInfo {
    private int gender;
    private int age;
    private int height;
    /**
     * Height in cm (int) and in inches (float) are set apart and never converted here, so fill
     * both: 170 cm is 170 / 2.54 ≈ 66.9 in.
     */
    private float heightIn;
    private float weight;
    /**
     * The same holds for weight: 65 kg is 65 × 2.20462 ≈ 143.3 lb, and changing weight does not
     * update weightIb.
     */
    private float weightIb;
    /**
     * Year, month and day are kept next to age, and neither is worked out from the other.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Null until set.
     */
    private String nickName;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getHeightIn() {
        return heightIn;
    }

    public void setHeightIn(float heightIn) {
        this.heightIn = heightIn;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeightIb() {
        return weightIb;
    }

    public void setWeightIb(float weightIb) {
        this.weightIb = weightIb;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
