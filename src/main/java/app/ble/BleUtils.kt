package app.ble

import android.os.Handler
import app.ble.uuid.BleUuids
import java.util.UUID

/**
 * Object containing utility methods for Bluetooth Low Energy (BLE) operations.
 */
object BleUtils {

    /**
     * Converts a byte array to a hex string.
     *
     * @param bytes Byte array to convert.
     * @return A string representing the contents of the byte array in hex format, each byte followed by a space. Returns "null" if the input byte array is null.
     */
    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        // Each byte becomes "0x", two uppercase hex digits and a space: [0x01, 0xAB] gives "0x01
        // 0xAB ", and an empty array gives an empty string.
        return bytes?.let { byteArray ->
            byteArray.joinToString(separator = "") { byte ->
                "0x%02X ".format(byte)
            }
        } ?: "null"
    }

    /**
     * Post a delayed task.
     *
     * @param handler The handler to run the task on.
     * @param runnable The task to run.
     * @param milliseconds The delay in milliseconds.
     * @throws IllegalArgumentException If the delay is negative.
     */
    @JvmStatic
    fun postDelayed(handler: Handler, runnable: Runnable, milliseconds: Long) {
        if (milliseconds < 0) {
            throw IllegalArgumentException("Delay milliseconds cannot be negative")
        }
        handler.postDelayed(runnable, milliseconds)
    }

    /**
     * Remove trailing zeros from a byte array.
     *
     * @param bytes The byte array to remove trailing zeros from.
     * @return A new byte array with trailing zeros removed.
     * @throws IllegalArgumentException If the input byte array is empty.
     */
    @JvmStatic
    fun trimTrailingZeros(bytes: ByteArray): ByteArray {
        if (bytes.isEmpty()) {
            throw IllegalArgumentException("Input bytes should not be null or empty.")
        }

        var end = bytes.size - 1
        // The end >= 0 check lets an all-zero array trim to an empty result; only zeros at the end
        // go, so [5, 0, 7, 0, 0] becomes [5, 0, 7].
        while (end >= 0 && bytes[end] == 0.toByte()) {
            end--
        }
        return bytes.copyOf(end + 1)
    }

    /**
     * Select UUIDs based on the first byte of the given data.
     *
     * @param data The data to select UUIDs from.
     * @return An array of UUIDs.
     * @throws IllegalArgumentException If the input data is empty.
     */
    @JvmStatic
    fun selectUuids(data: ByteArray): Array<UUID> {
        if (data.isEmpty()) {
            throw IllegalArgumentException("Input data should not be null or empty.")
        }

        // Only the first byte decides: 0xD2 or 0xD3 picks the second set, any other value the
        // vendor set, always in A then C order.
        return when (data[0]) {
            0xd2.toByte(), 0xd3.toByte() -> arrayOf(
                BleUuids.secondServiceA,
                BleUuids.secondServiceC
            )

            else -> arrayOf(
                BleUuids.vendorServiceA,
                BleUuids.vendorServiceC
            )
        }
    }
}
