/*
 * Converts text to pinyin through pinyin4j, lowercase and without tones, giving each syllable a
 * capital first letter and keeping characters up to 128 unchanged. For a character with more than
 * one distinct reading, it consults the static dictionary filled by loadDictionary, which maps a
 * reading to words spelled with it. It picks the first reading whose word list contains the
 * surrounding text or the character alone. loadDictionary therefore has to run before toPinyin;
 * with an empty dictionary such characters add nothing to the result.
 */
package app.dialog;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public abstract class PinyinConverter {

    /**
     * Maps a reading to the words of one asset line; toPinyin looks readings up with "u:" already
     * turned into "v", so keys must use that form to be found.
     */
    public static Map dictionary = new HashMap<>();

    /**
     * Convert a string to pinyin with each syllable capitalized.
     * Characters with several readings are resolved through the loaded dictionary.
     *
     * @param input string to convert
     * @return capitalized pinyin, or an empty string if the first character has no pinyin
     */
    public static String toPinyin(String input) {
        StringBuffer result = new StringBuffer();
        HanyuPinyinOutputFormat config = new HanyuPinyinOutputFormat();
        config.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        config.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        char[] chars = input.toCharArray();
        outer:
        for (int i = 0; i < chars.length; ++i) {
            char ch = chars[i];
            if (ch <= 128) { // characters up to U+0080 are kept as they are
                result.append(ch);
            } else {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, config);
                    // A null array means pinyin4j found no Chinese reading. At index 0 this aborts
                    // the whole conversion with an empty string, while at any later index the
                    // character is dropped and the loop goes on; for example, a non-Chinese
                    // character above 128 yields "" when it comes first but is simply left out at
                    // index 2.
                    if (pinyins != null || i != 0) {
                        if (pinyins != null && pinyins.length != 0) {
                            if (pinyins.length != 1) {
                                // Tones are stripped, so readings that differ only in tone compare
                                // equal; when the first two match, the first is used without a
                                // dictionary lookup.
                                if (pinyins[0].equals(pinyins[1])) {
                                    // For example, "lu:" is appended as "Lv".
                                    result.append(capitalize(pinyins[0].replace("u:", "v")));
                                } else {
                                    // Each reading is tried in pinyin4j's order against five
                                    // windows around position i: [i,i+3), [i,i+2), [i-2,i+1),
                                    // [i-1,i+1) and [i-1,i+2). The first window found in that
                                    // reading's list appends the reading and moves on to the next
                                    // character. Example: with length 4 and i 1, it checks the
                                    // substrings 1-4, 1-3, 0-2 and 0-3, skipping the window that
                                    // would start at -1.
                                    int len = input.length();
                                    for (int j = 0; j < pinyins.length; ++j) {
                                        String pinyin = pinyins[j];
                                        if (pinyin.contains("u:")) {
                                            pinyin = pinyin.replace("u:", "v");
                                        }
                                        List charList = (List) dictionary.get(pinyin);
                                        // Each window is tested only when its bounds fit inside
                                        // the input, which keeps substring from throwing.
                                        if (i + 3 <= len) {
                                            String sub = input.substring(i, i + 3);
                                            if (charList != null && charList.contains(sub)) {
                                                result.append(capitalize(pinyin));
                                                continue outer;
                                            }
                                        }
                                        if (i + 2 <= len) {
                                            String sub = input.substring(i, i + 2);
                                            if (charList != null && charList.contains(sub)) {
                                                result.append(capitalize(pinyin));
                                                continue outer;
                                            }
                                        }
                                        if (i - 2 >= 0 && i + 1 <= len) {
                                            String sub = input.substring(i - 2, i + 1);
                                            if (charList != null && charList.contains(sub)) {
                                                result.append(capitalize(pinyin));
                                                continue outer;
                                            }
                                        }
                                        if (i - 1 >= 0 && i + 1 <= len) {
                                            String sub = input.substring(i - 1, i + 1);
                                            if (charList != null && charList.contains(sub)) {
                                                result.append(capitalize(pinyin));
                                                continue outer;
                                            }
                                        }
                                        if (i - 1 >= 0 && i + 2 <= len) {
                                            String sub = input.substring(i - 1, i + 2);
                                            if (charList != null && charList.contains(sub)) {
                                                result.append(capitalize(pinyin));
                                                continue outer;
                                            }
                                        }
                                    }
                                    // Fallback when no window matched: the first reading whose
                                    // list holds the character by itself wins, and if none does,
                                    // nothing is appended for this character.
                                    String ch2 = "" + ch;
                                    for (int j = 0; j < pinyins.length; ++j) {
                                        String pinyin = pinyins[j];
                                        if (pinyin.contains("u:")) {
                                            pinyin = pinyin.replace("u:", "v");
                                        }
                                        List charList = (List) dictionary.get(pinyin);
                                        if (charList != null && charList.contains(ch2)) {
                                            result.append(capitalize(pinyin));
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // A single reading needs no dictionary.
                                String pinyin = pinyins[0];
                                if (pinyin.contains("u:")) {
                                    pinyin = pinyin.replace("u:", "v");
                                }
                                result.append(capitalize(pinyin));
                            }
                        }
                    } else {
                        // the first character has no pinyin
                        return "";
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format exception skips this character, and conversion continues with the
                    // next one.
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    /**
     * Uppercases only the first character and copies the rest, so "zhang" becomes "Zhang"; null
     * gives null and an empty string stays empty.
     */
    public static String capitalize(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        char[] chars = s.toCharArray();
        int b = 0;
        for (char c : chars) {
            if (b == 0) {
                sb.append(String.valueOf(c).toUpperCase());
            } else {
                sb.append(c);
            }
            b = b + 1;
        }
        return sb.toString();
    }

    // Each line of the asset reads "pinyin#words", the words separated by whitespace
    public static void loadDictionary(Context context, String dictName) {
        try {
            // A missing asset throws IOException here, which is caught at the end and leaves the
            // dictionary unchanged.
            InputStream inputStream = context.getAssets().open(dictName);
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (!line.isEmpty()) {
                            // The limit of 2 keeps any later '#' inside the word part; lines with
                            // no '#', or with nothing after it, are ignored.
                            String[] parts = line.split("#", 2);
                            if (parts.length >= 2) {
                                String key = parts[0].trim();
                                String value = parts[1].trim();
                                if (!value.isEmpty()) {
                                    String[] values = value.split("\\s+");
                                    // A repeated key replaces the earlier list rather than merging
                                    // with it.
                                    dictionary.put(key, Arrays.asList(values));
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    try {
                        reader.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                reader.close();
            } catch (Throwable e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
