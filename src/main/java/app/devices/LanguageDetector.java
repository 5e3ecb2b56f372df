/*
 * Maps the app's current locale tag to an integer language type, choosing a language only when the
 * device's LanguageInfo reports support for it and falling back to 0 otherwise. detectLanguageType
 * reads the supported set and the tag, then tests the tag with a chain of substring checks in
 * fixed order. It logs and returns the code of the first match, from 1 to 34.
 */
package app.devices;

import com.talvofen.kernel.SettingsHelper;


import model.LanguageInfo;

import app.util.AppUtils;
import app.util.LogUtils;

public final class LanguageDetector {
    /**
     * Stateless; detectLanguageType is static, so this instance holds nothing.
     */
    public static final LanguageDetector INSTANCE = new LanguageDetector();

    public static int detectLanguageType() {
        LanguageInfo languageInfo = SettingsHelper.getDeviceSupportLanguage();
        String language = AppUtils.getLocaleTag();
        LogUtils.logDebug("语言："+language);
        // 0 covers supported English and every unmatched or unsupported locale alike.
        int languageType = 0;
        // A supported English locale keeps type 0
        if (!language.contains("en") || !languageInfo.supportsEnglish()) {
            // A Chinese tag never reaches the later languages: with no supported region match it
            // stays 0, as for "zh" alone or "zh-TW" without traditional support.
            if (language.contains("zh")) {
                // GB and CN count as simplified, TW and HK as traditional; "zh-CN" with simplified
                // support yields 1.
                if ((language.contains("GB") || language.contains("CN")) && languageInfo.supportsSimplifiedChinese()) {
                    languageType = 1;
                } else if ((language.contains("TW") || language.contains("HK")) && languageInfo.supportsTraditionalChinese()) {
                    languageType = 2;
                }
            } else if (language.contains("fr") && languageInfo.supportsFrench()) {
                languageType = 3;
            } else if (language.contains("es") && languageInfo.supportsSpanish()) {
                languageType = 4;
            } else if (language.contains("pl") && languageInfo.supportsPolish()) {
                languageType = 5;
            } else if (language.contains("pt") && languageInfo.supportsPortuguese()) {
                languageType = 6;
            } else if (language.contains("it") && languageInfo.supportsItalian()) {
                languageType = 7;
            } else if (language.contains("de") && languageInfo.supportsGerman()) {
                languageType = 8;
            } else if (language.contains("nl") && languageInfo.supportsDutch()) {
                languageType = 9;
            } else if (language.contains("tr") && languageInfo.supportsTurkish()) {
                languageType = 10;
            } else if (language.contains("ru") && languageInfo.supportsRussian()) {
                languageType = 11;
            } else if (language.contains("cs") && languageInfo.supportsCzech()) {
                languageType = 12;
            } else if (language.contains("fa") && languageInfo.supportsPersian()) {//波斯语
                languageType = 13;
            } else if (language.contains("hu") && languageInfo.supportsHungarian()) {
                languageType = 14;
            } else if (language.contains("el") && languageInfo.supportsGreek()) {
                languageType = 15;
            } else if (language.contains("ar") && languageInfo.supportsArabic()) {
                languageType = 16;
            } else if (language.contains("fil") && languageInfo.supportsFilipino()) {
                languageType = 17;
            } else if (language.contains("ms") && languageInfo.supportsMalay()) {
                languageType = 18;
            } else if (language.startsWith("in") && languageInfo.supportsIndonesian()) {
                languageType = 19;
            } else if (language.contains("vi") && languageInfo.supportsVietnamese()) {
                languageType = 20;
            } else if (language.contains("th") && languageInfo.supportsThai()) {
                languageType = 21;
            } else if (language.contains("my") && languageInfo.supportsBurmese()) {
                languageType = 22;
            } else if (language.contains("hi") && languageInfo.supportsHindi()) {
                languageType = 23;
            } else if (language.contains("ko") && languageInfo.supportsKorean()) {
                languageType = 24;
            } else if (language.contains("ja") && languageInfo.supportsJapanese()) {
                languageType = 25;
            } else if (language.contains("sv") && languageInfo.supportsSwedish()) {
                languageType = 26;
            } else if (language.contains("iw") && languageInfo.supportsHebrew()) {
                languageType = 27;
            } else if (language.contains("bn") && languageInfo.supportsBengali()) {
                languageType = 28;
            } else if (language.contains("ro") && languageInfo.supportsRomanian()) {
                languageType = 29;
            } else if (language.contains("da") && languageInfo.supportsDanish()) {
                languageType = 30;
            } else if (language.contains("fi") && languageInfo.supportsFinnish()) {
                languageType = 31;
            } else if (language.contains("uk") && languageInfo.supportsUkrainian()) {
                languageType = 32;
            } else if (language.contains("hr") && languageInfo.supportsCroatian()) {
                languageType = 33;
            } else if (language.contains("km") && languageInfo.supportsKhmer()) {//高棉语
                languageType = 34;
            }
        }
        // Logged after the chain so the recorded value includes the 0 fallback.
        LogUtils.logDebug("语言类型："+languageType);
        return languageType;
    }

}
