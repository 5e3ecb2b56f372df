package util;

public abstract class UrlUtils {

    /** A web address (loaded over the network) as opposed to a local file path. */
    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
