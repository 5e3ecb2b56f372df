package app.compat

import android.os.Build
import app.platform.SuppressionSupport

/**
 * Abstract class extending [SuppressionSupport] to handle the addition of suppressed exceptions.
 */
abstract class SuppressionHelper : SuppressionSupport() {

    /**
     * Method to check if the SDK version is equal to or above the target API version.
     *
     * @param apiVersion The target API version to compare the current SDK version with
     * @return true if the SDK version is unknown or equal to or above the target API version, false otherwise
     */
    private fun isSdkAtLeast(apiVersion: Int): Boolean {
        val sdkVersion = SdkVersion.sdkInt
        // An unknown level counts as new enough, so addSuppressed is then called directly on the
        // cause.
        return sdkVersion == null || sdkVersion >= apiVersion
    }

    /**
     * Utility object to obtain the current Android SDK version
     */
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            // Read by reflection, so a missing Build.VERSION class or field gives null instead of
            // an error; any Throwable is caught, and zero or negative values also become null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as Int?
        } catch (x: Throwable) {
            null
        }.takeIf { it != null && it > 0 } // Only adopt positive API versions
    }

    /**
     * Method to add a suppressed exception.
     *
     * Calls [Throwable.addSuppressed] directly when the SDK version is unknown or at least 19,
     * otherwise defers to the base implementation.
     *
     * @param cause The primary exception
     * @param exception The suppressed exception
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
