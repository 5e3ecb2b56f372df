/*
 * Mutable user profile whose defaults are filled in at construction: gender 1, a birth date of
 * 2000/01/01, 170 cm, 65 kg, metric units, activity level 0 and reminder 1. Age and the formatted
 * birth date are recomputed from the three birth fields on each call, so they follow the setters.
 */
package app.chart.data;

import app.util.AppUtils;
import app.util.TextFormat;

import units.UnitType;

import com.talvofen.kernel.KernelApplication;

import me.jessyan.autosize.R;

public class UserInfo2 {
    /**
     * Evaluated while each instance is built, so KernelApplication.instance must already be set;
     * if it is null, construction throws NullPointerException.
     */
    public String nickname = KernelApplication.instance.getContext().getString(R.string.app_name);
    public int gender = 1;
    public int birthYear = 2000;
    public int birthMonth = 1;
    public int birthDay = 1;
    public float heightCm = 170f;
    public float weightKg = 65f;
    /**
     * Stores the enum's ordinal, not the enum. setUnitSystem accepts any int, and changing it does
     * not convert heightCm or weightKg.
     */
    public int unitSystem = UnitType.TYPE_METRIC.ordinal();
    public int activityLevel = 0;
    /**
     * reminder has no getter or setter and is reached only through the field.
     */
    public int reminder = 1;
    public String avatar;

    public int getAge() {
        return AppUtils.calculateAge(birthYear, birthMonth, birthDay);
    }

    public String getBirthDate() {
        // Zero-pads each part. For example, year 2000, month 3 and day 7 give "2000/03/07".
        return TextFormat.format("%04d/%02d/%02d", birthYear, birthMonth, birthDay);
    }

    public int getBirthDay() {
        return birthDay;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public int getGender() {
        return gender;
    }

    public float getHeight() {
        return heightCm;
    }

    /**
     * Always 0, whatever the other fields hold.
     */
    public int getPadding() {
        return 0;
    }

    public String getNickname() {
        return nickname;
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public int getUnitSystem() {
        return unitSystem;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getWeight() {
        return weightKg;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(float heightCm) {
        this.heightCm = heightCm;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setUnitSystem(int unitSystem) {
        this.unitSystem = unitSystem;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setWeight(float weightKg) {
        this.weightKg = weightKg;
    }
}
