/*
 * Routes device-initiated event frames to the device event listener held by DeviceManager.
 * dispatch compares the incoming key with each DeviceEvent key in turn and hands the payload bytes
 * to a handler, or calls the listener directly for the music keys; a key with no match is only
 * logged. Handlers read fixed byte offsets, so each expects the payload to be long enough and
 * throws ArrayIndexOutOfBoundsException otherwise. The measurement-result handlers share one
 * pattern: a four-byte seconds value becomes an HH:mm string, the phone's current date and its
 * start-of-day timestamp are added, and the decoded readings follow in the listener call.
 */
package app.device.command;

import app.util.ByteUtils;
import app.util.DateFormatter;
import app.command.DeviceEvent;
import app.util.LogUtils;
import app.manager.DeviceManager;

import java.util.Date;

/**
 * Declared abstract and holds only static methods, so callers use it without creating an instance.
 */
public abstract class DeviceCommandDispatcher {

    /**
     * The cast means any enum other than DeviceEvent throws ClassCastException. The key is
     * returned unchanged, unlike the query and OTA dispatchers, which add 128 before comparing.
     */
    public static int keyOf(Enum<?> command) {
        return ((DeviceEvent) command).getKey();
    }

    /**
     * Branches are tested in order and the first equal key wins, so if two DeviceEvent constants
     * shared a key, only the earlier branch would run. param is passed through as received, and
     * some handlers never read it.
     */
    public static void dispatch(String uuid, int key, byte[] param) {
        //设备查找手机
        if (key == keyOf(DeviceEvent.DEVICE_FIND_PHONE)) {
            handleFindPhone(param);
//设备开启远程拍照
        } else if (key == keyOf(DeviceEvent.DEVICE_OPEN_REMOTE_PHOTOGRAPHY)) {
            handleOpenRemotePhotography(param);

//设备远程拍照 确认
        } else if (key == keyOf(DeviceEvent.DEVICE_REMOTE_PHOTOGRAPHY_CONFIRM)) {
            handleRemotePhotographyConfirm(param);

//播放音乐
        } else if (key == keyOf(DeviceEvent.DEVICE_MUSIC_PLAY)) {
            DeviceManager.getInstance().getDeviceEventListener().onDisconnected();
        } else if (key == keyOf(DeviceEvent.DEVICE_MUSIC_PAUSE)) {
            DeviceManager.getInstance().getDeviceEventListener().onClose();
        } else if (key == keyOf(DeviceEvent.DEVICE_MUSIC_NEXT)) {
            DeviceManager.getInstance().getDeviceEventListener().onAbort();
        } else if (key == keyOf(DeviceEvent.DEVICE_MUSIC_PREV)) {
            DeviceManager.getInstance().getDeviceEventListener().onCancel();
//同步日期
        } else if (key == keyOf(DeviceEvent.DEVICE_SYNC_PHONE_DATE)) {
            handleSyncPhoneDate(param);

//同步语言
        } else if (key == keyOf(DeviceEvent.DEVICE_SYNC_PHONE_LANG)) {
            handleSyncPhoneLang(param);
//手机蓝牙地址交互
        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_BT_ADDRESS)) {
            handleUploadBtAddress(param);
//手机蓝牙配对结果上传
        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_BT_PAIRED_RESULT)) {
            handleUploadBtPairedResult(param);

        } else if (key == keyOf(DeviceEvent.DEVICE_CLOSE_HEART_RATE_MEASUREMENT)) {
            handleCloseHeartRate(param);

        } else if (key == keyOf(DeviceEvent.DEVICE_CLOSE_BLOOD_PRESSURE_MEASUREMENT)) {
            handleCloseBloodPressure(param);

        } else if (key == keyOf(DeviceEvent.DEVICE_CLOSE_BLOOD_OXYGEN_MEASUREMENT)) {
            handleCloseBloodOxygen(param);

        } else if (key == keyOf(DeviceEvent.DEVICE_CLOSE_BODY_TEMPERATURE_MEASUREMENT)) {
            handleCloseBodyTemperature(param);
        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_HEART_RATE_MEASUREMENT_RESULT)) {
            handleUploadHeartRateResult(param);

        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_BLOOD_PRESSURE_MEASUREMENT_RESULT)) {
            handleUploadBloodPressureResult(param);

        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_BLOOD_OXYGEN_MEASUREMENT_RESULT)) {
            handleUploadBloodOxygenResult(param);

        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_BODY_TEMPERATURE_MEASUREMENT_RESULT)) {
            handleUploadBodyTemperatureResult(param);
        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_BLOOD_LIPIDS_MEASUREMENT_RESULT)) {
            handleUploadBloodLipids(param);
        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_BLOOD_SUGAR_MEASUREMENT_RESULT)) {
            handleUploadBloodSugarResult(param);
        } else if (key == keyOf(DeviceEvent.DEVICE_UPLOAD_URIC_ACID_MEASUREMENT_RESULT)) {
            handleUploadUricAcidResult(param);
        } else {
            // The frame is dropped after logging, and no listener method is called for it.
            LogUtils.logError("未处理的key：" + key);

        }

    }

    public static void handleCloseBloodOxygen(byte[] param) {
        // Only the first payload byte is read, and it is forwarded as a signed byte, so a value
        // above 127 arrives negative; the other close handlers below follow the same rule.
        byte type = param[0];
        DeviceManager.getInstance().getDeviceEventListener().onProgress(type);


    }

    public static void handleCloseBloodPressure(byte[] param) {
        byte type = param[0];
        DeviceManager.getInstance().getDeviceEventListener().onSignal(type);


    }

    public static void handleCloseBodyTemperature(byte[] param) {
        byte type = param[0];
        DeviceManager.getInstance().getDeviceEventListener().onMode(type);
    }

    public static void handleCloseHeartRate(byte[] param) {
        byte type = param[0];
        DeviceManager.getInstance().getDeviceEventListener().onBatteryLevel(type);
    }

    public static void handleUploadBtAddress(byte[] param) {
        // The whole payload is handed to ByteUtils.formatAddress, and its length is not checked
        // here.
        String address = ByteUtils.formatAddress(param);
        DeviceManager.getInstance().getDeviceEventListener().onMessage(address);
    }

    public static void handleUploadBtPairedResult(byte[] param) {
        // Only a first byte exactly equal to 1 counts as success; 0, 2 or any other value gives
        // false.
        boolean isSuccess = param[0] == 1;
        DeviceManager.getInstance().getDeviceEventListener().onVisible(isSuccess);
    }

    public static void handleFindPhone(byte[] param) {
        // Same rule as the paired result: only exactly 1 is true.
        boolean open = (param[0] == 1);
        DeviceManager.getInstance().getDeviceEventListener().onPowerState(open);


    }

    public static void handleRemotePhotographyConfirm(byte[] param) {
        // No payload byte is read, so even an empty payload is handled without error.
        DeviceManager.getInstance().getDeviceEventListener().onConnected();

    }

    public static void handleOpenRemotePhotography(byte[] param) {
        boolean open = (param[0] == 1);
        DeviceManager.getInstance().getDeviceEventListener().onEnabled(open);


    }

    public static void handleSyncPhoneDate(byte[] param) {

        // The payload is ignored, and the listener only gets a bare notification; the language
        // handler below works the same way.
        DeviceManager.getInstance().getDeviceEventListener().onSync();
    }

    public static void handleSyncPhoneLang(byte[] param) {

        DeviceManager.getInstance().getDeviceEventListener().onPairing();
    }

    public static void handleUploadBloodLipids(byte[] param) {

        // Bytes 0-3 combine into one int that the next lines treat as seconds. For example, 34260
        // gives hour 9 and minute (34260 - 32400) / 60 = 31.
        int timeStamp = ByteUtils.bytesToInt(param[0], param[1], param[2], param[3]);

        // hour is not wrapped at 24, so a value of 90000 gives hour 25.
        long hour = timeStamp / 3600;
        long minute = (timeStamp - hour * 3600) / 60;
        // Values below 10 get a leading zero, so the example above becomes 09:31.
        String time = (hour >= 10 ? hour : "0" + hour)
                + ":"
                + (minute >= 10 ? minute : "0" + minute);
        // The date comes from the phone clock when the frame is handled, not from the payload, so
        // a result handled after midnight is filed under the new day.
        String date = DateFormatter.format(new Date(), "yyyy-MM-dd");
        // Parsing the same yyyy-MM-dd string back drops the time of day, so all is the start of
        // that date, in seconds as the history records store it.
        long all = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

        // Layout here: byte 4 is the cholesterol value, byte 5 is not read, then two-byte pairs
        // sit at 6-7, 8-9, 10-11 and 12-13, so the payload needs at least 14 bytes.
        int cholesterol = ByteUtils.toUnsigned(param[4]);

        int triglyceride = ByteUtils.bytesToInt(param[6], param[7]);

        int hDLcholesterol = ByteUtils.bytesToInt(param[8], param[9]);

        int lDLcholesterol = ByteUtils.bytesToInt(param[10], param[11]);

        int totalprot = ByteUtils.bytesToInt(param[12], param[13]);

        DeviceManager.getInstance().getDeviceEventListener().onWorkoutSaved(timeStamp, time, date, all, cholesterol, triglyceride, hDLcholesterol, lDLcholesterol, totalprot);

    }

    public static void handleUploadBloodOxygenResult(byte[] param) {

        // Uses the same time and date derivation as handleUploadBloodLipids.
        int timeStamp = ByteUtils.bytesToInt(param[0], param[1], param[2], param[3]);

        long hour = timeStamp / 3600;
        long minute = (timeStamp - hour * 3600) / 60;
        String time = (hour >= 10 ? hour : "0" + hour)
                + ":"
                + (minute >= 10 ? minute : "0" + minute);
        String date = DateFormatter.format(new Date(), "yyyy-MM-dd");
        long all = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

        // The reading is in byte 4 and status in byte 7, while bytes 5 and 6 are skipped, so at
        // least 8 bytes are needed.
        int sp02 = ByteUtils.toUnsigned(param[4]);
        int status = ByteUtils.toUnsigned(param[7]);

        DeviceManager.getInstance().getDeviceEventListener().onMonthRecorded(timeStamp, time, date, all, sp02,status);


    }

    public static void handleUploadBloodPressureResult(byte[] param) {

        int timeStamp = ByteUtils.bytesToInt(param[0], param[1], param[2], param[3]);

        long hour = timeStamp / 3600;
        long minute = (timeStamp - hour * 3600) / 60;
        String time = (hour >= 10 ? hour : "0" + hour)
                + ":"
                + (minute >= 10 ? minute : "0" + minute);
        String date = DateFormatter.format(new Date(), "yyyy-MM-dd");
        long all = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

        // heart comes from byte 4, sPb from byte 6 and dPb from byte 7. Byte 5 is not read, and
        // the payload needs at least 8 bytes.
        int heart = ByteUtils.toUnsigned(param[4]);
        int sPb = ByteUtils.toUnsigned(param[6]);
        int dPb = ByteUtils.toUnsigned(param[7]);

        DeviceManager.getInstance().getDeviceEventListener().onHealthSaved(timeStamp, time, date, all, heart,sPb,dPb);


    }

    public static void handleUploadBloodSugarResult(byte[] param) {

        int timeStamp = ByteUtils.bytesToInt(param[0], param[1], param[2], param[3]);

        long hour = timeStamp / 3600;
        long minute = (timeStamp - hour * 3600) / 60;
        String time = (hour >= 10 ? hour : "0" + hour)
                + ":"
                + (minute >= 10 ? minute : "0" + minute);
        String date = DateFormatter.format(new Date(), "yyyy-MM-dd");
        long all = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

        // sbc comes from byte 4 and bloodType from byte 7. Bytes 5 and 6 are not read, so at least
        // 8 bytes are needed.
        int sbc = ByteUtils.toUnsigned(param[4]);

        int bloodType = ByteUtils.toUnsigned(param[7]);

        DeviceManager.getInstance().getDeviceEventListener().onDayRecorded(timeStamp, time, date, all, sbc,bloodType);


    }

    public static void handleUploadBodyTemperatureResult(byte[] param) {

        int timeStamp = ByteUtils.bytesToInt(param[0], param[1], param[2], param[3]);
        // temType is taken from byte 4, and byte 5 is never read.
        int temType = ByteUtils.toUnsigned(param[4]);

        long hour = timeStamp / 3600;
        long minute = (timeStamp - hour * 3600) / 60;
        String time = (hour >= 10 ? hour : "0" + hour)
                + ":"
                + (minute >= 10 ? minute : "0" + minute);
        String date = DateFormatter.format(new Date(), "yyyy-MM-dd");
        long all = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

        // The two bytes are joined as text, so 36 and 5 give 36.5, while 36 and 12 give 36.12, and
        // 36 and 50 also give 36.5.
        double bodyTem = Double.parseDouble(ByteUtils.toUnsigned(param[6]) + "." + ByteUtils.toUnsigned(param[7]));
        LogUtils.logDebug("测量体温结果：" + date + " " + time + " 温度：" + bodyTem);
        DeviceManager.getInstance().getDeviceEventListener().onGoalUpdated(timeStamp, time, date, all, temType, bodyTem);


    }

    public static void handleUploadHeartRateResult(byte[] param) {

        int timeStamp = ByteUtils.bytesToInt(param[0], param[1], param[2], param[3]);

        long hour = timeStamp / 3600;
        long minute = (timeStamp - hour * 3600) / 60;
        String time = (hour >= 10 ? hour : "0" + hour)
                + ":"
                + (minute >= 10 ? minute : "0" + minute);
        String date = DateFormatter.format(new Date(), "yyyy-MM-dd");
        long all = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

        // heart comes from byte 4 and heartType from byte 7. Bytes 5 and 6 are skipped, so at
        // least 8 bytes are needed.
        int heart = ByteUtils.toUnsigned(param[4]);
        int heartType = ByteUtils.toUnsigned(param[7]);


        DeviceManager.getInstance().getDeviceEventListener().onSessionSaved(timeStamp, time, date, all, heart,heartType);


    }

    public static void handleUploadUricAcidResult(byte[] param) {
        int timeStamp = ByteUtils.bytesToInt(param[0], param[1], param[2], param[3]);

        long hour = timeStamp / 3600;
        long minute = (timeStamp - hour * 3600) / 60;
        String time = (hour >= 10 ? hour : "0" + hour)
                + ":"
                + (minute >= 10 ? minute : "0" + minute);
        String date = DateFormatter.format(new Date(), "yyyy-MM-dd");
        long all = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

        int status = ByteUtils.toUnsigned(param[4]);
        int bloodType = ByteUtils.toUnsigned(param[5]);
        // Layout here: status is byte 4, bloodType is byte 5, and level is the four bytes 6-9
        // combined into an int and then widened to long, so the payload needs at least 10 bytes.
        long level = ByteUtils.bytesToInt(param[6], param[7], param[8], param[9]);

        DeviceManager.getInstance().getDeviceEventListener().onRouteSaved(timeStamp, time, date, all,status,bloodType,level);


    }


}
