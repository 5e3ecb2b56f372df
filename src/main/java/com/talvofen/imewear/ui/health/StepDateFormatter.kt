/*
 * Builds the header label for a date and a range ordinal. For a day it shows the formatted date
 * followed by a weekday name; for a week or month it shows the start and end as MM/dd joined by
 * "~". Any other ordinal gives an empty string.
 */
package com.talvofen.imewear.ui.health

import com.talvofen.imewear.ui.health.RangeType as DateRange
import android.content.Context
import app.dialog.FormatUtils
import app.time.DateHelper
import app.util.DateUtils
import com.talvofen.imewear.R
import java.util.Calendar
import java.util.Date

object   StepDateFormatter{
    val instance: StepDateFormatter get() = this

    fun formatLabel(context: Context,chooseDate:Date, rangeType:Int):String {
        val dateTxt: String
        if (rangeType == DateRange.DAY.ordinal) {
            val cal = Calendar.getInstance()
            cal.time = chooseDate
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives
            // indexes 0 to 6 for FormatUtils.labelForIndex.
            dateTxt = DateUtils.formatDate(chooseDate,context.getString(R.string.date_format_day)) + " " + FormatUtils.labelForIndex(dayOfWeek - 1)
        } else if (rangeType == DateRange.WEEK.ordinal) {
            val weekStart = DateHelper.startOfWeek(chooseDate)
            val weekEnd = DateHelper.endOfWeek(chooseDate)
            dateTxt = DateHelper.formatDate(weekStart, "MM/dd") + "~" + DateHelper.formatDate(weekEnd, "MM/dd")
        } else if (rangeType == DateRange.MONTH.ordinal) {
            val monthStart = DateHelper.startOfMonth(chooseDate)
            val monthEnd = DateHelper.endOfMonth(chooseDate)
            // A date in March, for example, gives "03/01~03/31", with both ends coming from
            // DateHelper.
            dateTxt = DateHelper.formatDate(monthStart, "MM/dd") + "~" + DateHelper.formatDate(monthEnd, "MM/dd")
        }else{
            dateTxt = ""
        }
        return dateTxt
    }
}
