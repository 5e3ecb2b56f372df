package app.util;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Bit, byte and text helpers of the watch protocol. Multi-byte numbers are big-endian.
 */
public abstract class ByteUtils {

    /** The low n bytes of value, most significant first: toBytes(258, 2) gives {0x01, 0x02}. */
    public static byte[] toBytes(int value, int n) {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = (byte) (value >> (8 * (n - 1 - i)));
        }
        return bytes;
    }

    public static byte[] toBytes(String text) {
        return stringToBytes(text);
    }

    /** Two bytes, high byte at index 0 and low byte at index 1. */
    public static byte[] intToBytes(int value) {
        return toBytes(value, 2);
    }

    public static byte[] stringToBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static boolean isBitSet(byte value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    public static boolean testBit(byte value, int bit) {
        return isBitSet(value, bit);
    }

    public static int setBit(byte value, int bit) {
        return (value | (1 << bit)) & 0xFF;
    }

    public static int clearBit(byte value, int bit) {
        return value & ~(1 << bit) & 0xFF;
    }

    /** Running XOR of the bytes, starting from seed. */
    public static byte xorChecksum(byte seed, byte[] data) {
        byte sum = seed;
        for (byte b : data) {
            sum ^= b;
        }
        return sum;
    }

    public static byte checksum(byte seed, byte[] data) {
        return xorChecksum(seed, data);
    }

    /** The colour the watch keeps for the custom dial's elements (RGB565, big-endian). */
    public static int toColorInt(byte[] color) {
        return bytesToInt(color);
    }

    /** Head of a file the app builds for the watch: format version 1 and the creation time in seconds. */
    public static long[] createHeader() {
        return new long[]{1, System.currentTimeMillis() / 1000};
    }

    /** 16 bytes: version (2), creation time (4), then zeros. */
    public static byte[] encodeHeader(long[] header) {
        byte[] head = new byte[16];
        System.arraycopy(toBytes((int) header[0], 2), 0, head, 0, 2);
        System.arraycopy(toBytes((int) header[1], 4), 0, head, 2, 4);
        return head;
    }

    /** "AA:BB:CC:DD:EE:FF" from six bytes. */
    public static String formatAddress(byte... address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(i == 0 ? "" : ":").append(String.format("%02X", address[i] & 0xFF));
        }
        return sb.toString();
    }

    /** Plain lower-case hex without separators: {0x0A, 0xFF} gives "0aff". */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** A new six-digit code that the watch keeps to recognise this phone when it binds again. */
    public static String generateBindCode() {
        return String.format("%06d", new Random().nextInt(1000000));
    }

    /**
     * Big-endian: {0x01, 0x02} gives 258 and no bytes give 0. Beyond four bytes, shift distances
     * wrap modulo 32, so leading bytes overlap later ones.
     */
    public static int bytesToInt(byte... bytes) {
        int len = bytes.length;
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            value |= (bytes[i] & 0xff) << (8 * (len - 1 - i));
        }
        return value;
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
