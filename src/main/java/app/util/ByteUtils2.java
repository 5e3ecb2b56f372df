package app.util;

public abstract class ByteUtils2 {
    /**
     * Big-endian: {0x01, 0x02} gives 258 and no bytes give 0. Beyond four bytes, shift distances
     * wrap modulo 32, so leading bytes overlap later ones.
     */
    public static int bytesToInt(byte... qqq) {
        int len = qqq.length;
        int iii = 0;
        for (int i = 0; i < qqq.length; i++) {
            iii |= (qqq[i] & 0xff) << (8 * (len - 1 - i));
        }
        return iii;
    }

    /** Two big-endian bytes as an unsigned value, e.g. the dial element's x and y. */
    public static int bytesToShort(byte high, byte low) {
        return bytesToInt(high, low);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes, true);
    }

    /**
     * Null or empty input returns null, not "". {0x0A, 0xFF} gives "0a ff" with spaces and "0aff"
     * without.
     */
    public static String bytesToHexString(byte[] bytes, boolean comma) {
        if (bytes == null || bytes.length < 1) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        String hexStr;
        for (byte b : bytes) {
            hexStr = Integer.toHexString(b & 0xFF);
            if (hexStr.length() == 1) {
                hexStr = '0' + hexStr;
            }

            sb.append(hexStr);
            if (comma) {
                sb.append(" ");
            }
        }

        return sb.toString().trim();
    }

    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    /** UTF-8 text of the bytes. */
    public static String bytesToString(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
