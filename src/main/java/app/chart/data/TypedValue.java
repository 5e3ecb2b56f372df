package app.chart.data;

/**
 * Holds either an Integer value or a text, depending on which constructor runs; the other field
 * stays null.
 */
public class TypedValue {
    public Integer value;
    public String text;

    public TypedValue(Integer value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public Integer getValue() {
        return value;
    }

    public TypedValue(String text) {
        this.text = text;
    }

}
