package app.devices;

import com.talvofen.kernel.DeviceStore;

import kotlin.text.v_2;

import model.LanguageInfo;

import app.util.AppUtils;
import app.util.LogUtils;

public final class LanguageDetector {
    public static final LanguageDetector INSTANCE = new LanguageDetector();

    /**
     * Maps the current locale tag to a language type code from 0 to 34. It returns 0 when no
     * branch matches or when the matching language's support flag is false.
     */
    public final int detectLanguageType() {
        LanguageInfo languageInfo = DeviceStore.getDeviceSupportLanguage();
        String language = AppUtils.getLocaleTag();
        LogUtils.logDebug("语言："+language);
        int languageType = 0;
        // A supported English locale keeps type 0
        if (!v_2.y(language, "en", false, 2, (Object)null) || !languageInfo.supportsEnglish()) {
            // A zh tag ends the chain here. Without a matching region and support flag it stays 0
            // instead of trying later languages.
            if (v_2.y(language, "zh", false, 2, (Object)null)) {
                // GB and CN select type 1, and TW and HK select type 2. Any other zh region stays
                // 0.
                if ((v_2.y(language, "GB", false, 2, (Object)null) || v_2.y(language, "CN", false, 2, (Object)null)) && languageInfo.supportsSimplifiedChinese()) {
                    languageType = 1;
                } else if ((v_2.y(language, "TW", false, 2, (Object)null) || v_2.y(language, "HK", false, 2, (Object)null)) && languageInfo.supportsTraditionalChinese()) {
                    languageType = 2;
                }
            } else if (v_2.y(language, "fr", false, 2, (Object)null) && languageInfo.supportsFrench()) {
                languageType = 3;
            } else if (v_2.y(language, "es", false, 2, (Object)null) && languageInfo.supportsSpanish()) {
                languageType = 4;
            } else if (v_2.y(language, "pl", false, 2, (Object)null) && languageInfo.supportsPolish()) {
                languageType = 5;
            } else if (v_2.y(language, "pt", false, 2, (Object)null) && languageInfo.supportsPortuguese()) {
                languageType = 6;
            } else if (v_2.y(language, "it", false, 2, (Object)null) && languageInfo.supportsItalian()) {
                languageType = 7;
            } else if (v_2.y(language, "de", false, 2, (Object)null) && languageInfo.supportsGerman()) {
                languageType = 8;
            } else if (v_2.y(language, "nl", false, 2, (Object)null) && languageInfo.supportsDutch()) {
                languageType = 9;
            } else if (v_2.y(language, "tr", false, 2, (Object)null) && languageInfo.supportsTurkish()) {
                languageType = 10;
            } else if (v_2.y(language, "ru", false, 2, (Object)null) && languageInfo.supportsRussian()) {
                languageType = 11;
            } else if (v_2.y(language, "cs", false, 2, (Object)null) && languageInfo.supportsCzech()) {
                languageType = 12;
            } else if (v_2.y(language, "fa", false, 2, (Object)null) && languageInfo.supportsPersian()) {//波斯语
                languageType = 13;
            } else if (v_2.y(language, "hu", false, 2, (Object)null) && languageInfo.supportsHungarian()) {
                languageType = 14;
            } else if (v_2.y(language, "el", false, 2, (Object)null) && languageInfo.supportsGreek()) {
                languageType = 15;
            } else if (v_2.y(language, "ar", false, 2, (Object)null) && languageInfo.supportsArabic()) {
                languageType = 16;
            } else if (v_2.y(language, "fil", false, 2, (Object)null) && languageInfo.supportsFilipino()) {
                languageType = 17;
            } else if (v_2.y(language, "ms", false, 2, (Object)null) && languageInfo.supportsMalay()) {
                languageType = 18;
            } else if (v_2.y(language, "in", false, 2, (Object)null) && languageInfo.supportsIndonesian()) {
                languageType = 19;
            } else if (v_2.y(language, "vi", false, 2, (Object)null) && languageInfo.supportsVietnamese()) {
                languageType = 20;
            } else if (v_2.y(language, "th", false, 2, (Object)null) && languageInfo.supportsThai()) {
                languageType = 21;
            } else if (v_2.y(language, "my", false, 2, (Object)null) && languageInfo.supportsBurmese()) {
                languageType = 22;
            } else if (v_2.y(language, "hi", false, 2, (Object)null) && languageInfo.supportsHindi()) {
                languageType = 23;
            } else if (v_2.y(language, "ko", false, 2, (Object)null) && languageInfo.supportsKorean()) {
                languageType = 24;
            } else if (v_2.y(language, "ja", false, 2, (Object)null) && languageInfo.supportsJapanese()) {
                languageType = 25;
            } else if (v_2.y(language, "sv", false, 2, (Object)null) && languageInfo.supportsSwedish()) {
                languageType = 26;
            } else if (v_2.y(language, "iw", false, 2, (Object)null) && languageInfo.supportsHebrew()) {
                languageType = 27;
            } else if (v_2.y(language, "bn", false, 2, (Object)null) && languageInfo.supportsBengali()) {
                languageType = 28;
            } else if (v_2.y(language, "ro", false, 2, (Object)null) && languageInfo.supportsRomanian()) {
                languageType = 29;
            } else if (v_2.y(language, "da", false, 2, (Object)null) && languageInfo.supportsDanish()) {
                languageType = 30;
            } else if (v_2.y(language, "fi", false, 2, (Object)null) && languageInfo.supportsFinnish()) {
                languageType = 31;
            } else if (v_2.y(language, "uk", false, 2, (Object)null) && languageInfo.supportsUkrainian()) {
                languageType = 32;
            } else if (v_2.y(language, "hr", false, 2, (Object)null) && languageInfo.supportsCroatian()) {
                languageType = 33;
            } else if (v_2.y(language, "km", false, 2, (Object)null) && languageInfo.supportsKhmer()) {//高棉语
                languageType = 34;
            }
        }
        // Each type code is fixed by its branch, so reordering branches keeps the numbers but may
        // change which one wins.
        LogUtils.logDebug("语言类型："+languageType);
        return languageType;
    }

}
