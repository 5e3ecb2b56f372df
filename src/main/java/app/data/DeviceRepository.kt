/*
 * Keeps the stored device as a single row. createDevice clears the table before inserting. Each
 * update method loads that row through findDevice, changes one field and writes the whole entity
 * back. When findDevice returns null, the update silently does nothing, so updates only take
 * effect after createDevice. Flag fields are stored as the integers 1 or 0.
 */
package app.data

import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.DeviceDao
import com.talvofen.db.entity.DeviceEntity

class DeviceRepository {
    private val dao: DeviceDao?

    init {
        dao = AppDataBase.getInstance()!!.deviceDao()
    }

    fun updateOtaState(otaState: Boolean) {
        findDevice()?.run {
            // true becomes 1 and false becomes 0.
            this.otaState = if (otaState) 1 else 0
            dao!!.update(this)
        }
    }

    fun activate() {
        findDevice()?.run {
            this.activate = 1
            dao!!.update(this)
        }
    }

    fun updateUniqueCode(uniqueCode: String?) {
        findDevice()?.run {
            this.uniqueCode = uniqueCode
            dao!!.update(this)
        }
    }

    fun bind() {
        findDevice()?.run {
            this.bindState = 1
            dao!!.update(this)
        }
    }

    fun updateAddress(address: String?) {
        findDevice()?.run {
            this.address = address
            dao!!.update(this)
        }
    }

    fun updateOtaAddress(otaAddress: String?) {
        findDevice()?.run {
            this.otaAddress = otaAddress
            dao!!.update(this)
        }

    }

    fun updateBindCode(bindCode: String?) {
        findDevice()?.run {
            this.bindCode = bindCode
            dao!!.update(this)
        }
    }

    fun updateVersion(version: String?) {
        findDevice()?.run {
            this.version = version
            dao!!.update(this)
        }
    }

    fun updatePlatform(platform: Int) {
        findDevice()?.run {
            this.platform = platform
            dao!!.update(this)
        }
    }

    fun deleteUnbound() {
        // Which rows count as unbound is decided by the DAO query, not here.
        dao!!.deleteByUnBindDevice()
    }

    fun deleteAll() {
        dao!!.deleteAll()
    }

    fun createDevice(
        deviceName: String?,
        address: String?,
        btAddress: String?,
        otaAddress: String?,
        pid: Int,
        productType: Int
    ) {
        // Clearing first leaves the new entity as the only row in this table, and findDevice then
        // reads it.
        deleteAll()
        val deviceEntity = DeviceEntity()
        deviceEntity.deviceName = deviceName
        deviceEntity.address = address
        deviceEntity.btAddress = btAddress
        deviceEntity.otaAddress = otaAddress
        deviceEntity.pid = pid
        deviceEntity.productType = productType
        // createTime is wall-clock milliseconds since the epoch. Fields not set here keep
        // DeviceEntity's defaults until the update methods, bind or activate change them.
        deviceEntity.createTime = System.currentTimeMillis()
        dao!!.insert(deviceEntity)
    }

    fun findDevice(): DeviceEntity? {
        return dao!!.find()
    }
}
