package impl;

import app.command.DeviceSetting;
import app.util.ByteUtils;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.model.UserInfo;
import com.talvofen.protocol.service.AppInitSetService;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.TimeZone;

public class AppInitSetServiceImpl implements AppInitSetService {

    /** Payload: the phone's local date and time (Frame.packDateTime), then its UTC offset in quarter hours (signed). */
    @Override
    public byte[] setDeviceTime() {
        Calendar now = Calendar.getInstance();
        byte[] time = Frame.packDateTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        int quarters = TimeZone.getDefault().getOffset(now.getTimeInMillis()) / (15 * 60 * 1000);
        return Frame.command(Frame.GROUP_SETTING, DeviceSetting.SET_TIME.getKey(), time[0], time[1], time[2], time[3], (byte) quarters);
    }

    /** Payload: the language type code (LanguageDetector). */
    @Override
    public byte[] setLanguage(int language) {
        return Frame.command(Frame.GROUP_SETTING, DeviceSetting.SET_LANGUAGE.getKey(), (byte) language);
    }

    @Override
    public byte[] setUnit(int unitSystem, int activityLevel) {
        return Frame.command(Frame.GROUP_SETTING, DeviceSetting.SET_UNIT.getKey(), (byte) unitSystem, (byte) activityLevel);
    }

    /**
     * Payload: gender, age, height cm (2), height in x10 (2), weight kg x10 (2), weight lb x10 (2),
     * birth year (2), month, day, then the nickname as UTF-8.
     */
    @Override
    public byte[] setUserInfo(UserInfo userInfo) {
        byte[] name = ByteUtils.stringToBytes(userInfo.getNickName());
        ByteBuffer buffer = ByteBuffer.allocate(14 + name.length)
                .put((byte) userInfo.getGender()).put((byte) userInfo.getAge()).putShort((short) userInfo.getHeight())
                .putShort((short) Math.round(userInfo.getHeightIn() * 10)).putShort((short) Math.round(userInfo.getWeight() * 10))
                .putShort((short) Math.round(userInfo.getWeightIb() * 10)).putShort((short) userInfo.getYear())
                .put((byte) userInfo.getMonth()).put((byte) userInfo.getDay()).put(name);
        return Frame.command(Frame.GROUP_SETTING, DeviceSetting.SET_USER_INFO.getKey(), buffer.array());
    }
}
