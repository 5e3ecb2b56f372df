package app.ble.uuid

import java.util.UUID

/**
 * Object containing various Bluetooth Low Energy (BLE) UUIDs used in the application.
 */
object BleUuids {

    /**
     * Vendor-specific UUIDs.
     */
    @JvmField
    val vendorServiceA: UUID = UUID.fromString("C31E8680-A811-C431-F594-E1BB2E387E68")
    /**
     * Each vendor set shares every digit but the last of the first group: 0 for A, 1 for B, 2 for
     * C, 3 for D.
     */
    @JvmField
    val vendorServiceB: UUID = UUID.fromString("C31E8681-A811-C431-F594-E1BB2E387E68")
    @JvmField
    val vendorServiceC: UUID = UUID.fromString("C31E8682-A811-C431-F594-E1BB2E387E68")

    /**
     * A second set of vendor-specific UUIDs.
     */
    @JvmField
    val secondServiceA: UUID = UUID.fromString("A7CD9280-ED4F-C1B2-A0E2-2E2045270D0E")
    @JvmField
    val secondServiceB: UUID = UUID.fromString("A7CD9281-ED4F-C1B2-A0E2-2E2045270D0E")
    @JvmField
    val secondServiceC: UUID = UUID.fromString("A7CD9282-ED4F-C1B2-A0E2-2E2045270D0E")
    @JvmField
    val secondServiceD: UUID = UUID.fromString("A7CD9283-ED4F-C1B2-A0E2-2E2045270D0E")

    /**
     * Client configuration descriptor UUID, used for enabling/disabling notifications and indications.
     */
    @JvmField
    val clientConfigDescriptor: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * UUIDs for the Bluetooth Device Information Service.
     */
    @JvmField
    val deviceInfoService: UUID = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB")
    /**
     * Standard 16-bit assigned numbers placed in the Bluetooth base UUID; hex case does not
     * matter, since UUID.fromString yields equal values for either case.
     */
    @JvmField
    val firmwareRevisionChar: UUID = UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB")
    @JvmField
    val hardwareRevisionChar: UUID = UUID.fromString("00002A27-0000-1000-8000-00805F9B34FB")
    @JvmField
    val softwareRevisionChar: UUID = UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB")

    /**
     * UUIDs for the Bluetooth Battery Service.
     */
    @JvmField
    val batteryService: UUID = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB")
    @JvmField
    val batteryLevelChar: UUID = UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB")
}
