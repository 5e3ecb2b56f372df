/*
 * Delegates rendering records keyed by device name and pid straight to their DAO for lookup,
 * insert and delete.
 */
package app.data

import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.DeviceRenderingsDao
import com.talvofen.db.entity.DeviceRenderingsEntity

class DeviceRenderingsRepository {
    private val dao: DeviceRenderingsDao?

    init {
        dao = AppDataBase.getInstance()!!.deviceRenderingsDao()
    }

    fun findByDeviceNameAndPid(deviceName: String?, pid: Int): List<DeviceRenderingsEntity> {
        // Returns the DAO's list as is, with no filtering or ordering added here.
        return dao!!.findByDeviceNameAndPid(deviceName, pid)
    }

    fun insert(deviceRenderingsEntity: DeviceRenderingsEntity) {
        dao!!.insert(deviceRenderingsEntity)
    }

    fun deleteByDeviceNameAndPid(deviceName: String?, pid: Int) {
        dao!!.deleteByDeviceNameAndPid(deviceName, pid)
    }
}
