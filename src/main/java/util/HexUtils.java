package util;

import app.util.ByteUtils;

/** The DIY dial screen's name for app.util.ByteUtils. */
public abstract class HexUtils extends ByteUtils {

    public static int combineBytes(byte high, byte low) {
        return bytesToShort(high, low);
    }
}
