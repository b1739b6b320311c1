/*
 * Five constants with no fields; their order fixes their ordinals.
 */
package com.my.carocushion.Utils;

/** Icon of an attendance metric on the salary slip (working, present, leave, absent days, overtime). */
public enum CalendarMode {
    CALENDAR,
    PRESENT,
    LEAVE,
    ABSENT,
    OT
}
