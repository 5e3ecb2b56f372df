/*
 * Receives batches of health readings from the connected device through the SportRecordListener
 * callbacks, stores them in local repositories, then posts a string event on the default EventBus.
 * Each list callback casts every element to one record class and maps it to an entity. Most
 * callbacks also make sure a per-day DeviceInfoEntity row exists for the date and device address
 * under a numeric kind code. Readings are bulk inserted when nothing is stored yet; otherwise each
 * one is looked up and inserted or updated on its own. Device address and name are read from
 * DeviceManager's current device during each call, and all repository calls block the calling
 * thread.
 */
package app.callback

import android.text.TextUtils
import app.util.DateUtils
import app.util.PrefsStore
import com.talvofen.db.entity.BloodLipidsEntity
import com.talvofen.db.entity.BloodSugarEntity
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.db.entity.SleepRecordEntity
import com.talvofen.db.entity.SportEntity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.db.entity.TodayStepEntity
import com.talvofen.db.entity.UricAcidEntity
import com.talvofen.kernel.CommonUtils
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.protocol.model.record.BloodLipidsRecord
import com.talvofen.protocol.model.record.BloodOxygenRecord
import com.talvofen.protocol.model.record.BloodPressureRecord
import com.talvofen.protocol.model.record.BloodSugarRecord
import com.talvofen.protocol.model.record.BodyTemperatureRecord
import com.talvofen.protocol.model.record.HeartRateRecord
import com.talvofen.protocol.model.record.SleepRecord
import com.talvofen.protocol.model.record.SportRecord
import com.talvofen.protocol.model.record.StepRecord
import com.talvofen.protocol.model.record.UricAcidRecord
import device.callback.SportRecordListener
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Holds no state of its own. Everything it writes goes through singleton repositories and
 * preferences, so a batch delivered twice relies on the duplicate lookups in each callback.
 */
class DeviceDataUploader : SportRecordListener {

    /**
     * Ignores its argument, as onTotals does; only the list callbacks and onSummary write data.
     */
    override fun onRecord(record: SportRecord) {}

    /**
     * Every element must be a BloodPressureRecord, or the cast throws ClassCastException. A null
     * or empty list writes nothing and posts no event. The first record's date and timestamp key
     * the per-day settings row.
     */
    override fun onLaps(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as BloodPressureRecord).date
            val timestamp = (list[0] as BloodPressureRecord).timeStamp
            // Read on every call, so the entities and the settings row carry whatever device is
            // current when the batch arrives.
            val deviceAddress = DeviceManager.getInstance().currentDevice.address
            val deviceName = DeviceManager.getInstance().currentDevice.deviceName
            val records = ArrayList<RecordEntity>()
            for (i in list.indices) {
                val bpRecord = list[i] as BloodPressureRecord
                val time = CommonUtils.formatHourMinute(bpRecord.seconds.toInt())
                // This shadows the first-record timestamp above, so each entity keeps its own
                // record's timestamp while the settings row gets the first record's.
                val timestamp = bpRecord.timeStamp
                val seconds = bpRecord.seconds
                val bloodPressureHigh = bpRecord.high
                val bloodPressureLow = bpRecord.low
                val type = bpRecord.type
                // The trailing 3 is the same code passed to findByDate and findByDateRangePaged
                // below, so rows written here are the ones those lookups find.
                records.add(
                    RecordEntity(
                        bpRecord.date, timestamp, deviceAddress, 1, seconds, time,
                        bloodPressureHigh, bloodPressureLow, type, 3
                    )
                )
            }
            // Looks up the settings row with kind code 5 for the first record's date and this
            // address. The !! throws NullPointerException if the repository returns null.
            val deviceInfoEntities =
                RepositoryManager.getInstance().getSettingsRepo().findByDateMacList(5, date, deviceAddress)!!
            if (deviceInfoEntities.isEmpty()) {
                // Created only once per date and address, with an empty first field and the
                // current time as the last field.
                RepositoryManager.getInstance().getSettingsRepo().insert(
                    DeviceInfoEntity(
                        "",
                        deviceName,
                        deviceAddress,
                        5,
                        date,
                        timestamp,
                        System.currentTimeMillis()
                    )
                )
            }
            // Emptiness is checked once, for the first record's date only. When that day holds no
            // kind-3 rows, the whole batch goes in through one insertWithFriends call without
            // per-record checks.
            val recordEntities = RepositoryManager.getInstance().getUserRepo().findByDate(date, 3)!!
            if (recordEntities.isEmpty()) {
                RepositoryManager.getInstance().getUserRepo().insertWithFriends(records)
            } else {
                for (r in records) {
                    // A record counts as already stored when a row matches its date, timestamp,
                    // high value (widened to Long), low value and kind 3. Records inserted earlier
                    // in this loop are matched as well.
                    val recordsSame =
                        RepositoryManager.getInstance().getUserRepo().findByDateRangePaged(
                            r.date, r.timestamp, r.highPressure.toLong(), r.lowPressure, 3
                        )!!
                    if (recordsSame.isEmpty()) {
                        RepositoryManager.getInstance().getUserRepo().insert(r)
                        // Runs once per newly inserted record and touches the settings row by kind
                        // 5 and date only; no address is passed.
                        RepositoryManager.getInstance().getSettingsRepo().updateByDateMacKey(
                            System.currentTimeMillis(),
                            5,
                            date
                        )
                    }
                }
            }
            // Posted whenever the list was non-empty, even if every record was a duplicate and
            // nothing was written.
            EventBus.getDefault().post("event_device_upload_blood_pressure")
        }
    }

    /**
     * Every element must be a BloodSugarRecord. No settings row is kept and no device address is
     * stored. Rows are keyed by a timestamp built from the first record's date and each record's
     * formatted time.
     */
    override fun onSplits(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as BloodSugarRecord).date
            val bloodSugarEntities = ArrayList<BloodSugarEntity>()
            for (i in list.indices) {
                val bloodSugarRecord = list[i] as BloodSugarRecord
                val time = CommonUtils.formatHourMinute(bloodSugarRecord.seconds.toInt())
                // The first record's date and this record's time are joined with a space and
                // parsed with the minute-level pattern. Any two readings whose formatted times
                // match therefore get the same timestamp.
                val timestamp =
                    DateUtils.parseToMillis("yyyy-MM-dd HH:mm", "$date $time")
                val value = bloodSugarRecord.bs
                val status = bloodSugarRecord.measurementState
                val createTime = System.currentTimeMillis()
                // date!! and time!! throw NullPointerException when either is null, before
                // anything is written.
                bloodSugarEntities.add(
                    BloodSugarEntity(
                        timestamp, date!!, time!!, value, status,
                        1, createTime
                    )
                )
            }

            // The lookup goes by timestamp, but an existing row is updated by date, time and the
            // constant 1. For two readings with the same formatted time, the first is inserted and
            // the second overwrites its value and status.
            for (bloodSugarEntity in bloodSugarEntities) {
                val entities = RepositoryManager.getInstance().getMessageRepo().findByTimestamp(bloodSugarEntity.timestamp)!!
                if (entities.isEmpty()) {
                    RepositoryManager.getInstance().getMessageRepo().insert(bloodSugarEntity)
                } else {
                    RepositoryManager.getInstance().getMessageRepo().updateByData(
                        bloodSugarEntity.value,
                        bloodSugarEntity.measurementStatus,
                        System.currentTimeMillis(),
                        bloodSugarEntity.date,
                        bloodSugarEntity.time,
                        1
                    )
                }
            }
            // Posted for any non-empty list, whether rows were inserted or updated.
            EventBus.getDefault().post("event_upload_blood_sugar")
        }
    }

    /**
     * Keeps a single today-step row. It stamps the row with the phone's current date, not a date
     * from the device. The arguments go into TodayStepEntity in a different order than they arrive
     * (calories, distance, step).
     */
    override fun onSummary(
        step: Int,
        distance: Int,
        calories: Int,
        exerciseDuration: Int,
        stand: Int
    ) {
        val currentTimeMillis = Date()
        val date = DateUtils.formatDate(currentTimeMillis, "yyyy-MM-dd")
        // Deleting first leaves at most the one row inserted next. If the insert throws after
        // this, no today row remains.
        RepositoryManager.getInstance().getFileRepo().deleteAllTodaySteps()
        RepositoryManager.getInstance().getFileRepo().insertTodayStep(
            TodayStepEntity(
                date!!,
                System.currentTimeMillis(),
                calories,
                distance,
                step,
                exerciseDuration,
                stand
            )
        )
        // The same event string is posted by onHeartRates, so a listener cannot tell which of the
        // two wrote.
        EventBus.getDefault().post("event_device_upload_step_record")
    }

    override fun onTotals(
        step: Int,
        distance: Int,
        calories: Int,
        exerciseDuration: Int,
        stand: Int
    ) {
    }

    /**
     * Every element must be a BloodOxygenRecord. Readings with bo of zero or below are dropped;
     * for values 97, 0, 95 only two entities are built.
     */
    override fun onPauses(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as BloodOxygenRecord).date
            val timestamp = (list[0] as BloodOxygenRecord).timeStamp
            val deviceAddress = DeviceManager.getInstance().currentDevice.address
            val deviceName = DeviceManager.getInstance().currentDevice.deviceName
            val records = ArrayList<RecordEntity>()
            for (i in list.indices) {
                val boRecord = list[i] as BloodOxygenRecord
                // If every reading is dropped, the settings row is still created, an empty list
                // may be bulk inserted, and the event is still posted.
                if (boRecord.bo > 0) {
                    val time = CommonUtils.formatHourMinute(boRecord.seconds.toInt())
                    val seconds = boRecord.seconds
                    val bloodOxygen = boRecord.bo
                    val type = boRecord.type
                    // Every entry takes the date and day timestamp of the first record
                    records.add(
                        RecordEntity(
                            date, timestamp, deviceAddress, 1, seconds, time,
                            bloodOxygen, type, 2
                        )
                    )
                }
            }
            // Same per-day settings row handling as the other kinds, here under kind code 4.
            val deviceInfoEntities =
                RepositoryManager.getInstance().getSettingsRepo().findByDateMacList(
                    4, date, deviceAddress
                )!!
            if (deviceInfoEntities.isEmpty()) {
                RepositoryManager.getInstance().getSettingsRepo().insert(
                    DeviceInfoEntity(
                        "", deviceName, deviceAddress,
                        4, date,
                        timestamp, System.currentTimeMillis()
                    )
                )
            }
            // Checks for existing rows of kind 2 on the first record's date; none means the
            // filtered batch is inserted in one call.
            val recordEntities = RepositoryManager.getInstance().getUserRepo().findByDate(date, 2)!!
            if (recordEntities.isEmpty()) {
                RepositoryManager.getInstance().getUserRepo().insertWithFriends(records)
            } else {

                // The duplicate key is the date, the reading's own second of the day and its value.
                // A reading already stored under that key, including one inserted earlier in this
                // loop, is skipped.
                for (r in records) {
                    val recordsSame =
                        RepositoryManager.getInstance().getUserRepo().findByDateRange(
                            r.date, r.timestamp, r.value.toLong(), 2
                        )!!
                    if (recordsSame.isEmpty()) {
                        RepositoryManager.getInstance().getUserRepo().insert(r)
                        // Refreshes the kind-4 settings row's time once per newly inserted
                        // reading, keyed by date only.
                        RepositoryManager.getInstance().getSettingsRepo().updateByDateMacKey(
                            System.currentTimeMillis(),
                            4, date
                        )
                    }
                }
            }
            // Posted for any non-empty list, even when nothing new was stored.
            EventBus.getDefault().post("event_device_upload_blood_oxygen")
        }
    }

    /**
     * Every element must be a SleepRecord. Each segment becomes one SleepRecordEntity, and the
     * segment durations are summed into day totals for the settings row.
     */
    override fun onSegments(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val deviceAddress = DeviceManager.getInstance().currentDevice.address
            val deviceName = DeviceManager.getInstance().currentDevice.deviceName
            val date = (list[0] as SleepRecord).date
            // Parsed from the date alone, so all entities in the batch share the same day
            // timestamp.
            val timestamp = DateUtils.parseTimestamp(date, "yyyy-MM-dd")
            val records = ArrayList<SleepRecordEntity>()
            var totalTime = 0
            var totalDeep = 0
            var totalLight = 0
            var totalWake = 0
            for (i in list.indices) {
                val sleepRecord = list[i] as SleepRecord
                val deep = sleepRecord.deepTime
                val light = sleepRecord.lightTime
                val wake = sleepRecord.wakeTime
                // Totals add up across segments. Segments of deep 60, light 120, wake 10 and deep
                // 30, light 90, wake 0 give totalTime 310, totalDeep 90, totalLight 210 and
                // totalWake 10.
                totalTime += deep + light + wake
                totalDeep += deep
                totalLight += light
                totalWake += wake
                records.add(
                    SleepRecordEntity(
                        date, timestamp, deviceAddress!!,
                        sleepRecord.startTime, sleepRecord.endTime,
                        deep, light, wake, 1
                    )
                )
            }
            // Looks up the kind-2 settings row for this date and address.
            val deviceInfoEntities =
                RepositoryManager.getInstance().getSettingsRepo().findByDateMacList(
                    2, date,
                    deviceAddress
                )!!
            if (deviceInfoEntities.isEmpty()) {
                // Uses the longer argument list that carries the four totals, and passes the date
                // before the kind code.
                RepositoryManager.getInstance().getSettingsRepo().insert(
                    DeviceInfoEntity(
                        "", deviceName, deviceAddress, date, 2,
                        timestamp,
                        System.currentTimeMillis(), totalTime, totalDeep, totalLight, totalWake
                    )
                )
            }
            // Checks the whole sleep table, not just this day. Only a completely empty table takes
            // the bulk insert path.
            val recordEntities = RepositoryManager.getInstance().getHealthRepo().getAllSleepRecords()!!
            if (recordEntities.isEmpty()) {
                RepositoryManager.getInstance().getHealthRepo().insertSleepRecords(records)
            } else {
                for (r in records) {
                    // A segment is a duplicate when a row has the same date, device address and
                    // start time.
                    val recordsSame = RepositoryManager.getInstance().getHealthRepo().getSleepRecordsByDateRange(
                        r.date, r.deviceAddress, r.startTime
                    )!!
                    if (recordsSame.isEmpty()) {
                        RepositoryManager.getInstance().getHealthRepo().insertSleepRecord(r)
                        // Writes the whole-batch totals, not just the new segment's, and repeats
                        // this for every newly inserted segment.
                        RepositoryManager.getInstance().getSettingsRepo().updateByDateMacValues(
                            totalTime, totalDeep, totalLight, totalWake, System.currentTimeMillis(),
                            2, date, deviceAddress
                        )
                    }
                }
            }
            // Posted for any non-empty list.
            EventBus.getDefault().post("event_device_upload_sleep_record")
        }
    }

    /**
     * Every element must be a BodyTemperatureRecord. It follows the same path as onLaps: settings
     * kind 6, record kind 4, and a duplicate key of date, timestamp, value and kind.
     */
    override fun onRoutes(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as BodyTemperatureRecord).date
            val timestamp = (list[0] as BodyTemperatureRecord).timeStamp
            val deviceAddress = DeviceManager.getInstance().currentDevice.address
            val deviceName = DeviceManager.getInstance().currentDevice.deviceName
            val records = ArrayList<RecordEntity>()
            for (i in list.indices) {
                val btRecord = list[i] as BodyTemperatureRecord
                val time = CommonUtils.formatHourMinute(btRecord.seconds.toInt())
                // Shadows the first-record timestamp, so each entity keeps its own while the
                // settings row uses the first record's.
                val timestamp = btRecord.timeStamp
                val seconds = btRecord.seconds
                val temperature = btRecord.temperature
                val type = btRecord.type
                records.add(
                    RecordEntity(
                        btRecord.date, timestamp, deviceAddress, 1, seconds, time,
                        temperature, type, 4
                    )
                )
            }
            // Looks up the kind-6 settings row for the first record's date and this address; it is
            // created only when missing.
            val deviceInfoEntities =
                RepositoryManager.getInstance().getSettingsRepo().findByDateMacList(
                    6, date, deviceAddress
                )!!
            if (deviceInfoEntities.isEmpty()) {
                RepositoryManager.getInstance().getSettingsRepo().insert(
                    DeviceInfoEntity(
                        "", deviceName, deviceAddress,
                        6, date, timestamp, System.currentTimeMillis()
                    )
                )
            }
            // Bulk inserts when the first record's date has no kind-4 rows.
            val recordEntities = RepositoryManager.getInstance().getUserRepo().findByDate(date, 4)!!
            if (recordEntities.isEmpty()) {
                RepositoryManager.getInstance().getUserRepo().insertWithFriends(records)
            } else {
                for (r in records) {
                    // Matches on date, timestamp, value widened to Long, and kind 4; records
                    // already inserted in this loop count too.
                    val recordsSame =
                        RepositoryManager.getInstance().getUserRepo().findByDateRange(
                            r.date, r.timestamp, r.value.toLong(), 4
                        )!!
                    if (recordsSame.isEmpty()) {
                        RepositoryManager.getInstance().getUserRepo().insert(r)
                        // Refreshes the kind-6 settings row's time by date only, once per new
                        // record.
                        RepositoryManager.getInstance().getSettingsRepo().updateByDateMacKey(
                            System.currentTimeMillis(),
                            6, date
                        )
                    }
                }
            }
            // Posted for any non-empty list.
            EventBus.getDefault().post("event_body_temperature")
        }
    }

    /**
     * Every element must be a StepRecord. The list index i is stored as the record's slot, and all
     * records share the first record's date and its parsed day timestamp. Totals across all slots
     * feed the kind-1 settings row along with the user's goals.
     */
    override fun onHeartRates(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as StepRecord).date
            val dateTimestamp = DateUtils.parseTimestamp(date, "yyyy-MM-dd")
            val deviceAddress = DeviceManager.getInstance().currentDevice.address
            val deviceName = DeviceManager.getInstance().currentDevice.deviceName
            val records = ArrayList<StepRecordEntity>()
            var totalStep = 0
            var totalDistance = 0
            var totalCalorie = 0
            var totalExerciseDuration = 0
            var totalStand = 0
            for (i in list.indices) {
                val stepRecord = list[i] as StepRecord
                // Sums use Int, so a very large batch would wrap around instead of failing.
                totalStep += stepRecord.step
                totalDistance += stepRecord.distance
                totalCalorie += stepRecord.calorie
                totalExerciseDuration += stepRecord.exerciseDuration
                totalStand += stepRecord.stand
                records.add(
                    StepRecordEntity(
                        date, dateTimestamp, deviceAddress, i,
                        stepRecord.calorie, stepRecord.distance, stepRecord.step,
                        stepRecord.exerciseDuration, stepRecord.stand,
                        1
                    )
                )
            }
            // Each goal falls back to its default when unset. The result is cast to Int or Long,
            // and a stored value of another type throws ClassCastException.
            val stepGoal =
                PrefsStore.getInstance()
                    .get("key_user_step_target", 5000) as Int
            // The distance and calorie goals are read as Long and narrowed with toInt when
            // written, so the default 15L becomes 15.
            val distanceGoal =
                PrefsStore.getInstance()
                    .get("key_user_distance_target", 15L) as Long
            val calorieGoal =
                PrefsStore.getInstance()
                    .get("key_user_consumption_target", 4000L) as Long
            val exerciseDurationGoal =
                PrefsStore.getInstance()
                    .get("key_user_exercise_target", 50) as Int
            val standGoal =
                PrefsStore.getInstance()
                    .get("key_user_standing_target", 8) as Int
            val deviceInfoEntities =
                RepositoryManager.getInstance().getSettingsRepo().findByDateMacList(1, date, deviceAddress)!!
            // A new settings row takes the totals and goals as they are now.
            if (deviceInfoEntities.isEmpty()) {
                RepositoryManager.getInstance().getSettingsRepo().insert(
                    DeviceInfoEntity(
                        "", deviceName, deviceAddress, 1, date,
                        dateTimestamp,
                        System.currentTimeMillis(),
                        totalStep, totalDistance,
                        totalCalorie, totalExerciseDuration,
                        totalStand, stepGoal, distanceGoal.toInt(), calorieGoal.toInt(),
                        exerciseDurationGoal, standGoal
                    )
                )
            } else {
                // An existing row is refreshed only when the batch date equals today's date on the
                // phone. For earlier days the totals first written are kept.
                if (TextUtils.equals(date, DateUtils.formatDate(Date(), "yyyy-MM-dd"))) {
                    RepositoryManager.getInstance().getSettingsRepo().updateAllFieldsByDateMac(
                        1, totalStep, totalDistance, totalCalorie,
                        totalExerciseDuration, totalStand, stepGoal, distanceGoal.toInt(),
                        calorieGoal.toInt(), exerciseDurationGoal, standGoal,
                        System.currentTimeMillis(), date, deviceAddress
                    )
                }
            }
            // A day with no stored hourly rows gets the batch inserted as is. Otherwise each hour
            // with a row is updated in place, the others are added.
            val recordEntities = RepositoryManager.getInstance().getOtaRepo().getStepRecordsByDate(date)!!
            // getStepRecordsByDate returns slots for this date only, and !! throws if it returns
            // null.
            if (recordEntities.isEmpty()) {
                RepositoryManager.getInstance().getOtaRepo().insertStepRecords(records)
            } else {
                // One step record per hour of the day
                for (i in records.indices) {
                    // Both lists are indexed by hour slot (the stored rows come ordered by hour); an
                    // hour the day has no row for yet is added. A stored hour with zero steps takes
                    // the incoming record whenever the incoming step count is non-zero.
                    if (i >= recordEntities.size) {
                        // Adds an hour the stored day does not have yet.
                        RepositoryManager.getInstance().getOtaRepo().insertStepRecords(listOf(records[i]))
                    } else if (recordEntities[i].step == 0 && (records[i] as StepRecordEntity).step != 0) {
                        // Replaces the stored empty hour with the incoming one, for example stored
                        // 0 steps and incoming 250.
                        RepositoryManager.getInstance().getOtaRepo().updateStepRecord(records[i])
                    } else {
                        // Merging needs all three conditions: a non-zero stored count, a different
                        // count, and a different device address. Stored 400 from one address and
                        // incoming 250 from another are merged to 650.
                        if (recordEntities[i].step != 0 && recordEntities[i].step != (records[i] as StepRecordEntity).step && !TextUtils.equals(
                                recordEntities[i].deviceAddress,
                                (records[i] as StepRecordEntity).deviceAddress
                            )
                        ) {
                            // The merged entity is the incoming record with the stored values
                            // added, so the row is written with the sums.
                            val mergeEntity = mergeStepEntity(records, i, recordEntities)
                            RepositoryManager.getInstance().getOtaRepo().updateStepRecord(mergeEntity)
                        } else {
                            // Covers a zero incoming count, an equal count, or the same device.
                            // Stored 400 with incoming 250 from the same address ends as 250.
                            RepositoryManager.getInstance().getOtaRepo().updateStepRecord(records[i])
                        }
                    }
                }
            }
            // Posted for any non-empty list; onSummary posts the same event.
            EventBus.getDefault().post("event_device_upload_step_record")
        }
    }

    // Adds the stored values of the same hour to the incoming record and returns it
    fun mergeStepEntity(
        records: List<StepRecordEntity>,
        i: Int,
        recordEntities: List<StepRecordEntity>
    ): StepRecordEntity {
        // This is the same object as records[i], not a copy, so the element in the incoming list
        // is changed and also returned.
        val updateEntity = records[i]
        // Each field is the incoming value plus the stored one at the same index; 250 incoming and
        // 400 stored give 650. Int sums wrap on overflow.
        updateEntity.step = records[i].step + recordEntities[i].step
        updateEntity.calorie = records[i].calorie + recordEntities[i].calorie
        updateEntity.distance = records[i].distance + recordEntities[i].distance
        updateEntity.exerciseDuration =
            records[i].exerciseDuration + recordEntities[i].exerciseDuration
        updateEntity.stand = records[i].stand + recordEntities[i].stand
        return updateEntity
    }

    /**
     * Every element must be a SportRecord. No settings row is kept. Each record becomes a
     * SportEntity dated by its end date, with its end timestamp also used as the day timestamp.
     */
    override fun onSpeeds(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val deviceAddress = DeviceManager.getInstance().currentDevice.address
            val records = ArrayList<SportEntity>()
            // Read once before the loop, so ids in one batch are this time plus the index.
            val currentTimeMillis = System.currentTimeMillis()
            for (i in list.indices) {
                val sportRecord = list[i] as SportRecord
                val sportRecordsEntity = SportEntity()
                // Calorie, distance and step are narrowed with toInt and duration with toLong.
                sportRecordsEntity.calorie = sportRecord.calorie.toInt()
                sportRecordsEntity.deviceAddress = deviceAddress
                sportRecordsEntity.date = sportRecord.endDate
                sportRecordsEntity.type = sportRecord.type
                sportRecordsEntity.startTime = sportRecord.startTimeStamp
                sportRecordsEntity.endTime = sportRecord.endTimeStamp
                sportRecordsEntity.dateTimestamp = sportRecord.endTimeStamp
                sportRecordsEntity.distance = sportRecord.distance.toInt()
                sportRecordsEntity.duration = sportRecord.duration.toLong()
                sportRecordsEntity.step = sportRecord.step.toInt()
                sportRecordsEntity.averageHr = sportRecord.averageHr
                // With the time read as T, three records get the ids "T", "T+1" and "T+2" as
                // numbers, so ids are distinct within a batch. A later batch whose T falls within
                // the earlier batch's count can repeat an id.
                sportRecordsEntity.sportId = (i + currentTimeMillis).toString()
                sportRecordsEntity.dataSources = 1
                sportRecordsEntity.status = 0
                records.add(sportRecordsEntity)
            }
            // Only rows with data source 1 decide the bulk path; this call has no !! and its
            // result is used directly.
            val sportRecordEntities = RepositoryManager.getInstance().getSleepRepo().getSportsByDataSource(1)
            if (sportRecordEntities.isEmpty()) {
                RepositoryManager.getInstance().getSleepRepo().insertSports(records)
            } else {
                for (r in records) {
                    val recordsSame =
                        RepositoryManager.getInstance().getSleepRepo().getSportsByTimeRange(r.startTime, r.endTime)
                    if (recordsSame.isEmpty()) {
                        RepositoryManager.getInstance().getSleepRepo().insertSport(r)
                    }
                }
            }
            // Posted for any non-empty list.
            EventBus.getDefault().post("event_device_upload_sport_record")
        }
    }

    /**
     * Every element must be a HeartRateRecord. It follows the onLaps path with settings kind 3,
     * record kind 1, and a duplicate key of date, timestamp, value and kind.
     */
    override fun onAltitudes(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as HeartRateRecord).date
            val timestamp = (list[0] as HeartRateRecord).timeStamp
            val deviceAddress = DeviceManager.getInstance().currentDevice.address
            val deviceName = DeviceManager.getInstance().currentDevice.deviceName
            val records = ArrayList<RecordEntity>()
            for (i in list.indices) {
                val hrRecord = list[i] as HeartRateRecord
                val time = CommonUtils.formatHourMinute(hrRecord.seconds.toInt())
                // Shadows the first-record timestamp; each entity keeps its own and the settings
                // row uses the first.
                val timestamp = hrRecord.timeStamp
                val seconds = hrRecord.seconds
                val hr = hrRecord.hr
                val type = hrRecord.type
                records.add(
                    RecordEntity(
                        hrRecord.date, timestamp, deviceAddress, 1, seconds, time,
                        hr, type, 1
                    )
                )
            }
            // Looks up the kind-3 settings row for the first record's date and this address; it is
            // inserted only when missing.
            val deviceInfoEntities =
                RepositoryManager.getInstance().getSettingsRepo().findByDateMacList(3, date, deviceAddress)!!
            if (deviceInfoEntities.isEmpty()) {
                RepositoryManager.getInstance().getSettingsRepo().insert(
                    DeviceInfoEntity(
                        "", deviceName, deviceAddress,
                        3, date, timestamp, System.currentTimeMillis()
                    )
                )
            }
            // Bulk inserts when the first record's date holds no kind-1 rows.
            val recordEntities = RepositoryManager.getInstance().getUserRepo().findByDate(date, 1)!!
            if (recordEntities.isEmpty()) {
                RepositoryManager.getInstance().getUserRepo().insertWithFriends(records)
            } else {
                for (r in records) {
                    // The value is widened to Long for the match; an equal reading at the same
                    // date and timestamp is skipped.
                    val recordsSame =
                        RepositoryManager.getInstance().getUserRepo().findByDateRange(
                            r.date, r.timestamp, r.value.toLong(), 1
                        )!!
                    if (recordsSame.isEmpty()) {
                        RepositoryManager.getInstance().getUserRepo().insert(r)
                        // Refreshes the kind-3 settings row's time by date only, once per new
                        // record.
                        RepositoryManager.getInstance().getSettingsRepo().updateByDateMacKey(
                            System.currentTimeMillis(),
                            3, date
                        )
                    }
                }
            }
            // Posted for any non-empty list.
            EventBus.getDefault().post("event_device_upload_heart_rate")
        }
    }

    /**
     * Every element must be a BloodLipidsRecord. It follows the onSplits path: a minute-level
     * timestamp from the first record's date and each time, a lookup by timestamp, then insert or
     * update.
     */
    override fun onCadences(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as BloodLipidsRecord).date
            val bloodLipidsEntities = ArrayList<BloodLipidsEntity>()
            for (i in list.indices) {
                val bloodLipidsRecord = list[i] as BloodLipidsRecord
                val time = CommonUtils.formatHourMinute(bloodLipidsRecord.seconds.toInt())
                // Readings with equal formatted times share one timestamp, so the later one
                // updates the row the earlier one inserted.
                val timestamp =
                    DateUtils.parseToMillis("yyyy-MM-dd HH:mm", "$date $time")
                val cholesterol = bloodLipidsRecord.totalCholesterol
                val triglyceride = bloodLipidsRecord.triglycerides
                val highDensity = bloodLipidsRecord.highDensity
                val lowDensity = bloodLipidsRecord.lowDensity
                val status = bloodLipidsRecord.measurementState
                val createTime = System.currentTimeMillis()
                // date!! and time!! throw NullPointerException when either is null.
                bloodLipidsEntities.add(
                    BloodLipidsEntity(
                        timestamp, date!!, time!!, cholesterol, triglyceride,
                        highDensity, lowDensity, status, 1, createTime
                    )
                )
            }
            for (bloodLipidsEntity in bloodLipidsEntities) {
                // Found by timestamp, but updated below by date, time and the constant 1.
                val bloodEntities =
                    RepositoryManager.getInstance().getWeatherRepo().findByTimestamp(bloodLipidsEntity.timestamp)!!
                if (bloodEntities.isEmpty()) {
                    RepositoryManager.getInstance().getWeatherRepo().insert(bloodLipidsEntity)
                } else {
                    // All four lipid values and the status are overwritten together, with the
                    // current time.
                    RepositoryManager.getInstance().getWeatherRepo().updateByData(
                        bloodLipidsEntity.totalCholesterol,
                        bloodLipidsEntity.triglycerides,
                        bloodLipidsEntity.highDensity,
                        bloodLipidsEntity.lowDensity,
                        bloodLipidsEntity.measurementStatus,
                        System.currentTimeMillis(),
                        bloodLipidsEntity.date,
                        bloodLipidsEntity.time,
                        1
                    )
                }
            }
            // Posted for any non-empty list.
            EventBus.getDefault().post("event_upload_blood_lipids")
        }
    }

    /**
     * Every element must be a UricAcidRecord. It follows the onSplits path with an extra body
     * status and an empty string field.
     */
    override fun onDistances(list: MutableList<*>?) {
        if (!list.isNullOrEmpty()) {
            val date = (list[0] as UricAcidRecord).date
            val uricAcidEntities = ArrayList<UricAcidEntity>()
            for (i in list.indices) {
                val record = list[i] as UricAcidRecord
                val time = CommonUtils.formatHourMinute(record.seconds.toInt())
                // Built from the first record's date and this record's time at minute precision,
                // so equal times collide.
                val timestamp =
                    DateUtils.parseToMillis("yyyy-MM-dd HH:mm", "$date $time")
                val value = record.uricAcid
                val status = record.measurementState
                val bodyStatus = record.state
                val createTime = System.currentTimeMillis()
                // date!! and time!! throw NullPointerException when either is null.
                uricAcidEntities.add(
                    UricAcidEntity(
                        timestamp, date!!, time!!, value, status, bodyStatus,
                        "", 1, createTime
                    )
                )
            }
            for (uricAcidEntity in uricAcidEntities) {
                // Found by timestamp; an existing row is updated by date, time and 1, and its
                // string field is set back to empty.
                val entities = RepositoryManager.getInstance().getAlarmRepo().getUricAcidByTimestamp(uricAcidEntity.timestamp)!!
                if (entities.isEmpty()) {
                    RepositoryManager.getInstance().getAlarmRepo().insertUricAcid(uricAcidEntity)
                } else {
                    RepositoryManager.getInstance().getAlarmRepo().updateUricAcid(
                        uricAcidEntity.value,
                        uricAcidEntity.measurementStatus,
                        uricAcidEntity.bodyStatus,
                        "",
                        System.currentTimeMillis(),
                        uricAcidEntity.date,
                        uricAcidEntity.time,
                        1
                    )
                }
            }
            // Posted for any non-empty list, whether rows were inserted or updated.
            EventBus.getDefault().post("event_upload_uric_acid")
        }
    }
}
