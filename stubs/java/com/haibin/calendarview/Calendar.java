/* Stand-in for the haibin CalendarView library (not served): only the members this app calls. */
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * One day of the calendar, with its mark (scheme text and colour) if it has one.
 */
public final class Calendar implements Serializable {

    int year;
    int month;
    int day;
    boolean currentMonth;
    boolean currentDay;
    String scheme;
    int schemeColor;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The day belongs to the month on show (not a leading or trailing day of its neighbours). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** The day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    boolean sameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    int dayKey() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd; the key of the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
