/*
 * Loads the polyphone dictionary through the application context and checks that PinyinConverter
 * picks each character's reading from the surrounding word, and that SortableName files a name
 * under the first letter of that reading, a Latin name under its capital and a digit name under #.
 */
package app.dialog;

import app.chart.data.SortableName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinyinSortTest {
    @Test
    public void polyphonicCharactersReadAsTheDictionarySaysAndNamesGetTheirIndexLetter() {
        // Loaded before any conversion, so the readings below come from this file.
        PinyinConverter.loadDictionary(RuntimeEnvironment.getApplication(), "DuoYinZi.txt");
        // 曾 as a surname and in a word, 单 as a surname, 重 in a place name, 长 starting a word.
        assertEquals("ZengXiaoMing", PinyinConverter.toPinyin("曾小明"));
        assertEquals("ChongQing", PinyinConverter.toPinyin("重庆"));
        assertEquals("ZhangDa", PinyinConverter.toPinyin("长大"));
        assertEquals("S", new SortableName("单田芳", "13800000000", false).getLetter());
        assertEquals("C", new SortableName("曾经", "1", false).getLetter());
        assertEquals("A", new SortableName("anna", "1", false).getLetter());
        assertEquals("#", new SortableName("110", "1", false).getLetter());
    }
}
