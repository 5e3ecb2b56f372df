/*
 * Stateless helpers for age from a birth date, the default locale tag and a foreground check, plus
 * click throttling that shares state across both click methods.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.view.View
import java.util.Calendar
import java.util.Locale

object AppUtils {
    /**
     * 根据出生年月日计算周岁
     */
    @JvmStatic
    fun calculateAge(birthYear: Int, birthMonth: Int, birthDay: Int): Int {
        var year = Calendar.getInstance()[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so +1 makes it comparable with a 1-12 birthMonth.
        val month = Calendar.getInstance()[Calendar.MONTH] + 1
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        // One more year is subtracted until this year's birthday is reached. With birth month 6
        // and day 15, today being month 6 day 14 subtracts an extra year, while day 15 does not.
        year = if (month > birthMonth || month == birthMonth && day >= birthDay) {
            year - birthYear
        } else {
            year - birthYear - 1
        }
        return year
    }

    /**
     * 防止用户在一段时间内多次点击
     */
    private var lastClickTime: Long = 0
    /**
     * Both isDoubleClick methods read and write these two fields, so a click checked by one method
     * moves the window used by the other.
     */
    private var lastClickedView: View? = null

    @JvmStatic
    fun isDoubleClick(view: View?): Boolean {
        // Views are compared by reference. A different view replaces lastClickedView, restarts the
        // window and returns false.
        if (lastClickedView === view) {
            val timeD = System.currentTimeMillis()
            // The window is 1300 ms and exclusive at both ends. A detected double click does not
            // move lastClickTime, so repeated taps stay measured from the last accepted click.
            if (timeD > lastClickTime && timeD < lastClickTime + 1300) {
                return true
            }
            // An accepted repeat click on the same view starts a new window from now.
            lastClickTime = System.currentTimeMillis()
        } else {
            lastClickTime = System.currentTimeMillis()
            lastClickedView = view
        }
        return false
    }

    /**
     * 防止用户在一段时间内多次点击
     */
    @JvmStatic
    fun isDoubleClickWithin(view: View, time: Int): Boolean {
        if (lastClickedView === view) {
            val timeD = System.currentTimeMillis()
            // Same rule as isDoubleClick, with a caller-supplied window in milliseconds.
            if (timeD > lastClickTime && timeD < lastClickTime + time) {
                return true
            }
            lastClickTime = System.currentTimeMillis()
        } else {
            lastClickTime = System.currentTimeMillis()
            lastClickedView = view
        }
        return false
    }

    /**
     * 获取系统的语言
     *
     * @return eg:zh-CN
     */
    @JvmStatic
    val localeTag: String
        get() {
            val sysLocale = Locale.getDefault()
            // Language and country are joined with a dash; a locale with no country gives a
            // trailing dash, such as "en-".
            return sysLocale.language + "-" + sysLocale.country
        }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list is treated as not in the foreground.
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        for (process in runningAppProcesses) {
            // Only a process whose name equals the package name matches, so app components running
            // in separately named processes are not counted.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName == packageName) {
                return true
            }
        }
        return false
    }
}
