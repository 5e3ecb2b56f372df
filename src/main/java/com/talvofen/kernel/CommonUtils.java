/*
 * Static helpers that round a double to two places, render a second count as HH:mm, trim a string
 * until its byte form fits 30 bytes, flip bits in the last octet of a colon-separated address, and
 * read a DEBUG flag by reflection.
 */
package com.talvofen.kernel;

import app.util.ByteUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public abstract class CommonUtils {


    public static double roundToTwoDecimals(double num) {
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static String formatHourMinute(int seconds) {
        int totalSeconds = seconds;
        int hours = totalSeconds / 3600;
        // Leftover seconds under a minute are dropped, so 3725 gives 01:02.
        int minutes = (totalSeconds % 3600) / 60;
        return String.format(Locale.ENGLISH,"%02d:%02d", hours, minutes);
    }

    /**
     * 逐个去掉末尾字符，直到字节长度不超过 30
     */
    public static String truncateToMaxBytes(String text) {
        int maxLength = 30;
        int byteLength = ByteUtils.toBytes(text).length;
        if (byteLength <= maxLength) {
            return text;
        }
        // Drops one char per call and measures again, so recursion depth grows with how far the
        // text is over the limit.
        return truncateToMaxBytes(text.substring(0, text.length() - 1));
    }

    public static String xorLastByte(String macAddress) {
        String[] split = macAddress.split(":");
        int i = Integer.parseInt(split[split.length - 1], 16);
        // Example: last octet 01 XOR 0x66 gives 67; a one-digit result is zero-padded back to two
        // characters below.
        int result = i ^ 0x66;
        String hex = Integer.toHexString(result).toUpperCase();
        String lastByte = "00" + hex;
        String newLastByteStr = lastByte.substring(lastByte.length() - 2, lastByte.length());
        String str = macAddress.substring(0, macAddress.length() - 2) + newLastByteStr;
        return str;
    }

   public static boolean isDebug() {
        boolean isDebug = true;
         try {
             // Any failure, such as a missing field or a null value failing to unbox, leaves the
             // default true.
             isDebug = (Boolean) (KernelBase.class.getField("DEBUG")).get(null);
         } catch (Exception exception) {}
         return isDebug;
   }




}
