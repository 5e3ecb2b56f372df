/*
 * Records which features a device reports: one boolean flag per feature, plus five int version or
 * type numbers declared beside some of the flags. Each of the 47 fields has exactly one getter and
 * one setter, with no checks and no link between fields. Setting a flag never changes its version
 * number, and setting a version never changes the flag. step, sleep and hr start true, so a
 * freshly built bean claims those three features before any setter runs. Every other flag starts
 * false and every number starts 0. toString prints all fields by hand, in declaration order.
 */
package com.talvofen.protocol.model;

public class DeviceSupportFunBean {
    /**
     * step is one of only three flags initialised to true; the others are sleep and hr.
     */
    private boolean step = true; //计步功能
    /**
     * This version is stored apart from step, and nothing resets it when step becomes false. Check
     * isStep before relying on getStepFunVersion.
     */
    private int stepFunVersion = 0;//计步版本

    private boolean sleep = true;//睡眠功能
    private int sleepFunVersion = 0;//睡眠功能版本
    private boolean hr = true;//心率功能
    /**
     * From here on, flags have no initialiser and take Java's default false until a setter runs.
     */
    private boolean bloodPressure;//血压功能
    private boolean bloodOxygen;//血氧
    private boolean bloodLipids;//血脂
    private boolean bloodSugar;//血糖
    private boolean bodyTemperature;//体温
    /**
     * Paired with bodyTemperature only by position; it starts at 0 and changes only through
     * setBodyTemperatureVersion.
     */
    private int bodyTemperatureVersion;
    private boolean uricAcid;//尿酸
    private boolean breathing;//呼吸训练
    private boolean mindfulness;//正念训练
    private boolean sportMode;//运动模式
    private boolean sportTrack;//运动轨迹绘制

    private boolean drinkWaterRemind;//喝水提醒
    private boolean sedentaryRemind;//久坐提醒
    private boolean habitRemind;//习惯提醒
    private boolean menstrualPeriod;//经期
    private boolean disturbMode;//勿扰模式
    private boolean raiseToWake;//抬起亮屏
    private boolean heartRateAlarm;//心率预警
    private boolean alarmClock;//提醒

    private boolean appCard;//快应用快捷卡片
    private boolean wallet; // 钱包

    private boolean nucleicAcid;
    private boolean qrPushContent;//二维码推送号
    private boolean contact;//联系人
    private boolean sos;//SOS

    private boolean ota;

    private boolean pushDial;//推送表盘
    private boolean diyDial;//自定义表盘


    private boolean meituo;

    private boolean pai;

    private boolean pressure;

    private boolean bluetoothOneClickConnect;//支持蓝牙一键连接

    private boolean btCall;//是否支持蓝牙电话功能

    private boolean targetSetting;//是否支持目标设置
    /**
     * Like the other version numbers, this starts at 0, so a 0 here cannot tell "never set" from a
     * reported 0.
     */
    private int targetSetFunVersion;//目标设置版本

    private boolean alipay;//支付宝
    private boolean weatherForecast;// 天气预报
    /**
     * The explicit 0 equals Java's default, so this starts the same as the other numbers, which
     * have no initialiser.
     */
    private int weatherForecastType=0;

    /**
     * These four flags have no comment and also start false.
     */
    private boolean messageNotification;
    private boolean timeFormat;
    private boolean findDevice;
    private boolean takePhoto;



    /**
     * The five int getters come first; the boolean getters and all setters follow, sorted by name
     * rather than by field order.
     */
    public int getBodyTemperatureVersion() {
        return bodyTemperatureVersion;
    }

    public int getSleepFunVersion() {
        return sleepFunVersion;
    }

    public int getStepFunVersion() {
        return stepFunVersion;
    }

    public int getTargetSetFunVersion() {
        return targetSetFunVersion;
    }

    public int getWeatherForecastType() {
        return weatherForecastType;
    }

    public boolean isAlarmClock() {
        return alarmClock;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public boolean isAppCard() {
        return appCard;
    }

    public boolean isBloodLipids() {
        return bloodLipids;
    }

    public boolean isBloodOxygen() {
        return bloodOxygen;
    }

    public boolean isBloodPressure() {
        return bloodPressure;
    }

    public boolean isBloodSugar() {
        return bloodSugar;
    }

    public boolean isBluetoothOneClickConnect() {
        return bluetoothOneClickConnect;
    }

    public boolean isBodyTemperature() {
        return bodyTemperature;
    }

    public boolean isBreathing() {
        return breathing;
    }

    public boolean isBtCall() {
        return btCall;
    }

    public boolean isContact() {
        return contact;
    }

    public boolean isDisturbMode() {
        return disturbMode;
    }

    public boolean isDiyDial() {
        return diyDial;
    }

    public boolean isDrinkWaterRemind() {
        return drinkWaterRemind;
    }

    public boolean isFindDevice() {
        return findDevice;
    }

    public boolean isHabitRemind() {
        return habitRemind;
    }

    public boolean isHeartRateAlarm() {
        return heartRateAlarm;
    }

    /**
     * Returns true on a new bean because hr is initialised to true, unlike most other flags.
     */
    public boolean isHr() {
        return hr;
    }

    public boolean isMeituo() {
        return meituo;
    }

    public boolean isMenstrualPeriod() {
        return menstrualPeriod;
    }

    public boolean isMessageNotification() {
        return messageNotification;
    }

    public boolean isMindfulness() {
        return mindfulness;
    }

    public boolean isNucleicAcid() {
        return nucleicAcid;
    }

    public boolean isOta() {
        return ota;
    }

    public boolean isPai() {
        return pai;
    }

    public boolean isPressure() {
        return pressure;
    }

    public boolean isPushDial() {
        return pushDial;
    }

    public boolean isQrPushContent() {
        return qrPushContent;
    }

    public boolean isRaiseToWake() {
        return raiseToWake;
    }

    public boolean isSedentaryRemind() {
        return sedentaryRemind;
    }

    /**
     * True on a new bean, since sleep is initialised to true; only setSleep(false) turns it off.
     */
    public boolean isSleep() {
        return sleep;
    }

    public boolean isSos() {
        return sos;
    }

    public boolean isSportMode() {
        return sportMode;
    }

    public boolean isSportTrack() {
        return sportTrack;
    }

    /**
     * True on a new bean for the same reason as isHr and isSleep.
     */
    public boolean isStep() {
        return step;
    }

    public boolean isTakePhoto() {
        return takePhoto;
    }

    public boolean isTargetSetting() {
        return targetSetting;
    }

    public boolean isTimeFormat() {
        return timeFormat;
    }

    public boolean isUricAcid() {
        return uricAcid;
    }

    public boolean isWallet() {
        return wallet;
    }

    public boolean isWeatherForecast() {
        return weatherForecast;
    }

    /**
     * Every setter stores only its own field. Changing a flag and its version number takes two
     * separate calls.
     */
    public void setAlarmClock(boolean alarmClock) {
        this.alarmClock = alarmClock;
    }

    public void setAlipay(boolean alipay) {
        this.alipay = alipay;
    }

    public void setAppCard(boolean appCard) {
        this.appCard = appCard;
    }

    public void setBloodLipids(boolean bloodLipids) {
        this.bloodLipids = bloodLipids;
    }

    public void setBloodOxygen(boolean bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBloodPressure(boolean bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public void setBloodSugar(boolean bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public void setBluetoothOneClickConnect(boolean bluetoothOneClickConnect) {
        this.bluetoothOneClickConnect = bluetoothOneClickConnect;
    }

    public void setBodyTemperature(boolean bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    /**
     * Leaves bodyTemperature untouched, so a version above 0 can sit beside a false flag.
     */
    public void setBodyTemperatureVersion(int bodyTemperatureVersion) {
        this.bodyTemperatureVersion = bodyTemperatureVersion;
    }

    public void setBreathing(boolean breathing) {
        this.breathing = breathing;
    }

    public void setBtCall(boolean btCall) {
        this.btCall = btCall;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public void setDisturbMode(boolean disturbMode) {
        this.disturbMode = disturbMode;
    }

    public void setDiyDial(boolean diyDial) {
        this.diyDial = diyDial;
    }

    public void setDrinkWaterRemind(boolean drinkWaterRemind) {
        this.drinkWaterRemind = drinkWaterRemind;
    }

    public void setFindDevice(boolean findDevice) {
        this.findDevice = findDevice;
    }

    public void setHabitRemind(boolean habitRemind) {
        this.habitRemind = habitRemind;
    }

    public void setHeartRateAlarm(boolean heartRateAlarm) {
        this.heartRateAlarm = heartRateAlarm;
    }

    /**
     * isHr returns false only after this is called with false, because the field starts true.
     */
    public void setHr(boolean hr) {
        this.hr = hr;
    }

    public void setMeituo(boolean meituo) {
        this.meituo = meituo;
    }

    public void setMenstrualPeriod(boolean menstrualPeriod) {
        this.menstrualPeriod = menstrualPeriod;
    }

    public void setMessageNotification(boolean messageNotification) {
        this.messageNotification = messageNotification;
    }

    public void setMindfulness(boolean mindfulness) {
        this.mindfulness = mindfulness;
    }

    public void setNucleicAcid(boolean nucleicAcid) {
        this.nucleicAcid = nucleicAcid;
    }

    public void setOta(boolean ota) {
        this.ota = ota;
    }

    public void setPai(boolean pai) {
        this.pai = pai;
    }

    public void setPressure(boolean pressure) {
        this.pressure = pressure;
    }

    public void setPushDial(boolean pushDial) {
        this.pushDial = pushDial;
    }

    public void setQrPushContent(boolean qrPushContent) {
        this.qrPushContent = qrPushContent;
    }

    public void setRaiseToWake(boolean raiseToWake) {
        this.raiseToWake = raiseToWake;
    }

    public void setSedentaryRemind(boolean sedentaryRemind) {
        this.sedentaryRemind = sedentaryRemind;
    }

    /**
     * Counterpart of setHr for sleep; the default true stays until this is called with false.
     */
    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    /**
     * Does not touch sleep; after setSleepFunVersion(2) alone, isSleep still returns whatever it
     * held before.
     */
    public void setSleepFunVersion(int sleepFunVersion) {
        this.sleepFunVersion = sleepFunVersion;
    }

    public void setSos(boolean sos) {
        this.sos = sos;
    }

    public void setSportMode(boolean sportMode) {
        this.sportMode = sportMode;
    }

    public void setSportTrack(boolean sportTrack) {
        this.sportTrack = sportTrack;
    }

    /**
     * Needed with false to make isStep return false, since step starts true.
     */
    public void setStep(boolean step) {
        this.step = step;
    }

    /**
     * Independent of setStep; the version stays as set even if step is later cleared.
     */
    public void setStepFunVersion(int stepFunVersion) {
        this.stepFunVersion = stepFunVersion;
    }

    public void setTakePhoto(boolean takePhoto) {
        this.takePhoto = takePhoto;
    }

    /**
     * Does not set targetSetting, which starts false, so a version can be stored while
     * isTargetSetting still returns false.
     */
    public void setTargetSetFunVersion(int targetSetFunVersion) {
        this.targetSetFunVersion = targetSetFunVersion;
    }

    public void setTargetSetting(boolean targetSetting) {
        this.targetSetting = targetSetting;
    }

    public void setTimeFormat(boolean timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setUricAcid(boolean uricAcid) {
        this.uricAcid = uricAcid;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    public void setWeatherForecast(boolean weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    /**
     * Stores the number as given, with no range check; it is kept apart from the weatherForecast
     * flag.
     */
    public void setWeatherForecastType(int weatherForecastType) {
        this.weatherForecastType = weatherForecastType;
    }

    /**
     * Builds one string of name=value pairs for all 47 fields, in declaration order, so a new bean
     * prints "step=true, stepFunVersion=0, sleep=true, ...". The list is written out by hand, so a
     * field added to the class appears here only if it is also added to this expression.
     */
    @Override
    public String toString() {
        return "DeviceSupportFunBean{" +
                "step=" + step +
                ", stepFunVersion=" + stepFunVersion +
                ", sleep=" + sleep +
                ", sleepFunVersion=" + sleepFunVersion +
                ", hr=" + hr +
                ", bloodPressure=" + bloodPressure +
                ", bloodOxygen=" + bloodOxygen +
                ", bloodLipids=" + bloodLipids +
                ", bloodSugar=" + bloodSugar +
                ", bodyTemperature=" + bodyTemperature +
                ", bodyTemperatureVersion=" + bodyTemperatureVersion +
                ", uricAcid=" + uricAcid +
                ", breathing=" + breathing +
                ", mindfulness=" + mindfulness +
                ", sportMode=" + sportMode +
                ", sportTrack=" + sportTrack +
                ", drinkWaterRemind=" + drinkWaterRemind +
                ", sedentaryRemind=" + sedentaryRemind +
                ", habitRemind=" + habitRemind +
                ", menstrualPeriod=" + menstrualPeriod +
                ", disturbMode=" + disturbMode +
                ", raiseToWake=" + raiseToWake +
                ", heartRateAlarm=" + heartRateAlarm +
                ", alarmClock=" + alarmClock +
                ", appCard=" + appCard +
                ", wallet=" + wallet +
                ", nucleicAcid=" + nucleicAcid +
                ", qrPushContent=" + qrPushContent +
                ", contact=" + contact +
                ", sos=" + sos +
                ", ota=" + ota +
                ", pushDial=" + pushDial +
                ", diyDial=" + diyDial +
                ", meituo=" + meituo +
                ", pai=" + pai +
                ", pressure=" + pressure +
                ", bluetoothOneClickConnect=" + bluetoothOneClickConnect +
                ", btCall=" + btCall +
                ", targetSetting=" + targetSetting +
                ", targetSetFunVersion=" + targetSetFunVersion +
                ", alipay=" + alipay +
                ", weatherForecast=" + weatherForecast +
                ", weatherForecastType=" + weatherForecastType +
                ", messageNotification=" + messageNotification +
                ", timeFormat=" + timeFormat +
                ", findDevice=" + findDevice +
                ", takePhoto=" + takePhoto +
                '}';
    }
}
