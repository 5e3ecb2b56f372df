/*
 * Encodes and decodes bean fields to byte arrays by reflection, driven by layout string arrays.
 * encode reads fields in layout order and writes each as 1 or n bytes, most significant first.
 * decode reads the same widths from an offset and stores them into boolean, long or int fields,
 * and size gives a layout's byte count. flags and setFlags convert between boolean fields and a
 * bit mask. Fields are looked up by name through the class and its superclasses, and a missing
 * name raises IllegalArgumentException.
 */
package com.talvofen.protocol;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/**
 * Payload layouts of the settings and capability beans, written by the encoders and read back by
 * the dispatchers. A layout lists bean fields in wire order, "name" for one byte (booleans 0/1)
 * or "name:n" for an n-byte big-endian number. Flag lists give the bit order of a bit mask (bit 0
 * = first name).
 */
public final class Payloads {
    /**
     * Six 1-byte entries plus one 2-byte entry make size(DRINK_WATER) 8 bytes.
     */
    public static final String[] DRINK_WATER = {"enable", "interval:2", "startHour", "startMinute", "endHour", "endMinute", "repeat"};
    public static final String[] SEDENTARY = {"enable", "restEnable", "stepThreshold:2", "interval:2", "startHour", "startMinute",
            "endHour", "endMinute", "restStartHour", "restStartMinute", "restEndHour", "restEndMinute", "repeat"};
    public static final String[] MENSTRUAL = {"type", "year", "month", "day", "cycle", "dayNum", "periodReminderEarlyDayNum",
            "periodReminderHour", "periodReminderMinute", "ovulationEarlyDayNum", "ovulationReminderHour", "ovulationReminderMinute"};
    public static final String[] ALARM = {"hour", "min", "repeat", "enable", "remindLater", "remindType", "ringType"};
    public static final String[] COMMON_SETTING = {"enable", "startHour", "startMinute", "endHour", "endMinute"};
    public static final String[] HR_MONITORING = {"enable", "interval", "alarmEnable", "maxHr", "minHr"};
    public static final String[] SUPPORT_VERSIONS = {"stepFunVersion", "sleepFunVersion", "bodyTemperatureVersion",
            "targetSetFunVersion", "weatherForecastType"};

    /**
     * Array position is the bit number: call is bit 0, sms bit 1, and other bit 20.
     */
    public static final String[] NOTIFICATION_APPS = {"call", "sms", "wechat", "qq", "dingding", "weibo", "alipay", "whatsApp", "x",
            "facebook", "line", "tim", "snapchat", "viber", "payPal", "instagram", "linkedIn", "skype", "kakaoTalk", "zalo", "other"};
    public static final String[] WALLETS = {"wechat", "qq", "alipay", "meituan", "x", "facebook", "whatsApp", "line", "tim",
            "snapchat", "viber", "payPal", "instagram", "linkedIn", "other"};
    public static final String[] DIAL_FUNCS = {"hr", "bloodOxygen", "bloodPressure", "bodyTemperature", "sleep", "distance",
            "calorie", "weatherIcon", "weather", "batty", "step"};
    /**
     * This list holds 42 names, more than an int's 32 bits, which is why masks are long.
     */
    public static final String[] SUPPORT_FUNS = {"step", "sleep", "hr", "bloodPressure", "bloodOxygen", "bloodLipids", "bloodSugar",
            "bodyTemperature", "uricAcid", "breathing", "mindfulness", "sportMode", "sportTrack", "drinkWaterRemind",
            "sedentaryRemind", "habitRemind", "menstrualPeriod", "disturbMode", "raiseToWake", "heartRateAlarm", "alarmClock",
            "appCard", "wallet", "nucleicAcid", "qrPushContent", "contact", "sos", "ota", "pushDial", "diyDial", "meituo", "pai",
            "pressure", "bluetoothOneClickConnect", "btCall", "targetSetting", "alipay", "weatherForecast", "messageNotification",
            "timeFormat", "findDevice", "takePhoto"};

    private Payloads() {
    }

    /**
     * Adds up the entry widths, counting 1 for an entry without a colon.
     */
    public static int size(String... layout) {
        int size = 0;
        for (String entry : layout) {
            size += width(entry);
        }
        return size;
    }

    public static byte[] encode(Object bean, String... layout) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String entry : layout) {
            Object value = get(bean, name(entry));
            // Booleans become 0 or 1, and any other field must be a Number or the cast fails.
            long v = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
            // Writes from the highest byte down. ByteArrayOutputStream.write keeps only the low 8
            // bits, so 300 in a 2-byte entry gives 0x01, 0x2C, and in a 1-byte entry gives 0x2C.
            for (int i = width(entry) - 1; i >= 0; i--) {
                out.write((int) (v >> (8 * i)));
            }
        }
        return out.toByteArray();
    }

    /** Fills the bean from data starting at offset and returns it. */
    public static <T> T decode(T bean, byte[] data, int offset, String... layout) {
        for (String entry : layout) {
            long v = 0;
            for (int i = 0; i < width(entry); i++) {
                // Bytes are read unsigned and shifted in big-endian order, so 0x01, 0x2C gives
                // 300; data shorter than the layout throws ArrayIndexOutOfBoundsException.
                v = v << 8 | (data[offset++] & 0xFF);
            }
            Field field = field(bean.getClass(), name(entry));
            try {
                if (field.getType() == boolean.class) {
                    field.setBoolean(bean, v != 0);
                } else if (field.getType() == long.class) {
                    field.setLong(bean, v);
                } else {
                    // Any field that is neither boolean nor long is set as int, so a 4-byte value
                    // above Integer.MAX_VALUE becomes negative in the cast.
                    field.setInt(bean, (int) v);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return bean;
    }

    /** The bean's boolean fields as a bit mask, bit i for names[i]. */
    public static long flags(Object bean, String... names) {
        long bits = 0;
        for (int i = 0; i < names.length; i++) {
            // Each named field must hold a boolean, which is unboxed here.
            if ((Boolean) get(bean, names[i])) {
                // 1L keeps bits 32 and above, which an int shift would wrap back onto low bits.
                bits |= 1L << i;
            }
        }
        return bits;
    }

    public static <T> T setFlags(T bean, long bits, String... names) {
        for (int i = 0; i < names.length; i++) {
            try {
                // Bit i goes to names[i], and bits at or above names.length are ignored; bits
                // 0b101 with NOTIFICATION_APPS set call and wechat true and every other name
                // false.
                field(bean.getClass(), names[i]).setBoolean(bean, ((bits >> i) & 1) == 1);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return bean;
    }

    private static String name(String entry) {
        int colon = entry.indexOf(':');
        return colon < 0 ? entry : entry.substring(0, colon);
    }

    private static int width(String entry) {
        int colon = entry.indexOf(':');
        // "interval:2" gives width 2 and a name without a colon gives 1; a non-numeric suffix
        // throws NumberFormatException.
        return colon < 0 ? 1 : Integer.parseInt(entry.substring(colon + 1));
    }

    private static Object get(Object bean, String name) {
        try {
            return field(bean.getClass(), name).get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        // The search runs from the class up through its superclasses, so fields declared in a
        // parent bean are found and the nearest declaration wins; setAccessible lets private
        // fields be read and written.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException(type.getSimpleName() + "." + name);
    }
}
