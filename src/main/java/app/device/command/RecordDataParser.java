/*
 * Decodes the byte payloads of the device's data-query replies into record objects and hands them
 * to the data listener that DeviceManager holds. dispatchRecord chooses a parser by comparing the
 * reply key with each DataQuery key plus 128, and does nothing for the breathe, MET, PAI, pressure
 * and mindfulness replies. Most history payloads begin with a two-byte packed date and carry a
 * group count in byte 3, followed by fixed-size groups from byte 4. availableCount lowers that
 * count so that no group reads past the array, and callers add 2000 to the year that parseDate
 * decodes.
 */
package app.device.command;

import app.command.DataQuery;
import app.util.LogUtils;
import app.util.DateFormatter;
import app.util.ByteUtils;
import app.manager.DeviceManager;

import com.talvofen.protocol.model.DateBean;
import com.talvofen.protocol.model.record.BloodLipidsRecord;
import com.talvofen.protocol.model.record.BloodOxygenRecord;
import com.talvofen.protocol.model.record.BloodPressureRecord;
import com.talvofen.protocol.model.record.BloodSugarRecord;
import com.talvofen.protocol.model.record.BodyTemperatureRecord;
import com.talvofen.protocol.model.record.HeartRateRecord;
import com.talvofen.protocol.model.record.SleepRecord;
import com.talvofen.protocol.model.record.SportRecord;
import com.talvofen.protocol.model.record.StepRecord;
import com.talvofen.protocol.model.record.UricAcidRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 私有协议条目 解析各种数据
 */
public abstract class RecordDataParser {

  /**
   * 解析各种记录中的日期，两字节为年月日，四字节含时分秒
   */
  public static DateBean parseDate(byte... value) {
    // Any length other than 4 takes the two-byte layout and ignores bytes past index 1; fewer than
    // two bytes throws ArrayIndexOutOfBoundsException.
    DateBean dateBean = new DateBean();
    byte first = value[0];
    byte second = value[1];
    // The four bytes are read as one 32-bit field from the top bit of value[0] down: 6 bits year,
    // 4 month, 5 day, 5 hour, 6 minute and 6 second, so month and hour each straddle a byte
    // boundary.
    if (value.length == 4) {
      //有时分秒的
      //年份，第一个byte高6位
      int yearVal = ((first & 0xFC) >> 2);
      //表示月份，占4bit，1-12代表1-12月份
      int month = (((first & 0x03) << 2) + ((second & 0xC0) >> 6));
      //表示日期，占5bit，1-31代表日期
      int day = ((second & 0x3E) >> 1);
      //表示小时，占5bit 0-23 代表每天的24小时
      int hour = (((second & 0x01) << 4) + ((value[2] & 0xF0) >> 4));
      //表示分钟，占6bit，0-59代表60分钟
      int minute = (((value[2] & 0x0F) << 2) + ((value[3] & 0xC0) >> 6));
      //表示秒，6bit 0-59代表60秒
      int second1 = (value[3] & 0x3F);

      // Example: with the low bit of value[1] set, value[2] = 0x7B and value[3] = 0xC5, hour is 16
      // + 7 = 23, minute is (0xB << 2) + 3 = 47 and second is 0x05 = 5.
      dateBean.setYear(yearVal);
      dateBean.setMonth(month);
      dateBean.setDay(day);
      dateBean.setHour(hour);
      dateBean.setMinute(minute);
      dateBean.setSeconds(second1);
    } else {
      //只有年月日的
      dateBean.setYear((first & 0x7F) >> 1);
      // In the two-byte layout the top bit of value[0] is dropped, and 6 bits year, 4 month and 5
      // day follow it. Example: 0x0B, 0x23 gives year 0x0B >> 1 = 5, month (1 << 3) + (0x20 >> 5)
      // = 9 and day 0x23 & 0x1F = 3.
      dateBean.setMonth(((first & 0x01) << 3) + ((second & 0xE0) >> 5));
      dateBean.setDay((second & 0x1F));
    }
    return dateBean;
  }

  /**
   * A reply's key is the query key plus 128, the same rule the bind replies use; an argument that
   * is not a DataQuery throws ClassCastException.
   */
  public static int toCode(Enum dataQuery) {
    return 128 + ((DataQuery) dataQuery).getKey();
  }

  /**
   * 根据数据长度限制可解析的组数
   * @param count  设备上报的组数
   * @param stride  每组数据的字节数
   * @param lastIndex  第一组数据用到的最大下标
   */
  private static int availableCount(byte[] v, int count, int stride, int lastIndex) {
    // Returns 0 when the device reports no groups, or when the array cannot hold even the first
    // group, whose last byte sits at lastIndex.
    if (count <= 0 || v.length <= lastIndex) {
      return 0;
    }
    // The second term counts the groups whose last byte fits in the array. Example: stride 8,
    // lastIndex 11 and a 20-byte payload give (20 - 1 - 11) / 8 + 1 = 2, so a reported count of 5
    // is cut to 2; a 19-byte payload allows only 1.
    return Math.min(count, (v.length - 1 - lastIndex) / stride + 1);
  }

  /**
   * 历史数据解析分发
   * @param name  名字
   * @param k  这个协议的key
   * @param v  命令参数
   */
  public static void dispatchRecord(String name, int k, byte[] v) {
    // The first branch whose key matches runs its parser. A key that matches none of the branches,
    // or one of the two empty branches, produces no callback.
    if (k == toCode(DataQuery.GET_CURRENT_STEP)) {
      //当前实时计步数解析
      parseCurrentStep(v);
    } else if (k == toCode(DataQuery.GET_STEP_RECORD)) {
      //历史计步数据解析
      parseStepRecord(v);
    } else if (k == toCode(DataQuery.GET_CURRENT_SLEEP)) {
      //当前睡眠解析
      parseCurrentSleep(v);
    } else if (k == toCode(DataQuery.GET_SLEEP_RECORD)) {
      //历史睡眠数据解析
      parseSleepRecord(v);
    } else if (k == toCode(DataQuery.GET_CURRENT_SPORT_DATA)) {
      //实时运动数据解析
      parseCurrentSport(v);
    } else if (k == toCode(DataQuery.GET_SPORT_RECORD)) {
      //历史运动数据解析
      parseSportRecord(v);
    } else if (k == toCode(DataQuery.GET_HEART_RATE_RECORD)) {
      //历史心率数据解析
      parseHeartRateRecord(v);
    } else if (k == toCode(DataQuery.GET_BLOOD_PRESSURE_RECORD)) {
      //历史血压数据解析
      parseBloodPressureRecord(v);
    } else if (k == toCode(DataQuery.GET_BLOOD_OXYGEN_RECORD)) {
      //历史血氧数据解析
      parseBloodOxygenRecord(v);
    } else if (k == toCode(DataQuery.GET_BODY_TEMPERATURE_RECORD)) {
      //历史体温数据解析
      parseBodyTemperatureRecord(v);
    } else if ((k == toCode(DataQuery.GET_BREATHE_RECORD)) || (k == toCode(DataQuery.GET_MET_RECORD)) || (k == toCode(DataQuery.GET_PAI_RECORD)) || (k
        == toCode(DataQuery.GET_PRESSURE_RECORD))) {
      //呼吸/Met/PAI/压力数据不做解析
    } else if (k == toCode(DataQuery.GET_BLOOD_LIPIDS_RECORD)) {
      //血脂数据解析
      parseBloodLipidsRecord(v);
    } else if (k == toCode(DataQuery.GET_BLOOD_SUGAR_RECORD)) {
      //血糖数据解析
      parseBloodSugarRecord(v);
    } else if (k == toCode(DataQuery.GET_URIC_ACID_RECORD)) {
      //尿酸数据解析
      parseUricAcidRecord(v);
    } else if (k == toCode(DataQuery.GET_MINDFULNESS_RECORD)) {
      //正念值数据不做解析
    }
  }

  /**
   * 解析当前睡眠数据
   */
  public static void parseCurrentSleep(byte[] v) {
    // Ten bytes hold five two-byte values in the order state, total, deep, light and awake; a
    // shorter payload gives no onTotals call, and bytes past index 9 are ignored.
    if (v.length < 10) {
      return;
    }
    //睡眠状态
    int state = ByteUtils.bytesToInt(v[0], v[1]);
    //总睡眠时间
    int totalTime = ByteUtils.bytesToInt(v[2], v[3]);
    //深睡时间
    int deepTime = ByteUtils.bytesToInt(v[4], v[5]);
    //浅睡时间
    int lightTime = ByteUtils.bytesToInt(v[6], v[7]);
    //清醒时间
    int awakeTime = ByteUtils.bytesToInt(v[8], v[9]);
    //回调
    DeviceManager.getInstance().getDataListener().onTotals(state, totalTime, deepTime, lightTime, awakeTime);
  }

  /**
   * 解析当前运动数据
   */
  public static void parseCurrentSport(byte[] v) {
    // Layout: start date 0-3, end date 4-7, duration 8-11, type 12, byte 13 stored as the average
    // heart rate, steps 14-17, distance 18-21 and calorie 22-25. Anything shorter than 26 bytes is
    // dropped with no callback.
    if (v.length < 26) {
      return;
    }
    //开始时间
    DateBean sportStartDate = parseDate(v[0], v[1], v[2], v[3]);
    //结束时间
    DateBean sportEndDate = parseDate(v[4], v[5], v[6], v[7]);
    // Each timestamp is made by formatting the decoded fields as yyyy-MM-dd HH:mm:ss text, parsing
    // that text back, and dividing the milliseconds from getTime by 1000 to get seconds.
    long startTimeStamp = DateFormatter.parse(
        DateFormatter.format("%04d-%02d-%02d %02d:%02d:%02d", 2000 + sportStartDate.getYear(),
            sportStartDate.getMonth(), sportStartDate.getDay(),
            sportStartDate.getHour(), sportStartDate.getMinute(),
            sportStartDate.getSeconds()), "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    long endTimeStamp = DateFormatter.parse(DateFormatter.format("%04d-%02d-%02d %02d:%02d:%02d",
        2000 + sportEndDate.getYear(), sportEndDate.getMonth(),
        sportEndDate.getDay(), sportEndDate.getHour(),
        sportEndDate.getMinute(), sportEndDate.getSeconds()),
        "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    // The record's end date is only the day of the end time, with no clock part.
    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + sportEndDate.getYear(),
        sportEndDate.getMonth(), sportEndDate.getDay());
    //时长
    int duration = ByteUtils.bytesToInt(v[8], v[9], v[10], v[11]);
    //运动类型
    int data_type = ByteUtils.bytesToInt(
        v[12]);
    int average = ByteUtils.bytesToInt(v[13]);
    //步数
    int step = ByteUtils.bytesToInt(v[14], v[15], v[16], v[17]);
    //距离
    int distance = ByteUtils.bytesToInt(v[18], v[19], v[20], v[21]);
    //卡路里
    int calorie = ByteUtils.bytesToInt(v[22], v[23], v[24], v[25]);
    SportRecord sportRecord = new SportRecord();
    sportRecord.setEndDate(date);
    sportRecord.setStartTimeStamp(startTimeStamp);
    sportRecord.setEndTimeStamp(endTimeStamp);
    sportRecord.setDuration(duration);
    sportRecord.setType(data_type);
    sportRecord.setAverageHr(average);
    sportRecord.setStep(step);
    sportRecord.setDistance(distance);
    sportRecord.setCalorie(calorie);
    // The single record goes to onRecord, while the history sport parser delivers a list.
    DeviceManager.getInstance().getDataListener().onRecord(sportRecord);
  }

  /**
   * 解析当前的步数
   */
  public static void parseCurrentStep(byte[] v) {
    // Sixteen bytes: steps, distance and calorie as four-byte values, then exercise duration and
    // stand time as two-byte values, all passed to onSummary as decoded.
    if (v.length < 16) {
      return;
    }
    //步数
    int mStep = ByteUtils.bytesToInt(v[0], v[1], v[2], v[3]);
    //距离
    int mDistance = ByteUtils.bytesToInt(v[4], v[5], v[6], v[7]);
    //卡路里消耗
    int mCalorie = ByteUtils.bytesToInt(v[8], v[9], v[10], v[11]);
    //锻炼时长
    int mExerciseDuration = ByteUtils.bytesToInt(v[12], v[13]);
    //站立时间
    int mStand = ByteUtils.bytesToInt(v[14], v[15]);
    //回调
    DeviceManager.getInstance().getDataListener().onSummary(mStep, mDistance, mCalorie, mExerciseDuration, mStand);
  }

  /**
   * 解析血脂数据
   */
  public static void parseBloodLipidsRecord(byte[] v) {
    // The length check covers only the header. If no full group fits, availableCount gives 0 and
    // onCadences still receives an empty list; the other history parsers behave the same way.
    if (v.length < 4) {
      return;
    }
    //数据组数
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 14, 17);
    //年月日
    DateBean dateBean = parseDate(v[0], v[1]);

    // One date and one day timestamp from toTimestamp are computed per payload and shared by every
    // record, while each group supplies its own four-byte seconds value.
    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());

    long timeStamp = DateFormatter.toTimestamp(date, "yyyy-MM-dd");
    //数据每次14个字节
    List<BloodLipidsRecord> bloodLipidsRecords = new ArrayList<>();
    // Each 14-byte group starts at 4 + 14 * i: seconds in bytes 0-3, measurement state in byte 4,
    // byte 5 unread, then total cholesterol, triglycerides, high-density and low-density
    // lipoprotein as two-byte values in bytes 6-13. Group 1 therefore starts at byte 18.
    for (int i = 0; i < count; i++) {
      int index = i * 14;
      long second = ByteUtils.bytesToInt(v[4 + index], v[5 + index], v[6 + index], v[7 + index]);
      //测量状态
      int msg = ByteUtils.bytesToInt(v[8 + index]);
      //总胆固醇
      int TotalCholesterol = ByteUtils.bytesToInt(v[10 + index], v[11 + index]);
      //甘油三脂
      int Triglycerides = ByteUtils.bytesToInt(v[12 + index], v[13 + index]);
      //高密度脂蛋白
      int HighDensityLipoprotein = ByteUtils.bytesToInt(v[14 + index], v[15 + index]);
      //低密度脂蛋白
      int LowDensityLipoprotein = ByteUtils.bytesToInt(v[16 + index], v[17 + index]);

      BloodLipidsRecord record = new BloodLipidsRecord();
      record.setDate(date);
      record.setTimeStamp(timeStamp);
      record.setSeconds(second);
      record.setMeasurementState(msg);
      record.setTotalCholesterol(TotalCholesterol);
      record.setTriglycerides(Triglycerides);
      record.setHighDensity(HighDensityLipoprotein);
      record.setLowDensity(LowDensityLipoprotein);

      bloodLipidsRecords.add(record);
    }
    DeviceManager.getInstance().getDataListener().onCadences(bloodLipidsRecords);
  }

  /**
   * 解析血氧数据
   */
  public static void parseBloodOxygenRecord(byte[] v) {
    // Groups here are 8 bytes, so lastIndex 11 is the last byte of group 0 (4 + 8 - 1); the list
    // goes to onPauses.
    if (v.length < 4) {
      return;
    }
    //组数
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 8, 11);
    //年月日
    DateBean dateBean = parseDate(v[0], v[1]);
    //把日期解析成时间戳
    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());

    long timeStamp = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

    List<BloodOxygenRecord> bloodOxygenRecords = new ArrayList<>();
    //每一次数据8个字节
    for (int i = 0; i < count; i++) {
      // Within each group: seconds in bytes 0-3, type in byte 4, bytes 5 and 6 unread, and the
      // value stored by setBo in byte 7 (absolute index start + 11).
      int start = i * 8;
      long second = ByteUtils.bytesToInt(v[start + 4], v[start + 5], v[start + 6], v[start + 7]);
      int type = ByteUtils.bytesToInt(v[start + 8]);
      int bo = ByteUtils.bytesToInt(v[start + 11]);

      BloodOxygenRecord record = new BloodOxygenRecord();
      record.setTimeStamp(timeStamp);
      record.setDate(date);
      record.setSeconds(second);
      record.setType(type);
      record.setBo(bo);

      bloodOxygenRecords.add(record);
    }
    DeviceManager.getInstance().getDataListener().onPauses(bloodOxygenRecords);
  }

  /**
   * 解析血压数据
   */
  public static void parseBloodPressureRecord(byte[] v){
    // Same header and 8-byte groups as the oxygen parser; the list goes to onLaps.
    if (v.length < 4) {
      return;
    }
    //组数
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 8, 11);
    //年月日
    DateBean dateBean = parseDate(v[0], v[1]);
    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());
    long timeStamp = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

    List<BloodPressureRecord>  bloodPressureRecords = new ArrayList<>();
    //每一次数据8个字节
    for (int i = 0; i < count; i++) {
      // Within each group: seconds in bytes 0-3, type in byte 4, byte 5 unread, and the high and
      // low values as single bytes in 6 and 7.
      int start = i * 8;
      long second = ByteUtils.bytesToInt(v[start + 4], v[start + 5], v[start + 6], v[start + 7]);
      int type = ByteUtils.bytesToInt(v[start + 8]);
      int high = ByteUtils.bytesToInt(v[start + 10]);
      int low = ByteUtils.bytesToInt(v[start + 11]);

      BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
      bloodPressureRecord.setDate(date);
      bloodPressureRecord.setTimeStamp(timeStamp);
      bloodPressureRecord.setSeconds(second);
      bloodPressureRecord.setType(type);
      bloodPressureRecord.setHigh(high);
      bloodPressureRecord.setLow(low);
      bloodPressureRecords.add(bloodPressureRecord);
    }
    DeviceManager.getInstance().getDataListener().onLaps(bloodPressureRecords);
  }

  /**
   * 解析血糖数据
   */
  public static void parseBloodSugarRecord(byte[] v){
    // Same header and 8-byte groups; the list goes to onSplits.
    if (v.length < 4) {
      return;
    }
    //数据组数
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 8, 11);
    //年月日
    DateBean dateBean = parseDate(v[0], v[1]);

    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());

    List<BloodSugarRecord> bloodSugarRecords = new ArrayList<>();
    long timeStamp = DateFormatter.toTimestamp(date, "yyyy-MM-dd");
    for (int i = 0;i<count;i++){
      // Within each group: seconds in bytes 0-3, measurement state in byte 4, byte 5 unread, and
      // the sugar value as two bytes in 6-7.
      int start = i*8;
      long second = ByteUtils.bytesToInt(v[start+4],v[start+5],v[start+6],v[start+7]);
      int msg = ByteUtils.bytesToInt(v[start+8]);
      //血糖值
      int bloodSugar = ByteUtils.bytesToInt(v[start+10],v[start+11]);

      BloodSugarRecord bloodSugarRecord = new BloodSugarRecord();
      bloodSugarRecord.setDate(date);
      bloodSugarRecord.setTimeStamp(timeStamp);
      bloodSugarRecord.setSeconds(second);
      bloodSugarRecord.setMeasurementState(msg); //测量状态
      bloodSugarRecord.setBs(bloodSugar);
      bloodSugarRecords.add(bloodSugarRecord);
    }
    DeviceManager.getInstance().getDataListener().onSplits(bloodSugarRecords);
  }

  /**
   * 解析体温数据
   */
  public static void parseBodyTemperatureRecord(byte[] v){
    // Same header and 8-byte groups; the list goes to onRoutes.
    if (v.length < 4) {
      return;
    }
    //组数
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 8, 11);
    //年月日
    DateBean dateBean = parseDate(v[0], v[1]);
    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());
    long timeStamp = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

    List<BodyTemperatureRecord> bodyTemperatureRecords = new ArrayList<>();
    //每次8个字节
    for (int i = 0;i<count;i++){
      // Within each group: seconds in bytes 0-3, type in byte 4, byte 5 unread, integer part in
      // byte 6 and fractional part in byte 7. The two parts are joined as text, so 36 and 5 give
      // 36.5, 36 and 50 give 36.50, which is also 36.5, and 36 and 12 give 36.12.
      int start = i*8;
      long second = ByteUtils.bytesToInt(v[start + 4], v[start + 5], v[start + 6], v[start + 7]);
      int type = ByteUtils.bytesToInt(v[start +8]);
      //整数位
      int zhengshu = ByteUtils.bytesToInt(v[start+10]);
      //小数位
      int xiaoshu = ByteUtils.bytesToInt(v[start+11]);
      //体温数值
      double temperature = Double.parseDouble(zhengshu + "." + xiaoshu);

      BodyTemperatureRecord bodyTemperatureRecord = new BodyTemperatureRecord();
      bodyTemperatureRecord.setTimeStamp(timeStamp);
      bodyTemperatureRecord.setDate(date);
      bodyTemperatureRecord.setSeconds(second);
      bodyTemperatureRecord.setType(type);
      bodyTemperatureRecord.setTemperature(temperature);

      bodyTemperatureRecords.add(bodyTemperatureRecord);
      LogUtils.logDebug("解析体温："+ date + " " + second + " " + temperature);
    }
    DeviceManager.getInstance().getDataListener().onRoutes(bodyTemperatureRecords);
  }

  /**
   * 解析历史心率数据
   */
  public static void parseHeartRateRecord(byte[] v) {
    // Same header and 8-byte groups; the list goes to onAltitudes.
    if (v.length < 4) {
      return;
    }
    //组数
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 8, 11);
    //每一次8个字节
    //年月日
    DateBean dateBean = parseDate(v[0], v[1]);
    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());
    long timeStamp = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

    List<HeartRateRecord> heartRateRecords = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      // Within each group: seconds in bytes 0-3, type in byte 4, bytes 5 and 6 unread, and the
      // heart rate in byte 7.
      int start = i * 8;
      long second = ByteUtils.bytesToInt(v[4 + start], v[5 + start], v[6 + start], v[7 + start]);
      int type = ByteUtils.bytesToInt(v[8 + start]);
      int hd = ByteUtils.bytesToInt(v[11 + start]);

      HeartRateRecord heartRateRecord = new HeartRateRecord();
      heartRateRecord.setDate(date);
      heartRateRecord.setTimeStamp(timeStamp);
      heartRateRecord.setSeconds(second);
      heartRateRecord.setType(type);
      heartRateRecord.setHr(hd);
      heartRateRecords.add(heartRateRecord);

      LogUtils.logDebug("历史心率："+date + " " + second + " " + type + " " + hd);
    }

    DeviceManager.getInstance().getDataListener().onAltitudes(heartRateRecords);
  }

  /**
   * 解析历史睡眠数据
   */
  public static void parseSleepRecord(byte[] v) {
    if (v.length < 4) {
      return;
    }
    DateBean sleepDate = parseDate(v[0], v[1]);

    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + sleepDate.getYear(),
        sleepDate.getMonth(), sleepDate.getDay());
    // Groups are 10 bytes from index 4, so lastIndex 13 is the last byte of group 0; the list goes
    // to onSegments.
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 10, 13);

    List<SleepRecord> sleepRecords = new ArrayList<>();

    for (int i = 0; i < count; i++) {
      // Each group holds five two-byte values in the order start, end, deep, light and wake time.
      int startTime = ByteUtils.bytesToInt(v[4 + i * (10)], v[5 + i * (10)]);
      int endTime = ByteUtils.bytesToInt(v[6 + i * (10)], v[7 + i * (10)]);
      int deepTime = ByteUtils.bytesToInt(v[8 + i * (10)], v[9 + i * (10)]);
      int lightTime = ByteUtils.bytesToInt(v[10 + i * (10)], v[11 + i * (10)]);
      int wakeTime = ByteUtils.bytesToInt(v[12 + i * (10)], v[13 + i * (10)]);

      // dateTime is rebuilt on each pass from the same header date, so it equals date for every
      // record. timeStamp is that parsed yyyy-MM-dd text in seconds, from getTime divided by 1000.
      String dateTime = DateFormatter.format("%04d-%02d-%02d", 2000 + sleepDate.getYear(),
          sleepDate.getMonth(), sleepDate.getDay());
      long timeStamp = DateFormatter.parse(dateTime, "yyyy-MM-dd").getTime() / 1000;

      SleepRecord sleepRecord = new SleepRecord();
      sleepRecord.setDate(date);
      sleepRecord.setDateTime(dateTime);
      sleepRecord.setTimeStamp(timeStamp);
      sleepRecord.setStartTime(startTime);
      sleepRecord.setEndTime(endTime);
      sleepRecord.setDeepTime(deepTime);
      sleepRecord.setLightTime(lightTime);
      sleepRecord.setWakeTime(wakeTime);
      sleepRecords.add(sleepRecord);
    }

    DeviceManager.getInstance().getDataListener().onSegments(sleepRecords);
  }

  /**
   * 解析历史运动数据
   */
  public static void parseSportRecord(byte[] v) {
    // Unlike the other history payloads, bytes 0-2 are not read and there is no header date: only
    // the count in byte 3 is used, and the list goes to onSpeeds.
    if (v.length < 4) {
      return;
    }
    //每次的运动数据的长度
    int dataLength = 26;
    // With 26-byte groups from index 4, the first group ends at 4 + 26 - 1 = 29, which is the
    // lastIndex passed here.
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), dataLength, 29);

    List<SportRecord> sportRecords = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      // Group layout relative to 4 + 26 * i: start date 0-3, end date 4-7, duration 8-11, type 12,
      // average heart value 13, steps 14-17, distance 18-21 and calorie 22-25. This is the same
      // layout the live sport payload uses from its byte 0.
      DateBean sportStartDate = parseDate(v[dataLength * i + 4], v[dataLength * i + 5],
          v[dataLength * i + 6], v[dataLength * i + 7]);

      // These timestamps stay in the milliseconds returned by getTime.
      long startTimeStamp = DateFormatter.parse(
          DateFormatter.format("%04d-%02d-%02d %02d:%02d:%02d", 2000 + sportStartDate.getYear(),
              sportStartDate.getMonth(), sportStartDate.getDay(),
              sportStartDate.getHour(), sportStartDate.getMinute(), sportStartDate.getSeconds()),
          "yyyy-MM-dd HH:mm:ss").getTime();

      DateBean sportEndDate = parseDate(v[dataLength * i + 8], v[dataLength * i + 9],
          v[dataLength * i + 10], v[dataLength * i + 11]);

      // The end date is the day of the end time only.
      String date = DateFormatter.format("%04d-%02d-%02d", 2000 + sportEndDate.getYear(),
          sportEndDate.getMonth(), sportEndDate.getDay());

      long endTimeStamp = DateFormatter.parse(DateFormatter.format("%04d-%02d-%02d %02d:%02d:%02d",
          2000 + sportEndDate.getYear(), sportEndDate.getMonth(),
          sportEndDate.getDay(), sportEndDate.getHour(),
          sportEndDate.getMinute(), sportEndDate.getSeconds()),
          "yyyy-MM-dd HH:mm:ss").getTime();

      int duration = ByteUtils.bytesToInt(v[dataLength * i + 12], v[dataLength * i + 13],
          v[dataLength * i + 14], v[dataLength * i + 15]);
      int type = ByteUtils.bytesToInt(v[dataLength * i + 16]);
      int average = ByteUtils.bytesToInt(v[dataLength * i + 17]);

      long step = ByteUtils.bytesToInt(v[dataLength * i + 18], v[dataLength * i + 19],
          v[dataLength * i + 20], v[dataLength * i + 21]);
      long distance = ByteUtils.bytesToInt(v[dataLength * i + 22], v[dataLength * i + 23],
          v[dataLength * i + 24], v[dataLength * i + 25]);
      long calorie = ByteUtils.bytesToInt(v[dataLength * i + 26], v[dataLength * i + 27],
          v[dataLength * i + 28], v[dataLength * i + 29]);

      SportRecord sportRecord = new SportRecord();
      sportRecord.setEndDate(date);
      sportRecord.setStartTimeStamp(startTimeStamp);
      sportRecord.setEndTimeStamp(endTimeStamp);
      sportRecord.setDuration(duration);
      sportRecord.setType(type);
      sportRecord.setAverageHr(average);
      sportRecord.setStep(step);
      sportRecord.setDistance(distance);
      sportRecord.setCalorie(calorie);
      sportRecords.add(sportRecord);
    }

    DeviceManager.getInstance().getDataListener().onSpeeds(sportRecords);
  }

  /**
   * 解析历史计步数据，两个或四个字节全为0xFF时记为0
   */
  public static void parseStepRecord(byte[] v) {
    if (v.length < 4) {
      return;
    }
    DateBean dateBean = parseDate(v[0], v[1]);

    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());

    // Groups are 12 bytes from index 4, so the first group ends at byte 15.
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 12, 15);
    int step;
    int distance;
    int calorie;
    int exerciseDuration;
    int stand;
    LogUtils.logDebug("parseHistoryStepData: count:" + count + " length:" + v.length);
    List<StepRecord> stepRecords = new ArrayList<>();
    // Group layout from 4 + 12 * i: steps 0-1, distance 2-3, calorie 4-7, exercise duration 8-9
    // and stand time 10-11; the list goes to onHeartRates.
    for (int i = 0; i < count; i++) {
      // Masking with 0xFF turns the signed byte into 0-255; without it a 0xFF byte reads as -1 and
      // never equals 255. A field is treated as empty only when all of its bytes are 0xFF, so 0xFF
      // 0xFE is decoded normally.
      if ((0xFF & v[12 * i + 4]) == 255 && (0xFF & v[5 + i * 12]) == 255) {
        step = 0;
      } else {
        step = ByteUtils.bytesToInt(v[12 * i + 4], v[5 + i * 12]);
      }

      if ((0xFF & v[6 + 12 * i]) == 255 && (0xFF & v[7 + i * 12]) == 255) {
        distance = 0;
      } else {
        distance = ByteUtils.bytesToInt(v[6 + 12 * i], v[7 + i * 12]);
      }

      if (((0xFF & v[i * 12 + 8]) == 255
          && ((0xFF & v[9 + i * 12]) == 255 && (0xFF & v[10 + i * 12]) == 255)
          && (0xFF & v[11 + i * 12]) == 255)) {
        calorie = 0;
      } else {
        calorie = ByteUtils.bytesToInt(v[i * 12 + 8], v[9 + i * 12], v[10 + i * 12], v[11 + i * 12]);
      }

      if ((0xFF & v[12 + i * 12]) == 255 && (0xFF & v[13 + i * 12]) == 255) {
        exerciseDuration = 0;
      } else {
        exerciseDuration = ByteUtils.bytesToInt(v[12 + i * 12], v[13 + i * 12]);
      }

      if ((0xFF & v[14 + i * 12]) == 255 && (0xFF & v[15 + i * 12]) == 255) {
        stand = 0;
      } else {
        stand = ByteUtils.bytesToInt(v[14 + i * 12], v[15 + i * 12]);
      }

      // The group index serves as the hour on the header date, so group 0 gets 00:00:00 and group
      // 5 gets 05:00:00; these times assume the groups arrive in hourly order from midnight.
      String dateTime = DateFormatter.format("%04d-%02d-%02d %02d:00:00", 2000 + dateBean.getYear(),
          dateBean.getMonth(), dateBean.getDay(), i);
      // timeStamp is that hour in seconds.
      long timeStamp = DateFormatter.parse(dateTime, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;

      StepRecord stepRecord = new StepRecord();
      stepRecord.setDate(date);
      stepRecord.setDateTime(dateTime);
      stepRecord.setTimeStamp(timeStamp);
      stepRecord.setStep(step);
      stepRecord.setDistance(distance);
      stepRecord.setCalorie(calorie);
      stepRecord.setExerciseDuration(exerciseDuration);
      stepRecord.setStand(stand);

      stepRecords.add(stepRecord);

      LogUtils.logDebug("历史计步数据：" + date + " " + i + " step:" + step + " distance:" + distance + " calorie:" + calorie
      );
    }

    DeviceManager.getInstance().getDataListener().onHeartRates(stepRecords);
  }

  /**
   * 解析尿酸数据
   */
  public static void parseUricAcidRecord(byte[] v){
    // Same header and 8-byte groups; the list goes to onDistances.
    if (v.length < 4) {
      return;
    }
    //数据组数
    int count = availableCount(v, ByteUtils.bytesToInt(v[3]), 8, 11);
    //年月日
    DateBean dateBean = parseDate(v[0], v[1]);
    String date = DateFormatter.format("%04d-%02d-%02d", 2000 + dateBean.getYear(),
        dateBean.getMonth(), dateBean.getDay());

    long timeStamp = DateFormatter.toTimestamp(date, "yyyy-MM-dd");

    List<UricAcidRecord> uricAcidRecords = new ArrayList<>();
    for (int i = 0;i<count;i++){
      // Within each group: seconds in bytes 0-3, measurement state in byte 4, state in byte 5 and
      // the uric acid value as two bytes in 6-7. This is the only 8-byte group that reads byte 5.
      int start = i * 8;
      //时间戳
      long second = ByteUtils.bytesToInt(v[ 4 + start], v[ 5 + start], v[ 6 + start],
          v[7 + start]);

      int msg = ByteUtils.bytesToInt(v[ 8 + start]); //测量状态
      int state = ByteUtils.bytesToInt(v[ 9 + start]); //状态
      int us = ByteUtils.bytesToInt(v[ 10 + start], v[ 11 + start]);//尿酸数值

      UricAcidRecord uricAcidRecord = new UricAcidRecord();
      uricAcidRecord.setDate(date);
      uricAcidRecord.setTimeStamp(timeStamp);
      uricAcidRecord.setSeconds(second);
      uricAcidRecord.setMeasurementState(msg);
      uricAcidRecord.setState(state);
      uricAcidRecord.setUricAcid(us);

      uricAcidRecords.add(uricAcidRecord);
    }
    DeviceManager.getInstance().getDataListener().onDistances(uricAcidRecords);
  }
}
