/*
 * Saves measurement records reported by the device and relays device-side actions as EventBus
 * string keys. Three handlers (onDayRecorded, onRouteSaved, onWorkoutSaved) parse the date and
 * HH:mm strings into a start time and upsert one row keyed by it in messageRepo, alarmRepo or
 * weatherRepo. Four others (onMonthRecorded, onHealthSaved, onSessionSaved, onGoalUpdated) mark a
 * per-day row for the connected MAC under category 4, 5, 3 or 6 in settingsRepo, append a
 * RecordEntity to userRepo and post two events. The rest post one event or send a command through
 * ServiceLocator, and onVisible and onMessage do nothing.
 */
package app.callback

import app.devices.LanguageDetector
import app.util.DateUtils
import com.talvofen.bluetooth.BleFacade
import com.talvofen.db.entity.BloodLipidsEntity
import com.talvofen.db.entity.BloodSugarEntity
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.db.entity.UricAcidEntity
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.repository.RepositoryManager
import device.callback.DeviceEventListener
import org.greenrobot.eventbus.EventBus

class MeasureDataCallback : DeviceEventListener {
    override fun onDayRecorded(
        timestampMs: Long,
        dateHhMm: String,
        yyyyMMddStr: String,
        durationMin: Long,
        tempScaleType: Int,
        temperature: Int,
    ) {
        // The key comes from the date and HH:mm strings joined by a space, not from timestampMs,
        // so two readings in the same minute of the same day map to one key.
        val startTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm", "$yyyyMMddStr $dateHhMm")
        // The !! turns a null repository result into a NullPointerException. An empty list inserts
        // a new row, and anything else updates the existing one.
        val habitList = RepositoryManager.getInstance().messageRepo.findByTimestamp(startTime)!!
        if (habitList.isEmpty()) {
            RepositoryManager.getInstance().messageRepo.insert(
                BloodSugarEntity(
                    startTime,
                    yyyyMMddStr,
                    dateHhMm,
                    temperature,
                    tempScaleType,
                    1,
                    System.currentTimeMillis()
                )
            )
        } else {
            // The update selects the row by the date and time strings plus the constant 1 also
            // written on insert, while the lookup used startTime. Both come from the same strings.
            RepositoryManager.getInstance().messageRepo.updateByData(
                temperature,
                tempScaleType,
                System.currentTimeMillis(),
                yyyyMMddStr,
                dateHhMm,
                1
            )
        }
    }

    override fun onMonthRecorded(
        timestampMs: Long,
        dateHhMm: String,
        yyyyMMddStr: String,
        durationMin: Long,
        heartRate: Int,
        status: Int,
    ) {
        // Name and MAC are read from the shared BLE facade when the callback runs, so the rows
        // belong to whatever device is connected at that moment.
        val deviceName = BleFacade.getSharedInstance()!!.bleApi.deviceName
        val macAddress = BleFacade.getSharedInstance()!!.bleApi.macAddress
        // Category 4 per date and MAC: the first reading inserts a DeviceInfoEntity carrying
        // durationMin, and later ones only refresh its time through updateByDateMacKey.
        val activities =
            RepositoryManager.getInstance().settingsRepo.findByDateMacList(4, yyyyMMddStr, macAddress)!!
        if (activities.isEmpty()) {
            RepositoryManager.getInstance().settingsRepo.insert(
                DeviceInfoEntity(
                    "",
                    deviceName,
                    macAddress,
                    4,
                    yyyyMMddStr,
                    durationMin,
                    System.currentTimeMillis()
                )
            )
        } else {
            RepositoryManager.getInstance().settingsRepo.updateByDateMacKey(
                System.currentTimeMillis(), 4, yyyyMMddStr
            )
        }
        // A RecordEntity is appended on every call, whichever branch ran above. The last argument
        // is 2 here and 3, 1 and 4 in the other three recording handlers.
        RepositoryManager.getInstance().userRepo.insert(
            RecordEntity(
                yyyyMMddStr, durationMin, macAddress, 1, timestampMs, dateHhMm, status, -1, 2
            )
        )
        // Both events are posted only after the database writes.
        EventBus.getDefault().post("event_device_upload_blood_oxygen")
        EventBus.getDefault().post("event_blood_oxygen_test")
    }

    override fun onRouteSaved(
        timestampMs: Long,
        dateHhMm: String,
        yyyyMMddStr: String,
        durationMin: Long,
        timeScaleType: Int,
        heartRate: Int,
        heartGaugeType: Long,
    ) {
        // This uses the same upsert by parsed start time as onDayRecorded, through the uric acid
        // methods of alarmRepo.
        val startTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm", "$yyyyMMddStr $dateHhMm")
        val musicList = RepositoryManager.getInstance().alarmRepo.getUricAcidByTimestamp(startTime)!!
        if (musicList.isEmpty()) {
            // heartGaugeType is a Long narrowed with toInt, so a value past the Int range wraps.
            // For example, 3000000000 becomes -1294967296.
            RepositoryManager.getInstance().alarmRepo.insertUricAcid(
                UricAcidEntity(
                    startTime,
                    yyyyMMddStr,
                    dateHhMm,
                    heartGaugeType.toInt(),
                    timeScaleType,
                    heartRate,
                    "",
                    1,
                    System.currentTimeMillis()
                )
            )
        } else {
            RepositoryManager.getInstance().alarmRepo.updateUricAcid(
                heartGaugeType.toInt(),
                timeScaleType,
                heartRate,
                "",
                System.currentTimeMillis(),
                yyyyMMddStr,
                dateHhMm,
                1
            )
        }
    }

    override fun onHealthSaved(
        timestampMs: Long,
        dateHhMm: String,
        yyyyMMddStr: String,
        durationMin: Long,
        diastolic: Int,
        sleepTiming: Int,
        sleepWaking: Int,
    ) {
        val deviceName = BleFacade.getSharedInstance()!!.bleApi.deviceName
        val macAddress = BleFacade.getSharedInstance()!!.bleApi.macAddress
        // Category 5 follows the same per-day pattern, but the inserted DeviceInfoEntity carries
        // timestampMs where onMonthRecorded passes durationMin.
        val activities =
            RepositoryManager.getInstance().settingsRepo.findByDateMacList(5, yyyyMMddStr, macAddress)!!
        if (activities.isEmpty()) {
            RepositoryManager.getInstance().settingsRepo.insert(
                DeviceInfoEntity(
                    "",
                    deviceName,
                    macAddress,
                    5,
                    yyyyMMddStr,
                    timestampMs,
                    System.currentTimeMillis()
                )
            )
        } else {
            RepositoryManager.getInstance().settingsRepo.updateByDateMacKey(
                System.currentTimeMillis(), 5, yyyyMMddStr
            )
        }
        // This RecordEntity takes ten arguments, with sleepTiming and sleepWaking where the other
        // recording handlers pass a single value.
        RepositoryManager.getInstance().userRepo.insert(
            RecordEntity(
                yyyyMMddStr,
                durationMin,
                macAddress,
                1,
                timestampMs,
                dateHhMm,
                sleepTiming,
                sleepWaking,
                -1,
                3
            )
        )
        EventBus.getDefault().post("event_device_upload_blood_pressure")
        EventBus.getDefault().post("event_blood_pressure_test")
    }

    override fun onConnected() {
        EventBus.getDefault().post("event_photograph")
    }

    override fun onBatteryLevel(battery: Int) {
        EventBus.getDefault().post("event_off_measurement")
    }

    override fun onDisconnected() {
        EventBus.getDefault().post("event_music_control_play")
    }

    override fun onPairing() {
        // Each pairing callback sends the language chosen by LanguageDetector through the gated
        // sender sendWhenConnectedAndNotUpgrading.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.appInitSetService.setLanguage(LanguageDetector.detectLanguageType()))
    }

    override fun onVisible(visible: Boolean) {

    }

    override fun onSessionSaved(
        timestampMs: Long,
        dateHhMm: String,
        yyyyMMddStr: String,
        durationMin: Long,
        type: Int,
        tempScaleType: Int,
    ) {
        val deviceName = BleFacade.getSharedInstance()!!.bleApi.deviceName
        val macAddress = BleFacade.getSharedInstance()!!.bleApi.macAddress
        // Category 3 follows the same per-day pattern, and tempScaleType goes into the appended
        // record.
        val activities =
            RepositoryManager.getInstance().settingsRepo.findByDateMacList(3, yyyyMMddStr, macAddress)!!
        if (activities.isEmpty()) {
            RepositoryManager.getInstance().settingsRepo.insert(
                DeviceInfoEntity(
                    "",
                    deviceName,
                    macAddress,
                    3,
                    yyyyMMddStr,
                    timestampMs,
                    System.currentTimeMillis()
                )
            )
        } else {
            RepositoryManager.getInstance().settingsRepo.updateByDateMacKey(
                System.currentTimeMillis(), 3, yyyyMMddStr
            )
        }
        // The final 1 here matches the 2, 3 and 4 that the other recording handlers pass.
        RepositoryManager.getInstance().userRepo.insert(
            RecordEntity(
                yyyyMMddStr, durationMin, macAddress, 1, timestampMs, dateHhMm, tempScaleType, -1, 1
            )
        )
        EventBus.getDefault().post("event_device_upload_heart_rate")
        EventBus.getDefault().post("event_heart_rate_test")
    }

    override fun onSignal(level: Int) {
        // onBatteryLevel, onSignal, onProgress and onMode all post this same key.
        EventBus.getDefault().post("event_off_measurement")
    }

    override fun onGoalUpdated(
        timestampMs: Long,
        timeHhmm: String,
        dateStr: String,
        durationMin: Long,
        tempScaleType: Int,
        temperature: Double,
    ) {
        val deviceName = BleFacade.getSharedInstance()!!.bleApi.deviceName
        val macAddress = BleFacade.getSharedInstance()!!.bleApi.macAddress
        // Category 6 follows the same pattern, keyed by dateStr instead of yyyyMMddStr.
        val activities =
            RepositoryManager.getInstance().settingsRepo.findByDateMacList(6, dateStr, macAddress)!!
        if (activities.isEmpty()) {
            RepositoryManager.getInstance().settingsRepo.insert(
                DeviceInfoEntity(
                    "",
                    deviceName,
                    macAddress,
                    6,
                    dateStr,
                    timestampMs,
                    System.currentTimeMillis()
                )
            )
        } else {
            RepositoryManager.getInstance().settingsRepo.updateByDateMacKey(
                System.currentTimeMillis(), 6, dateStr
            )
        }
        // The Double is stored as tenths in an Int. For example, 36.55 times 10 gives about 365.5,
        // and toInt truncates toward zero to 365.
        val bodyTemperature = (temperature * 10).toInt()
        RepositoryManager.getInstance().userRepo.insert(
            RecordEntity(
                dateStr, durationMin, macAddress, 1, timestampMs, timeHhmm, bodyTemperature, -1, 4
            )
        )
        EventBus.getDefault().post("event_body_temperature")
        EventBus.getDefault().post("event_body_temperature_test")
    }

    override fun onPowerState(on: Boolean) {
        if (on) {
            EventBus.getDefault().post("event_start_find_phone")
        } else {
            EventBus.getDefault().post("event_stop_find_phone")
        }
    }

    override fun onWorkoutSaved(
        timestampMs: Long,
        dateHhMm: String,
        yyyyMMddStr: String,
        durationMin: Long,
        tempScaleType: Int,
        totalCholesterol: Int,
        triglyceride: Int,
        hdl: Int,
        ldl: Int,
    ) {
        // This uses the same upsert as onDayRecorded, against weatherRepo, with four lipid values
        // plus tempScaleType.
        val startTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm", "$yyyyMMddStr $dateHhMm")
        val habitList = RepositoryManager.getInstance().weatherRepo.findByTimestamp(startTime)!!
        if (habitList.isEmpty()) {
            RepositoryManager.getInstance().weatherRepo.insert(
                BloodLipidsEntity(
                    startTime,
                    yyyyMMddStr,
                    dateHhMm,
                    totalCholesterol,
                    triglyceride,
                    hdl,
                    ldl,
                    tempScaleType,
                    1,
                    System.currentTimeMillis()
                )
            )
        } else {
            // As in onDayRecorded, the update selects by the date and time strings and the
            // constant 1, not by startTime.
            RepositoryManager.getInstance().weatherRepo.updateByData(
                totalCholesterol,
                triglyceride,
                hdl,
                ldl,
                tempScaleType,
                System.currentTimeMillis(),
                yyyyMMddStr,
                dateHhMm,
                1
            )
        }
    }

    override fun onEnabled(on: Boolean) {
        // Each boolean value posts one of two camera keys.
        if (on) {
            EventBus.getDefault().post("event_open_camera")
        } else {
            EventBus.getDefault().post("event_close_camera")
        }

    }

    override fun onMessage(address: String) {

    }

    override fun onProgress(maxLen: Int) {
        EventBus.getDefault().post("event_off_measurement")
    }

    override fun onCancel() {
        // onDisconnected, onCancel, onClose and onAbort each post a fixed music control key.
        EventBus.getDefault().post("event_music_control_prev")

    }

    override fun onClose() {
        EventBus.getDefault().post("event_music_control_pause")
    }

    override fun onMode(mode: Int) {
        EventBus.getDefault().post("event_off_measurement")
    }

    override fun onSync() {
        // Sends the device time command through the same gated sender as onPairing.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.appInitSetService.setDeviceTime())
    }

    override fun onAbort() {
        EventBus.getDefault().post("event_music_control_next")
    }
}
