/*
 * Handles the device information handshake by saving what each step reports and then starting the
 * next read. onTokenUpdate saves identity and reads the 2A27 UUID. onSupportFeatures saves device
 * info and supported functions and reads 2A28. onConfigLoaded saves the configuration, sends a
 * bind with a stored or newly generated bind code, waits, and then reads the battery.
 * onAccountUpdate records platform, identity and binding in the shared repository and posts the
 * chain of events that follow a bind.
 */
package app.callback

import android.os.SystemClock
import app.data.DeviceRepository
import app.util.ByteUtils
import com.talvofen.bluetooth.BleFacade
import com.talvofen.kernel.CommonUtils
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ReadUuidUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.ota.FirmwareUpgradeViewModel
import com.talvofen.protocol.model.AppCardBean
import com.talvofen.protocol.model.DeviceInfoBean
import com.talvofen.protocol.model.DeviceSupportFunBean
import com.talvofen.protocol.model.DialConfigBean
import com.talvofen.protocol.model.DialFuncBean
import com.talvofen.protocol.model.HabitState
import com.talvofen.protocol.model.NotificationSwitchBean
import com.talvofen.protocol.model.WalletBean
import device.callback.StateListener
import model.LanguageInfo
import org.greenrobot.eventbus.EventBus

class DeviceInfoCallback : StateListener {
    /**
     * The handlers that record device identity and state write through this single repository
     * instance.
     */
    val deviceInfoStore = DeviceRepository()

    override fun onAccountUpdate(
        type: Int, deviceUniqueCode: String, version: String, upgradeType: Int,
    ) {
        // The MAC is read before the store is updated. For platform types 2 and 3 it becomes the
        // OTA address, and the stored address is CommonUtils.xorLastByte of it.
        val macAddress = BleFacade.getSharedInstance()!!.bleApi.macAddress
        deviceInfoStore.updatePlatform(type)
        deviceInfoStore.updateUniqueCode(deviceUniqueCode)
        deviceInfoStore.updateVersion(version)
        deviceInfoStore.bind()
        deviceInfoStore.updateOtaState(true)
        // Other platform types leave both addresses as they were.
        if (type == 2 || type == 3) {
            val xorLastByte = CommonUtils.xorLastByte(macAddress)
            deviceInfoStore.updateAddress(xorLastByte)
            deviceInfoStore.updateOtaAddress(macAddress)
        }
        EventBus.getDefault().post("event_bind_success")
        EventBus.getDefault().post("event_set_get_device_info")
        // The upgrade type is saved before "event_ota_read_uuid" is posted, so handlers of that
        // event can read it from SettingsHelper.
        SettingsHelper.setOtaUpgradeType(upgradeType)
        EventBus.getDefault().post("event_ota_read_uuid")
        EventBus.getDefault().post("event_ota_upgrade_not_complete")
        EventBus.getDefault().post("event_update_device_battery")
    }

    /**
     * This only updates identity. Unlike onAccountUpdate it neither binds nor posts events, and it
     * ends by reading 2A27.
     */
    override fun onTokenUpdate(deviceUniqueCode: String, deviceVersion: String) {
        deviceInfoStore.updateUniqueCode(deviceUniqueCode)
        deviceInfoStore.updateVersion(deviceVersion)
        ReadUuidUtil.readUuid2A27()
    }

    override fun onBatteryChanged(battery: Int) {
        // The level is saved before the event, so subscribers read the new value from
        // SettingsHelper.
        SettingsHelper.setDeviceBattery(battery)
        EventBus.getDefault().post("event_update_device_battery")
    }

    override fun onSupportFeatures(
        dataVersion: Int,
        protocolVersion: Int,
        packageSize: Int,
        singleNumber: Int,
        packetInterval: Int,
        singlePacketSize: Int,
        burstPacketCount: Int,
        support: DeviceSupportFunBean
    ) {
        // DeviceInfoBean is filled from parameters with other names: singleNumber goes to
        // screenShape, packetInterval to resolution, singlePacketSize to devicePlatform and
        // burstPacketCount to dialType.
        val deviceInfoBean = DeviceInfoBean()
        deviceInfoBean.protocolVersion = protocolVersion
        deviceInfoBean.screenShape = singleNumber
        deviceInfoBean.resolution = packetInterval
        deviceInfoBean.devicePlatform = singlePacketSize
        deviceInfoBean.dialType = burstPacketCount
        SettingsHelper.setDeviceInfo(deviceInfoBean)
        SettingsHelper.setDeviceSupportFun(support)
        // singlePacketSize also goes to the repository's platform, the same field that
        // onAccountUpdate sets from its type argument.
        deviceInfoStore.updatePlatform(singlePacketSize)
        EventBus.getDefault().post("event_agreement_version")
        ReadUuidUtil.readUuid2A28()
    }

    override fun onConfigLoaded(
        dataPrivacy: Int,
        deviceLang: LanguageInfo,
        notificationSwitch: NotificationSwitchBean,
        appCard: AppCardBean,
        wallet: WalletBean,
        habitState: HabitState,
        batteryInfo: Int,
        firmwareUpdate: Boolean,
        baseVersion: Int,
        dialFuncBean: DialFuncBean
    ) {
        SettingsHelper.setDeviceSupportLanguage(deviceLang)
        SettingsHelper.setNotificationSupport(notificationSwitch)
        SettingsHelper.setAppCard(appCard)
        SettingsHelper.setWallet(wallet)
        SettingsHelper.setHabitState(habitState)
        // Dial config also takes renamed parameters: batteryInfo becomes dialVersion,
        // firmwareUpdate becomes isSupportOldDialVer and baseVersion becomes rotationType.
        val dialConfigBean = DialConfigBean()
        dialConfigBean.dialVersion = batteryInfo
        dialConfigBean.isSupportOldDialVer = firmwareUpdate
        dialConfigBean.rotationType = baseVersion
        SettingsHelper.setDialConfig(dialConfigBean)
        SettingsHelper.setDeviceDialSupportFun(dialFuncBean)
        // A null or empty bind code on the current device produces a new code from
        // ByteUtils.generateBindCode, which is saved in the repository before it is sent.
        // Otherwise the existing code is sent as it is.
        val deviceCode = DeviceManager.getInstance().currentDevice.bindCode
        val code = if (deviceCode.isNullOrEmpty()) {
            val code = ByteUtils.generateBindCode()
            deviceInfoStore.updateBindCode(code)
            code
        } else {
            deviceCode
        }
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.bindService.bind(code))
        // During an upgrade no bind goes out; the link is up again for the upgrade to go on.
        if (FirmwareUpgradeViewModel.isOta) {
            EventBus.getDefault().post("sync_connect_ble_state")
        }
        // Blocks the calling thread for one second after the bind request, before the battery read
        // is started.
        SystemClock.sleep(1000)
        // 绑定完成 读取电量信息
        ReadUuidUtil.readDeviceBattery()
    }

}
