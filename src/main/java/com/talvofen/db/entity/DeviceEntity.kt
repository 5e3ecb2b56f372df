/*
 * Room entity for the device table. The Bluetooth and OTA addresses, product ids, firmware
 * version, and binding and upgrade state are kept in one row.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The bound watch (a single row). bindState 1 = bound; platform 2 and 3 upgrade over BLE.
 */
@Entity(tableName = "device")
class DeviceEntity {
    /**
     * Generated by Room on insert; update() needs the same id to find the row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @ColumnInfo(name = "device_name")
    var deviceName: String? = null
    var address: String? = null
    /**
     * Stored separately from address, so the watch can carry up to three addresses.
     */
    @ColumnInfo(name = "bt_address")
    var btAddress: String? = null
    @ColumnInfo(name = "ota_address")
    var otaAddress: String? = null
    /**
     * Together with deviceName, this is the key used by DeviceRenderingsDao.
     */
    var pid: Int = 0
    @ColumnInfo(name = "product_type")
    var productType: Int = 0
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0
    /**
     * Rows with 0 here are what DeviceDao.deleteByUnBindDevice removes.
     */
    @ColumnInfo(name = "bind_state")
    var bindState: Int = 0
    var platform: Int = 0
    var version: String? = null
    @ColumnInfo(name = "unique_code")
    var uniqueCode: String? = null
    @ColumnInfo(name = "ota_state")
    var otaState: Int = 0
    var activate: Int = 0
    @ColumnInfo(name = "bind_code")
    var bindCode: String? = null
    @ColumnInfo(name = "agreement_version")
    var agreementVersion: Int = 0
}
