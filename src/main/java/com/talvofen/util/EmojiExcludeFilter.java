package com.talvofen.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text (names are sent to the watch, whose font has none):
 * characters outside the basic plane, the symbol and dingbat blocks, and the joiners and
 * variation selectors that glue emoji together. Other text, CJK included, passes unchanged.
 */
public class EmojiExcludeFilter implements InputFilter {

    static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            if (isEmoji(codePoint)) {
                dropped = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return dropped ? kept.toString() : null;
    }
}
