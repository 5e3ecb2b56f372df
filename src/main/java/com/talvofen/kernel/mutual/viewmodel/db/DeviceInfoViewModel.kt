/*
 * Forwards device-info reads and writes to the settings repository of a RepositoryManager that
 * callers assign to repository. queryDeviceInfos returns rows directly. requestDeviceInfo and
 * updateDeviceInfo hand a LiveData to the repository, which delivers results into queryResult and
 * updateResult. While repository is null, the query returns null and both observe calls do
 * nothing. insertDeviceInfo has no such guard.
 */
package com.talvofen.kernel.mutual.viewmodel.db

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

/**
 * 设备相关信息。比如设备型号、设备显示名称、固件版本、屏幕信息
 */
class DeviceInfoViewModel : ViewModel() {
    var repository: RepositoryManager? = null
    /**
     * SingleLiveEvent-backed; it is filled through requestDeviceInfo.
     */
    val queryResult: MutableLiveData<List<DeviceInfoEntity>> = SingleLiveEvent()
    /**
     * SingleLiveEvent-backed; it is filled through updateDeviceInfo.
     */
    val updateResult: MutableLiveData<List<DeviceInfoEntity>> = SingleLiveEvent()

    /**
     * 根据globalId查询对应的多条设备信息结果
     *
     * @param sourceType int
     * @param globalId   string
     * @return 设备信息列表，未设置repository时返回null
     */
    fun queryDeviceInfos(sourceType: Int, globalId: String?): List<DeviceInfoEntity>? {
        // Synchronous lookup on the caller's thread, unlike the two LiveData-based methods below.
        return if (repository == null) {
            null
        } else repository!!.getSettingsRepo().findByDateList(sourceType, globalId)
    }

    /**
     * 更新
     */
    fun updateDeviceInfo(sourceType: Int, globalId: String?, fieldName: String?) {
        if (repository == null) return
        repository!!.getSettingsRepo().observeDateList(sourceType, globalId, fieldName, updateResult)
    }

    fun requestDeviceInfo(sourceType: Int, globalId: String?, fieldName: String?) {
        if (repository == null) return
        repository!!.getSettingsRepo().observeWeek(sourceType, globalId, fieldName, queryResult)
    }

    fun insertDeviceInfo(id: Int, sourceType: Int, sportMinute: Int, bloodOxygen: Int, humanBodyHealthW: Int, tempUnit: String?, siestaNotice: Int) {
        // This method requires repository to be set; otherwise the !! throws NullPointerException.
        repository!!.getSettingsRepo().updateByDateTarget(id, sourceType, sportMinute, bloodOxygen, humanBodyHealthW, tempUnit, siestaNotice)
    }
}
