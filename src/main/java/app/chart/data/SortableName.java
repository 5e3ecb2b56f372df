package app.chart.data;

import android.text.TextUtils;

import app.dialog.PinyinConverter;

/**
 * Name entry with a selection flag and an extra string. Its pinyin and grouping letter are derived
 * once in the constructor.
 */
public class SortableName {
    public String name;
    public boolean selected;
    public String letter;
    public String pinyin;
    public String extra;

    public SortableName(String name, String extra, boolean selected) {
        this.name = name;
        this.extra = extra;
        this.selected = selected;
        // pinyin and letter are computed only here, so assigning name later leaves them stale. A
        // null name goes straight to the converter.
        pinyin = PinyinConverter.toPinyin(name).trim();
        if (TextUtils.isEmpty(pinyin)) {
            letter = "#";
        } else {
            letter = pinyin.substring(0, 1).toUpperCase();
            // Only A to Z are kept. For example, a pinyin of "zhang" gives "Z", while one starting
            // with "3" or a symbol gives "#", the same bucket as an empty pinyin.
            if (!letter.matches("[A-Z]")) {
                letter = "#";
            }
        }
    }

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
