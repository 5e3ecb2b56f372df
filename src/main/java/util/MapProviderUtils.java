package util;

public abstract class MapProviderUtils {

    /** AMap's location in mainland China, the fused provider elsewhere. */
    public static boolean preferAmap() {
        return RegionUtils.isInChina();
    }
}
