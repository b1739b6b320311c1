/*
 * Pairs each server status key with a calendar status and the string resource that labels it.
 */
package app.listeners

import androidx.annotation.StringRes
import com.my.carocushion.R

/** A day's status on the attendance calendar, as the server names it ([key]). */
enum class AttendanceStatus(val key: String, @StringRes val label: Int) {
    PRESENT("present", R.string.employee_attendance_present),
    LEAVE("leave", R.string.employee_attendance_absent),
    HALF_DAY("half_day", R.string.employee_attendance_half_day),
    WEEKLY_OFF("weekly_off", R.string.employee_attendance_weekly_off),
    UPCOMING("upcoming", R.string.employee_attendance_upcoming);

    /**
     * The lookup compares keys exactly and is case-sensitive, so "Present" gives UPCOMING just as
     * null does.
     */
    companion object {
        /** The status of [key]; an unknown or missing one is a day still to come. */
        @JvmStatic
        fun of(key: String?): AttendanceStatus = entries.firstOrNull { it.key == key } ?: UPCOMING
    }
}
