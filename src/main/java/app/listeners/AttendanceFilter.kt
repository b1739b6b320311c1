/*
 * Enumerates the calendar's filter choices: every day, or a single status. ALL has no matching
 * status.
 */
package app.listeners

/**
 * Which days of the attendance calendar are meant: all, or those of one [AttendanceStatus]
 * (StatusSwitchMappings maps both). No screen written here filters the calendar.
 */
enum class AttendanceFilter {
    ALL,
    PRESENT,
    LEAVE,
    HALF_DAY,
    WEEKLY_OFF,
    UPCOMING,
}
