/*
 * Builds the push-group frames. Each public method writes its payload into a ByteArrayOutputStream
 * or passes flag bytes, and frame() wraps the payload with Frame.command under GROUP_PUSH and the
 * command's key. text() writes a one-byte length and at most 255 bytes, using cut() so that no
 * UTF-8 character is split. Message content instead gets a two-byte length and the caller's
 * maximum. Single numeric fields go out as their low byte, because
 * ByteArrayOutputStream.write(int) drops the rest.
 */
package impl;

import app.command.PushCommand;
import app.util.ByteUtils;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.model.WeatherBean;
import com.talvofen.protocol.model.WeatherForecastBean;
import com.talvofen.protocol.service.AppPushFunService;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Texts go out as UTF-8, most with a one-byte length in front.
 */
public class AppPushFunServiceImpl implements AppPushFunService {

    private static byte[] frame(PushCommand command, byte... payload) {
        return Frame.command(Frame.GROUP_PUSH, command.getKey(), payload);
    }

    private static void text(ByteArrayOutputStream out, String text) {
        byte[] bytes = cut(text, 255);
        // A 300-byte name goes out as a length byte and at most 255 bytes of text, fewer if the
        // 255-byte cut fell inside a character.
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
    }

    /** The first maxLength bytes of text, not cutting a character in two. */
    private static byte[] cut(String text, int maxLength) {
        byte[] bytes = ByteUtils.stringToBytes(text);
        // A maxLength of zero or less means no limit, so the whole text is returned.
        if (maxLength <= 0 || bytes.length <= maxLength) {
            return bytes;
        }
        int end = maxLength;
        // bytes[end] is the first byte left out. While it is a continuation byte (10xxxxxx), the
        // character it belongs to straddles the cut, so end moves back to that character's lead
        // byte. Example: 254 ASCII bytes followed by "é" (C3 A9) with a limit of 255 stops at C3
        // and keeps 254 bytes.
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) {
            end--;
        }
        return Arrays.copyOf(bytes, end);
    }

    @Override
    public byte[] setSosNumber(String name, String number) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        text(out, name);
        text(out, number);
        return frame(PushCommand.SEND_SOS_NUMBER, out.toByteArray());
    }

    /** Payload: weather type, temperature, lowest, highest (signed), humidity, city. */
    @Override
    public byte[] syncWeatherToday(WeatherBean weather) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write keeps the low eight bits, so a temperature of -5 goes out as 0xFB, read as a
        // signed byte.
        out.write(weather.getWeatherType());
        out.write(weather.getTemperature());
        out.write(weather.getMinTemperature());
        out.write(weather.getMaxTemperature());
        out.write(weather.getHumidity());
        text(out, weather.getCity());
        return frame(PushCommand.SEND_DAILY_WEATHER, out.toByteArray());
    }

    /** Payload: forecast type, city, day count, then weather type, lowest and highest of each day. */
    @Override
    public byte[] syncWeatherForecast(List<WeatherForecastBean> forecast, String city, int type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        text(out, city);
        // The day count is the low byte of the list size. The days follow in list order, three
        // bytes each.
        out.write(forecast.size());
        for (WeatherForecastBean day : forecast) {
            out.write(day.getWeatherType());
            out.write(day.getMinTemperature());
            out.write(day.getMaxTemperature());
        }
        return frame(PushCommand.SEND_WEATHER_FORECAST, out.toByteArray());
    }

    /** Payload: the call event, then the caller's name or number. */
    @Override
    public byte[] pushCallNotification(int event, String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(event);
        text(out, name);
        return frame(PushCommand.SEND_CALL_NOTIFICATION, out.toByteArray());
    }

    /**
     * Payload: app type, post time (Frame.packDateTime), app name, title, then the content (2-byte
     * length) cut to the watch's message maximum.
     */
    @Override
    public byte[] pushMessageNotification(int type, long time, String app, String title, String content, int maxLength) {
        // Calendar.getInstance uses the phone's default time zone, so the packed post time is
        // local wall-clock time.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        byte[] packed = Frame.packDateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        out.write(packed, 0, packed.length);
        text(out, app);
        text(out, title);
        byte[] body = cut(content, maxLength);
        // The two-byte length goes high byte first: a 300-byte body goes out as 0x01, 0x2C.
        out.write(body.length >> 8);
        out.write(body.length);
        out.write(body, 0, body.length);
        return frame(PushCommand.SEND_MESSAGE_PUSH_NOTIFICATION, out.toByteArray());
    }

    @Override
    public byte[] findDevice(boolean start) {
        // Each on/off command carries one byte: 1 for start or open, 0 for stop or close.
        return frame(PushCommand.SEND_FIND_DEVICE, (byte) (start ? 1 : 0));
    }

    @Override
    public byte[] remotePhotography(boolean open) {
        return frame(PushCommand.SEND_REMOTE_PHOTOGRAPHY, (byte) (open ? 1 : 0));
    }

    @Override
    public byte[] heartRateMeasurement(boolean start) {
        return frame(PushCommand.SEND_HEART_RATE_MEASUREMENT, (byte) (start ? 1 : 0));
    }

    @Override
    public byte[] bloodPressureMeasurement(boolean start) {
        return frame(PushCommand.SEND_BLOOD_PRESSURE_MEASUREMENT, (byte) (start ? 1 : 0));
    }

    @Override
    public byte[] bloodOxygenMeasurement(boolean start) {
        return frame(PushCommand.SEND_BLOOD_OXYGEN_MEASUREMENT, (byte) (start ? 1 : 0));
    }

    @Override
    public byte[] bodyTemperatureMeasurement(boolean start) {
        return frame(PushCommand.SEND_BODY_TEMPERATURE_MEASUREMENT, (byte) (start ? 1 : 0));
    }

    @Override
    public byte[] deviceShutdown() {
        // Shutdown, restart and factory reset carry no payload, only the group and the key.
        return frame(PushCommand.SEND_SHUTDOWN);
    }

    @Override
    public byte[] deviceReboot() {
        return frame(PushCommand.SEND_RESTART);
    }

    @Override
    public byte[] deviceFactoryReset() {
        return frame(PushCommand.SEND_FACTORY_RESET);
    }
}
