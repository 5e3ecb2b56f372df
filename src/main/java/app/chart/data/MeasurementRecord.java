/*
 * Mutable body-measurement holder with weight, height, BMI and body fat as doubles starting at 0,
 * and a label starting null. bmi is stored, not derived from weight and height, so a caller that
 * changes either must update bmi itself. weight has a setter but no getter.
 */
package app.chart.data;

public class MeasurementRecord {
    // 体重
    public double weight = 0D;
    // 身高
    public double height = 0D;
    // 身体质量指数
    public double bmi = 0D;
    // 体脂
    public double bodyFat = 0D;
    // 标签
    public String label;

    public double getBodyFat() {
        return bodyFat;
    }

    public String getLabel() {
        return label;
    }

    public double getHeight() {
        return height;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBodyFat(double bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
