package util;

import app.util.ByteUtils2;

/** The DIY dial screen's name for app.util.ByteUtils2. */
public abstract class HexUtils extends ByteUtils2 {

    public static int combineBytes(byte high, byte low) {
        return bytesToShort(high, low);
    }
}
