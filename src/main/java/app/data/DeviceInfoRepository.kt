/*
 * Reads and writes per-day device activity rows and turns them into fixed-length calendar lists
 * for a month or a week. The two observe methods subscribe to a DAO flowable. On each emission a
 * companion helper builds the per-day list, drops each loaded row into its day slot and posts the
 * result to the caller's LiveData. Each observe call ends its predecessor of the same kind, so at
 * most one month and one week subscription stay alive. The other methods forward lookups, inserts
 * and field updates to the DAO unchanged.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.AppDataBase
import com.talvofen.db.CustomDisposable
import com.talvofen.db.dao.DeviceInfoDao
import com.talvofen.db.entity.DeviceInfoEntity
import app.util.DateUtils
import io.reactivex.disposables.CompositeDisposable

class DeviceInfoRepository {
    private val dao: DeviceInfoDao
    // The subscription of the last month and week range asked for; a new range ends the old one, so a later
    // device_info write no longer posts an old range.
    private var monthDisposable: CompositeDisposable? = null
    private var weekDisposable: CompositeDisposable? = null

    init {
        dao = AppDataBase.getInstance()!!.deviceInfoDao()
    }

    fun findByDateList(dateType: Int, date: String?): List<DeviceInfoEntity> {
        return dao.findByDateList(dateType, date)
    }

    fun findByDateMacList(dateType: Int, date: String?, mac: String?): List<DeviceInfoEntity> {
        return dao.findByDateMacList(dateType, date, mac)
    }

    fun observeDateList(
        dateType: Int,
        date: String?,
        mac: String?,
        findDeviceInfoLiveData: MutableLiveData<List<DeviceInfoEntity>>
    ) {
        val flowable = dao.findByDateListFlowable(dateType, date, mac)
        monthDisposable?.dispose()
        // The returned disposable is stored so the next call can end it. Each emitted list is laid
        // out into a fresh month-long list.
        monthDisposable = CustomDisposable.addDisposable(flowable) { deviceInfos ->
            fillDateRange(date, findDeviceInfoLiveData, deviceInfos)
        }
    }

    fun observeWeek(
        dateType: Int,
        date: String?,
        mac: String?,
        findDeviceInfoLiveData: MutableLiveData<List<DeviceInfoEntity>>
    ) {
        val flowable = dao.findByDateListFlowable(dateType, date, mac)
        // These seven placeholders are created once; each emission fills its own copy of the list,
        // so an entry from an earlier emission does not carry over.
        val deviceInfoEntityList = ArrayList<DeviceInfoEntity>()
        // The placeholders run for seven days in a row from the week start for date. For example,
        // a start on the 3rd yields the 3rd through the 9th.
        val weekStart = DateUtils.getWeekStart(date)
        for (i in 0..6) {
            val dateStr = DateUtils.formatDate(
                DateUtils.addDays(DateUtils.parseDate(weekStart, "yyyy-MM-dd"), i),
                "yyyy-MM-dd"
            )
            val deviceInfoEntity = DeviceInfoEntity()
            deviceInfoEntity.date = dateStr
            deviceInfoEntityList.add(deviceInfoEntity)
        }


        weekDisposable?.dispose()
        // The copy is shallow and the placeholder objects are shared. That holds up only because
        // mapToDateSlots replaces slots and never edits an entity.
        weekDisposable = CustomDisposable.addDisposable(flowable) { deviceInfos ->
            mapToDateSlots(ArrayList(deviceInfoEntityList), findDeviceInfoLiveData, deviceInfos)
        }
    }


    fun updateByDateMacValues(
        step: Int, calorie: Int,
        aerobic: Int, distance: Int,
        timeStamp: Long, step_type: Int,
        date: String?,
        mac: String?
    ) {
        dao.updateByDateMac(
            step, calorie,
            aerobic, distance,
            timeStamp, step_type,
            date, mac
        )
    }

    fun updateByDateMacKey(timeStamp: Long, step_type: Int, mac: String?) {
        // This overload of updateByDateMac takes only three arguments: timestamp, step type and
        // mac, with no date.
        dao.updateByDateMac(timeStamp, step_type, mac)
    }

    fun updateByDateTarget(
        stepTarget: Int,
        calorieTarget: Int,
        distanceTarget: Int,
        battery: Int,
        wearDay: Int,
        date: String?,
        deviceUUID: Int
    ) {
        // Keyed by date and deviceUUID rather than mac. Here battery comes before wearDay, the
        // reverse of updateAllFieldsByDateMac.
        dao.updateByDateTarget(
            stepTarget,
            calorieTarget,
            distanceTarget,
            battery,
            wearDay,
            date,
            deviceUUID
        )
    }



    fun insert(deviceInfoEntity: DeviceInfoEntity) {
        dao.insert(deviceInfoEntity)
    }

    fun updateAllFieldsByDateMac(
        stepTarget: Int,
        calorieTarget: Int,
        distanceTarget: Int,
        wearDay: Int,
        battery: Int,
        step: Int,
        distance: Int,
        calorie: Int,
        aerobic: Int,
        anaerobic: Int,
        step_type: Int,
        timeStamp: Long,
        date: String?, mac: String?
    ) {
        // Fourteen-argument overload of updateByDateMac. The values go in this method's parameter
        // order, with wearDay before battery.
        dao.updateByDateMac(
            stepTarget,
            calorieTarget,
            distanceTarget,
            wearDay,
            battery,
            step,
            distance,
            calorie,
            aerobic,
            anaerobic,
            step_type,
            timeStamp,
            date, mac
        )
    }


    companion object {
        // Builds one empty entry per day of the month, then puts each loaded entry on its day.
        private fun fillDateRange(
            date: String?,
            findDeviceInfoLiveData: MutableLiveData<List<DeviceInfoEntity>>,
            deviceInfos: List<DeviceInfoEntity>
        ) {
            // Slot i holds the date firstDayOfMonth plus i days. So index 0 is day 1, and the list
            // length equals the number of days in the month, for example 30 entries for a 30-day
            // month.
            val deviceInfoEntityList = ArrayList<DeviceInfoEntity>()
            val firstDayOfMonth = DateUtils.firstDayOfMonth(date)
            val daysInMonth = DateUtils.getDaysInMonth(DateUtils.parseDate(date, "yyyy-MM-dd"))
            for (i in 0 until daysInMonth) {
                val dateStr = DateUtils.formatDate(
                    DateUtils.addDays(DateUtils.parseDate(firstDayOfMonth, ("yyyy-MM-dd")), i),
                    "yyyy-MM-dd"
                )
                val deviceInfoEntity = DeviceInfoEntity()
                deviceInfoEntity.date = dateStr
                deviceInfoEntityList.add(deviceInfoEntity)
            }
            // Each row goes to its day of month minus one, so a row dated the 15th lands at index
            // 14. If two rows share a day, the later one in deviceInfos wins. A day with no row
            // keeps its date-only placeholder.
            for (deviceInfoEntity in deviceInfos) {
                val day = DateUtils.getDayOfMonth(
                    DateUtils.parseDate(
                        deviceInfoEntity.date,
                        "yyyy-MM-dd"
                    )
                )
                deviceInfoEntityList[day - 1] = deviceInfoEntity
            }
            // postValue may be called off the main thread. If several posts arrive before
            // delivery, only the latest is seen.
            findDeviceInfoLiveData.postValue(deviceInfoEntityList)
        }

        // Puts each loaded entry on its weekday slot.
        private fun mapToDateSlots(
            deviceInfoEntityList: MutableList<DeviceInfoEntity>,
            findDeviceInfoLiveData: MutableLiveData<List<DeviceInfoEntity>>,
            deviceInfos: List<DeviceInfoEntity>
        ) {
            for (deviceInfoEntity in deviceInfos) {
                val dayOfWeek = DateUtils.getDayOfWeek(
                    DateUtils.parseDate(
                        deviceInfoEntity.date,
                        "yyyy-MM-dd"
                    )
                )
                // The slot is getDayOfWeek minus one, so this relies on day 1 being the weekday
                // that getWeekStart returns. For example, 3 replaces index 2, and anything outside
                // 1 to 7 throws IndexOutOfBoundsException.
                deviceInfoEntityList[dayOfWeek - 1] = deviceInfoEntity
            }
            findDeviceInfoLiveData.postValue(deviceInfoEntityList)
        }
    }
}
