package calendar;

/**
 * Which screen opens the calendar popup; every type offers the days from the first selectable date to the end date.
 */
public enum CalendarType {
    DEFAULT, STAND, SOLAR, MONTH, DATE, SINGLE
}
