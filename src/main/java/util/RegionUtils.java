package util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class RegionUtils {
    private static final List<String> CHINA_ZONES = Arrays.asList(
            "Asia/Shanghai", "Asia/Chongqing", "Asia/Chungking", "Asia/Harbin", "Asia/Urumqi", "Asia/Kashgar", "PRC");

    /** Mainland China by the phone's time zone or region setting (the map and location SDKs differ there). */
    public static boolean isInChina() {
        return CHINA_ZONES.contains(TimeZone.getDefault().getID()) || "CN".equals(Locale.getDefault().getCountry());
    }
}
