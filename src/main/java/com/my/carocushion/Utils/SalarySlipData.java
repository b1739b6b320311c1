/*
 * An immutable value object holding everything for one salary slip: company, employee and payment
 * blocks, month title, attendance, earning and deduction lists, totals, net amount and its
 * wording, slip id, footer text and stamp settings. equals, hashCode and toString all go through
 * the eighteen fields in declaration order. The constructor stores the totals as passed and does
 * not derive them from the lists. Only monthTitle, amountInWords and slipId are checked for null.
 */
package com.my.carocushion.Utils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SalarySlipData {

    public final CompanyBlock company;
    public final EmployeeBlock employee;
    public final String monthTitle;
    public final Attendance attendance;
    public final List earnings;
    public final List deductions;
    public final double totalEarnings;
    public final double totalDeductions;
    public final double netAmount;
    public final String amountInWords;
    public final PaymentBlock payment;
    public final String slipId;
    public final String poweredBy;
    public final String disclaimer;
    public final String authorizedLabel;
    /**
     * The only reference field that hashCode accepts as null.
     */
    public final String authorizedName;
    public final String stampWord;
    public final boolean stampCancelled;

    @Override
    public boolean equals(Object obj) {
        // An identity match returns early; otherwise every field must match in turn.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SalarySlipData)) {
            return false;
        } else {
            SalarySlipData other = (SalarySlipData)obj;
            if (!Intrinsics.areEqual(this.company, other.company)) {
                return false;
            } else if (!Intrinsics.areEqual(this.employee, other.employee)) {
                return false;
            } else if (!Intrinsics.areEqual(this.monthTitle, other.monthTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attendance, other.attendance)) {
                return false;
            } else if (!Intrinsics.areEqual(this.earnings, other.earnings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deductions, other.deductions)) {
                return false;
            } else if (Double.compare(this.totalEarnings, other.totalEarnings) != 0) {
                return false;
            } else if (Double.compare(this.totalDeductions, other.totalDeductions) != 0) {
                return false;
            } else if (Double.compare(this.netAmount, other.netAmount) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.amountInWords, other.amountInWords)) {
                return false;
            } else if (!Intrinsics.areEqual(this.payment, other.payment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.slipId, other.slipId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.poweredBy, other.poweredBy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.disclaimer, other.disclaimer)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authorizedLabel, other.authorizedLabel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authorizedName, other.authorizedName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stampWord, other.stampWord)) {
                return false;
            } else {
                return this.stampCancelled == other.stampCancelled;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step computes result = (fieldHash + result) * 31, and the final boolean hash is
        // added without a multiply. Every reference field except authorizedName must be non-null
        // here, or a NullPointerException is thrown.
        int result = this.company.hashCode() * 31;
        result = (this.employee.hashCode() + result) * 31;
        result = (this.monthTitle.hashCode() + result) * 31;
        result = (this.attendance.hashCode() + result) * 31;
        result = (this.earnings.hashCode() + result) * 31;
        result = (this.deductions.hashCode() + result) * 31;
        // Double.hashCode agrees with Double.compare, so totals that equals accepts also hash the
        // same.
        result = (Double.hashCode(this.totalEarnings) + result) * 31;
        result = (Double.hashCode(this.totalDeductions) + result) * 31;
        result = (Double.hashCode(this.netAmount) + result) * 31;
        result = (this.amountInWords.hashCode() + result) * 31;
        result = (this.payment.hashCode() + result) * 31;
        result = (this.slipId.hashCode() + result) * 31;
        result = (this.poweredBy.hashCode() + result) * 31;
        result = (this.disclaimer.hashCode() + result) * 31;
        result = (this.authorizedLabel.hashCode() + result) * 31;
        int authorizedNameHash;
        // A null authorizedName adds 0, which keeps hashCode in line with equals comparing two
        // nulls as equal.
        if (this.authorizedName == null) {
            authorizedNameHash = 0;
        } else {
            authorizedNameHash = this.authorizedName.hashCode();
        }
        result = (result + authorizedNameHash) * 31;
        result = (this.stampWord.hashCode() + result) * 31;
        return Boolean.hashCode(this.stampCancelled) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is SalarySlipModel, not the class name, so search logs for that text.
        sb.append("SalarySlipModel(company=");
        sb.append(this.company);
        sb.append(", employee=");
        sb.append(this.employee);
        sb.append(", monthTitle=");
        sb.append(this.monthTitle);
        sb.append(", attendance=");
        sb.append(this.attendance);
        sb.append(", earnings=");
        sb.append(this.earnings);
        sb.append(", deductions=");
        sb.append(this.deductions);
        sb.append(", totalEarnings=");
        sb.append(this.totalEarnings);
        sb.append(", totalDeductions=");
        sb.append(this.totalDeductions);
        sb.append(", netAmount=");
        sb.append(this.netAmount);
        sb.append(", amountInWords=");
        sb.append(this.amountInWords);
        sb.append(", payment=");
        sb.append(this.payment);
        sb.append(", slipId=");
        sb.append(this.slipId);
        sb.append(", poweredBy=");
        sb.append(this.poweredBy);
        sb.append(", disclaimer=");
        sb.append(this.disclaimer);
        sb.append(", authorizedLabel=");
        sb.append(this.authorizedLabel);
        sb.append(", authorizedName=");
        sb.append(this.authorizedName);
        sb.append(", stampWord=");
        sb.append(this.stampWord);
        sb.append(", stampCancelled=");
        sb.append(this.stampCancelled);
        sb.append(")");
        return sb.toString();
    }

    public SalarySlipData(CompanyBlock company, EmployeeBlock employee, String monthTitle, Attendance attendance, List earnings, List deductions, double totalEarnings, double totalDeductions, double netAmount, String amountInWords, PaymentBlock payment, String slipId, String poweredBy, String disclaimer, String authorizedLabel, String authorizedName, String stampWord, boolean stampCancelled) {
        super();
        // Only these three parameters are checked; a null one throws, naming the parameter, before
        // any field is set.
        Intrinsics.checkNotNullParameter(monthTitle, "monthTitle");
        Intrinsics.checkNotNullParameter(amountInWords, "amountInWords");
        Intrinsics.checkNotNullParameter(slipId, "slipId");
        this.company = company;
        this.employee = employee;
        this.monthTitle = monthTitle;
        this.attendance = attendance;
        this.earnings = earnings;
        this.deductions = deductions;
        this.totalEarnings = totalEarnings;
        this.totalDeductions = totalDeductions;
        this.netAmount = netAmount;
        this.amountInWords = amountInWords;
        this.payment = payment;
        this.slipId = slipId;
        this.poweredBy = poweredBy;
        this.disclaimer = disclaimer;
        this.authorizedLabel = authorizedLabel;
        this.authorizedName = authorizedName;
        this.stampWord = stampWord;
        this.stampCancelled = stampCancelled;
    }

}
