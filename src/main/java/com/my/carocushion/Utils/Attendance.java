/*
 * Immutable value holding one attendance summary as display strings (working, present, leave and
 * absent days, overtime hours, and an optional leave note), with equality and hashing over all six
 * fields.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class Attendance {
    /**
     * Counts are kept as strings, so values such as "5" and "05" make two Attendance objects
     * unequal.
     */
    public final String absentDays;
    public final String leaveDays;
    /**
     * Only leaveNote is treated as optional by hashCode; the other five fields must be non-null
     * for hashing to work.
     */
    public final String leaveNote;
    public final String overtimeHours;
    public final String presentDays;
    public final String workingDays;

    public Attendance(String workingDays, String presentDays, String leaveDays, String absentDays, String overtimeHours, String leaveNote) {
        this.workingDays = workingDays;
        this.presentDays = presentDays;
        this.leaveDays = leaveDays;
        this.absentDays = absentDays;
        this.overtimeHours = overtimeHours;
        this.leaveNote = leaveNote;
    }

    @Override
    public final int hashCode() {
        // Builds the hash field by field with multiplier 31, in constructor order: workingDays,
        // presentDays, leaveDays, absentDays, overtimeHours, then leaveNote.
        int result = this.workingDays.hashCode() * 31;
        result = (result + this.presentDays.hashCode()) * 31;
        result = (result + this.leaveDays.hashCode()) * 31;
        result = (result + this.absentDays.hashCode()) * 31;
        result = (result + this.overtimeHours.hashCode()) * 31;
        String str = this.leaveNote;
        // A null leaveNote adds 0, so two objects differing only by a null versus a note whose
        // hash is 0 collide but still compare unequal in equals.
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Attendance(workingDays=");
        sb.append(this.workingDays);
        sb.append(", presentDays=");
        sb.append(this.presentDays);
        sb.append(", leaveDays=");
        sb.append(this.leaveDays);
        sb.append(", absentDays=");
        sb.append(this.absentDays);
        sb.append(", overtimeHours=");
        sb.append(this.overtimeHours);
        sb.append(", leaveNote=");
        sb.append(this.leaveNote);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Attendance)) {
            return false;
        }
        Attendance attendance = (Attendance) obj;
        // Intrinsics.areEqual is null-safe, so equals never throws even when fields hashCode
        // relies on are null.
        return Intrinsics.areEqual(this.workingDays, attendance.workingDays) && Intrinsics.areEqual(this.presentDays, attendance.presentDays) && Intrinsics.areEqual(this.leaveDays, attendance.leaveDays) && Intrinsics.areEqual(this.absentDays, attendance.absentDays) && Intrinsics.areEqual(this.overtimeHours, attendance.overtimeHours) && Intrinsics.areEqual(this.leaveNote, attendance.leaveNote);
    }
}
