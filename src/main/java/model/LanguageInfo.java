/*
 * Answers per-language support questions from a single 64-bit mask: each supportsX method asks
 * supports for one fixed bit index, and supports tests that bit. The mask is set only in the
 * constructor and nothing in the class changes it afterwards, so an instance is a read-only view
 * of the value it was built from.
 */
package model;

/**
 * The languages the watch supports, one bit per language type of LanguageDetector (bit 0
 * English ... bit 34 Khmer). Stored in prefs as JSON.
 */
public class LanguageInfo {
    /**
     * Bit n set means language type n is supported; the named methods read only bits 0 to 34.
     */
    private long flags;

    public LanguageInfo(long flags) {
        this.flags = flags;
    }

    /**
     * Shifts the mask right by languageType and keeps the lowest bit; >> binds tighter than &, so
     * the shift happens first. For flags 5 (binary 101), types 0 and 2 give true and type 1 gives
     * false. Java uses only the low six bits of the shift count for a long, so type 64 reads bit 0
     * again.
     */
    public boolean supports(int languageType) {
        return (flags >> languageType & 1) == 1;
    }

    public boolean supportsEnglish() { return supports(0); }
    public boolean supportsSimplifiedChinese() { return supports(1); }
    public boolean supportsTraditionalChinese() { return supports(2); }
    public boolean supportsFrench() { return supports(3); }
    public boolean supportsSpanish() { return supports(4); }
    public boolean supportsPolish() { return supports(5); }
    public boolean supportsPortuguese() { return supports(6); }
    public boolean supportsItalian() { return supports(7); }
    public boolean supportsGerman() { return supports(8); }
    public boolean supportsDutch() { return supports(9); }
    public boolean supportsTurkish() { return supports(10); }
    public boolean supportsRussian() { return supports(11); }
    public boolean supportsCzech() { return supports(12); }
    public boolean supportsPersian() { return supports(13); }
    public boolean supportsHungarian() { return supports(14); }
    public boolean supportsGreek() { return supports(15); }
    public boolean supportsArabic() { return supports(16); }
    public boolean supportsFilipino() { return supports(17); }
    public boolean supportsMalay() { return supports(18); }
    public boolean supportsIndonesian() { return supports(19); }
    public boolean supportsVietnamese() { return supports(20); }
    public boolean supportsThai() { return supports(21); }
    public boolean supportsBurmese() { return supports(22); }
    public boolean supportsHindi() { return supports(23); }
    public boolean supportsKorean() { return supports(24); }
    public boolean supportsJapanese() { return supports(25); }
    public boolean supportsSwedish() { return supports(26); }
    public boolean supportsHebrew() { return supports(27); }
    public boolean supportsBengali() { return supports(28); }
    public boolean supportsRomanian() { return supports(29); }
    public boolean supportsDanish() { return supports(30); }
    public boolean supportsFinnish() { return supports(31); }
    public boolean supportsUkrainian() { return supports(32); }
    public boolean supportsCroatian() { return supports(33); }
    public boolean supportsKhmer() { return supports(34); }
}
