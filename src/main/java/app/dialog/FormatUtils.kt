/*
 * Provides stateless helpers. They cover number, duration and hour formatting, weekday names and
 * repeat-day bit masks, RGB565 colour conversion, a Play services availability check and a
 * layout-direction test. Most formatters pin Locale.US or Locale.ENGLISH, so the output uses ASCII
 * digits and a dot decimal separator whatever the device locale is. formatTime uses the default
 * locale. Weekday names are read either from a Context passed in or from the MyApplication
 * singleton, by numeric resource ID.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import com.google.android.gms.common.GoogleApiAvailability
import com.talvofen.imewear.MyApplication
import com.talvofen.imewear.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FormatUtils {
    /** Splits a number of minutes into hours and remaining minutes. */
    @JvmStatic
    fun splitMinutes(minutes: Int): IntArray {
        // Kotlin integer division truncates toward zero. For example, 135 gives [2, 15] and -75
        // gives [-1, -15].
        return intArrayOf(minutes / 60, minutes % 60)
    }

    /** Expands an RGB565 colour to a 24-bit RGB value. */
    @JvmStatic
    fun packDate(color: Long): Int {
        // Moves bits 0-4 to bits 3-7, bits 5-10 to bits 10-15 and bits 11-15 to bits 19-23, and
        // leaves the low bits of each byte zero. For example, 0xFFFF becomes 0xF8FCF8.
        return ((color and 0x1fL).toInt() shl 3) or
            (((color shr 11 and 0x1fL).toInt() shl 19) or ((color shr 5 and 0x3fL).toInt() shl 10))
    }

    /** Reduces a 24-bit RGB value to an RGB565 colour. */
    @JvmStatic
    fun unpackDate(color: Int): Long {
        // Keeps only the top 5, 6 and 5 bits of the red, green and blue bytes. For example,
        // 0xF8FCF8 and 0xFFFFFF both give 0xFFFF. Bits above 23 are ignored.
        return (((0xff0000 and color) shr 19).toLong() shl 11) +
            (((0xff00 and color) shr 10).toLong() shl 5) +
            ((color and 0xff) shr 3)
    }

    /** Left-pads [value] with zeros to [width] digits. */
    @JvmStatic
    fun padNumber(value: Int, width: Int): String {
        // Builds a pattern such as "%03d", so (7, 3) gives "007". A minus sign counts toward the
        // width, so (-7, 3) gives "-07". Longer values are not cut.
        return String.format(Locale.ENGLISH, "%0" + width + "d", value)
    }

    /**
     * Formats with exactly one decimal using DecimalFormat's default HALF_EVEN rounding. For
     * example, 2.25 gives "2.2" and 3.0 gives "3.0".
     */
    @JvmStatic
    fun formatOneDecimal(value: Double): String {
        val format = DecimalFormat("#0.0")
        // US symbols force '.' as the separator even on locales that use a comma.
        format.decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        return format.format(value.toString().toDouble())
    }

    /** Formats seconds as minutes' seconds''. */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val secondsPerMinute: Long = 60
        // Seconds are not zero-padded. For example, 125 gives "2'5''".
        return "${seconds / secondsPerMinute}'${seconds % secondsPerMinute}''"
    }

    /** Formats the one-hour span starting at [hour]; 23 wraps to 00:00. */
    @JvmStatic
    fun hourRange(hour: Int): String {
        // Only 23 wraps. For example, 9 gives "09:00-10:00" and 23 gives "23:00-00:00". Other
        // values are not range-checked.
        return if (hour == 23) {
            formatHour(hour) + "-" + formatHour(0)
        } else {
            formatHour(hour) + "-" + formatHour(hour + 1)
        }
    }

    /** Divides with two decimals rounded half up, returning the integer part; 0 if either side is 0. */
    @JvmStatic
    fun divideRounded(dividend: Long, divisor: Double): Int {
        if (dividend != 0L && divisor != 0.0) {
            // The quotient is rounded to two decimals HALF_UP, and toInt then drops the fraction.
            // For example, 7 / 2.0 gives 3.50, which becomes 3. Building the divisor from its
            // string avoids the double's full binary expansion.
            return BigDecimal(dividend.toString()).divide(BigDecimal(divisor.toString()), 2, RoundingMode.HALF_UP)
                .toInt()
        }
        return 0
    }

    /** Returns the name of the weekday of the given time. */
    @JvmStatic
    fun weekdayName(timeMillis: Long): String {
        val date = Date(timeMillis)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 yields 0 to 6 with
        // Sunday at 0. The default time zone and locale are used.
        return when (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
            0 -> MyApplication.getInstance().getString(2131886660)
            1 -> MyApplication.getInstance().getString(2131886658)
            2 -> MyApplication.getInstance().getString(2131886662)
            3 -> MyApplication.getInstance().getString(2131886663)
            4 -> MyApplication.getInstance().getString(2131886661)
            5 -> MyApplication.getInstance().getString(2131886657)
            6 -> MyApplication.getInstance().getString(2131886659)
            else -> ""
        }
    }

    /** Lists the days set in the bit mask [days] (bit 0 first), joined by an ideographic comma. */
    @JvmStatic
    fun formatRepeatDays(mContext: Context, days: Int): String {
        // An empty mask returns its own dedicated string instead of a list.
        if (days == 0) {
            return mContext.getString(2131886122)
        }
        val builder = StringBuilder()
        // 127 means all seven bits are set, so a single string replaces the seven individual
        // names.
        if (days == 127) {
            builder.append(mContext.getString(2131886330))
            builder.append("\u3001")
        } else {
            if ((days and 1) != 0) {
                builder.append(mContext.getString(2131886536))
                builder.append("\u3001")
            }
            if ((days and 2) != 0) {
                builder.append(mContext.getString(2131886982))
                builder.append("\u3001")
            }
            if ((days and 4) != 0) {
                builder.append(mContext.getString(2131887053))
                builder.append("\u3001")
            }
            if ((days and 8) != 0) {
                builder.append(mContext.getString(2131886961))
                builder.append("\u3001")
            }
            if ((days and 0x10) != 0) {
                builder.append(mContext.getString(2131886372))
                builder.append("\u3001")
            }
            if ((days and 0x20) != 0) {
                builder.append(mContext.getString(2131886845))
                builder.append("\u3001")
            }
            if ((days and 0x40) != 0) {
                builder.append(mContext.getString(2131886941))
                builder.append("\u3001")
            }
        }
        // Each name is followed by one separator character, and this drops the final one. For
        // example, days = 5 (bits 0 and 2) yields two names with one separator between them.
        return builder.substring(0, builder.length - 1)
    }

    /** Returns the name of the weekday with the given index. */
    @JvmStatic
    fun labelForIndex(day: Int): String {
        // Indexes 0 to 6 each map to a resource ID, and any other index returns an empty string.
        // These IDs differ from those used by weekdayName.
        return when (day) {
            0 -> MyApplication.getInstance().getString(2131886942)
            1 -> MyApplication.getInstance().getString(2131886537)
            2 -> MyApplication.getInstance().getString(2131886983)
            3 -> MyApplication.getInstance().getString(2131887054)
            4 -> MyApplication.getInstance().getString(2131886962)
            5 -> MyApplication.getInstance().getString(2131886373)
            6 -> MyApplication.getInstance().getString(2131886846)
            else -> ""
        }
    }

    /**
     * Returns true only when the availability code is 0. Otherwise it shows either the library's
     * resolvable-error dialog (request code 1) or a custom message dialog, and returns false.
     */
    @JvmStatic
    fun checkPlayServices(activity: Activity): Boolean {
        val googleAPI: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result: Int = googleAPI.isGooglePlayServicesAvailable(activity)
        if (result != 0) {
            if (googleAPI.isUserResolvableError(result)) {
                // getErrorDialog can return null, which is why show is reached through a safe
                // call.
                val errorDialog: Dialog? = googleAPI.getErrorDialog(activity, result, 1)
                errorDialog?.show()
            } else {
                SelectorDialogHelper.getInstance().showMessageDialog(
                    activity,
                    activity.getString(R.string.google_play_has_stopped_working),
                    activity.getString(R.string.watch_has_no_play_services)
                ) { dialog -> ignoreDialog(dialog) }
            }
            return false
        }
        return result == 0
    }

    /**
     * No-op callback passed to the message dialog in checkPlayServices.
     */
    @JvmStatic
    fun ignoreDialog(dialog: Dialog?) {
        // Do nothing
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean {
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * US grouping inserts commas, so 1234567 gives "1,234,567".
     */
    fun formatInt(value: Int): String {
        return NumberFormat.getNumberInstance(Locale.US).format(value.toLong())
    }

    fun formatTwoDecimals(value: Double): String {
        // Always prints two decimals, rounded HALF_EVEN. For example, 3.1 gives "3.10".
        val format = DecimalFormat("0.00")
        format.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
        return format.format(value)
    }

    fun formatHour(hour: Int): String {
        // For example, 7 gives "07:00". The hour is not range-checked.
        return String.format(Locale.ENGLISH, "%02d:00", hour)
    }

    /** Formats a number of minutes as HH:MM. */
    fun formatTime(totalMinutes: Int): String {
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        // Hours are not wrapped, so 1500 gives "25:00". Digits follow the default locale here,
        // unlike the other formatters.
        return String.format("%02d:%02d", hours, minutes)
    }

    fun formatWhole(value: Double): String {
        // Rounds to a whole number HALF_EVEN. For example, 2.5 gives "2" and 3.5 gives "4".
        val format = DecimalFormat("0")
        format.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
        return format.format(value)
    }

    fun round(value: Float): Int {
        // Math.round rounds half up, unlike formatWhole: 2.5 gives 3, -2.5 gives -2.
        return Math.round(value)
    }
}
