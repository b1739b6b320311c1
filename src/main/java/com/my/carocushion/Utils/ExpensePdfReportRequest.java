/*
 * Immutable value object holding everything one expense PDF report request specifies: its kind, a
 * year with optional month and day, optional from and to date strings, company and user ids, a
 * report scope and optional target user details. equals and hashCode cover all twelve fields, so
 * two requests built from the same arguments are equal and hash alike, and isTargetedUserCash
 * derives the one rule the class applies itself. Adding a field means updating the constructor,
 * equals, hashCode and toString together.
 */
package com.my.carocushion.Utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.carocushion.data.expense.ExpensePdfReportKind;
import com.my.carocushion.data.expense.ExpensePdfReportScope;

import kotlin.jvm.internal.Intrinsics;

public final class ExpensePdfReportRequest {

    public final ExpensePdfReportKind kind;

    public final int year;

    /**
     * Nullable; null and any value are distinct for equality, and null contributes 0 to the hash.
     */
    public final java.lang.Integer month;

    public final java.lang.Integer day;

    /**
     * Kept as raw strings; no format or ordering against toDate is checked here.
     */
    public final java.lang.String fromDate;

    public final java.lang.String toDate;

    public final int companyId;

    public final int userId;

    /**
     * Must not be null; equals compares it with !=, so only the same instance matches.
     */
    public final ExpensePdfReportScope reportScope;

    /**
     * Null and any value of 0 or less both mean no target for isTargetedUserCash.
     */
    public final java.lang.Integer targetUserId;

    public final java.lang.String targetUserName;

    public final java.lang.String targetUserEmail;
    public ExpensePdfReportRequest(@NonNull ExpensePdfReportKind kind, int year, @Nullable java.lang.Integer month, @Nullable java.lang.Integer day, @Nullable java.lang.String fromDate, @Nullable java.lang.String toDate, int companyId, int userId, @NonNull ExpensePdfReportScope reportScope, @Nullable java.lang.Integer targetUserId, @Nullable java.lang.String targetUserName, @Nullable java.lang.String targetUserEmail) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(reportScope, "reportScope");
        this.kind = kind;
        this.year = year;
        this.month = month;
        this.day = day;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.companyId = companyId;
        this.userId = userId;
        this.reportScope = reportScope;
        this.targetUserId = targetUserId;
        this.targetUserName = targetUserName;
        this.targetUserEmail = targetUserEmail;
    }

    /** True when the report covers the cash of a specific target user. */
    public final boolean isTargetedUserCash() {
        // Both conditions must hold: scope USER_CASH with targetUserId 7 gives true, while
        // USER_CASH with a null or 0 id, or any other scope with id 7, gives false.
        if (this.reportScope == ExpensePdfReportScope.USER_CASH) {
            java.lang.Integer targetId = this.targetUserId;
            if ((targetId != null ? targetId.intValue() : 0) > 0) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // A 31-multiplier chain over the fields in declaration order, each nullable field adding 0
        // when null; int arithmetic may overflow and wrap, which only changes the hash value.
        int result = (this.kind.hashCode() * 31 + this.year) * 31;
        result = (result + (this.month == null ? 0 : this.month.hashCode())) * 31;
        result = (result + (this.day == null ? 0 : this.day.hashCode())) * 31;
        result = (result + (this.fromDate == null ? 0 : this.fromDate.hashCode())) * 31;
        result = (result + (this.toDate == null ? 0 : this.toDate.hashCode())) * 31;
        result = (result + this.companyId) * 31;
        result = (result + this.userId) * 31;
        result = (this.reportScope.hashCode() + result) * 31;
        result = (result + (this.targetUserId == null ? 0 : this.targetUserId.hashCode())) * 31;
        result = (result + (this.targetUserName == null ? 0 : this.targetUserName.hashCode())) * 31;
        return result + (this.targetUserEmail != null ? this.targetUserEmail.hashCode() : 0);
    }

    public final java.lang.String toString() {
        // The label reads EnqueueRequest rather than the class name; fields print in declaration
        // order, nulls as "null".
        StringBuilder sb = new StringBuilder("EnqueueRequest(kind=");
        sb.append(this.kind);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", day=");
        sb.append(this.day);
        sb.append(", fromDate=");
        sb.append(this.fromDate);
        sb.append(", toDate=");
        sb.append(this.toDate);
        sb.append(", companyId=");
        sb.append(this.companyId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", reportScope=");
        sb.append(this.reportScope);
        sb.append(", targetUserId=");
        sb.append(this.targetUserId);
        sb.append(", targetUserName=");
        sb.append(this.targetUserName);
        sb.append(", targetUserEmail=");
        sb.append(this.targetUserEmail);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(@Nullable java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpensePdfReportRequest)) {
            return false;
        }
        ExpensePdfReportRequest expensePdfReportRequest = (ExpensePdfReportRequest) obj;
        // Fields are checked in declaration order and the first mismatch returns false; nullable
        // fields go through Intrinsics.areEqual, which treats two nulls as equal.
        if (this.kind != expensePdfReportRequest.kind) {
            return false;
        }
        if (this.year != expensePdfReportRequest.year) {
            return false;
        }
        if (!Intrinsics.areEqual(this.month, expensePdfReportRequest.month)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.day, expensePdfReportRequest.day)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromDate, expensePdfReportRequest.fromDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toDate, expensePdfReportRequest.toDate)) {
            return false;
        }
        if (this.companyId != expensePdfReportRequest.companyId) {
            return false;
        }
        if (this.userId != expensePdfReportRequest.userId) {
            return false;
        }
        if (this.reportScope != expensePdfReportRequest.reportScope) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetUserId, expensePdfReportRequest.targetUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetUserName, expensePdfReportRequest.targetUserName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetUserEmail, expensePdfReportRequest.targetUserEmail)) {
            return false;
        }
        return true;
    }
}
