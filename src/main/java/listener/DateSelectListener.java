package listener;

import java.util.Date;

/**
 * The day picked in the calendar popup (CalendarPopupWindow and its month/day adapters).
 */
public interface DateSelectListener {
    void onDateSelected(Date date);
}
