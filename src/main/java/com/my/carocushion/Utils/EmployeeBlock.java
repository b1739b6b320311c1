/*
 * Immutable value for an employee's details: a required name and five optional text fields.
 * toString also prints bankName and accountNumber, which are always null here, while equals and
 * hashCode use only the six stored fields.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class EmployeeBlock {
    public final String name;
    public final String code;
    public final String designation;
    public final String department;
    public final String dateOfJoining;
    public final String paymentMode;

    public EmployeeBlock(String name, String code, String designation, String department, String dateOfJoining, String paymentMode) {
        // Only name is checked for null; the other five may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.code = code;
        this.designation = designation;
        this.department = department;
        this.dateOfJoining = dateOfJoining;
        this.paymentMode = paymentMode;
    }

    public String toString() {
        return "EmployeeBlock(name=" + this.name + ", code=" + this.code + ", designation=" + this.designation + ", department=" + this.department + ", dateOfJoining=" + this.dateOfJoining + ", paymentMode=" + this.paymentMode + ", bankName=" + ((String) null) + ", accountNumber=" + ((String) null) + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmployeeBlock)) {
            return false;
        }
        EmployeeBlock employeeBlock = (EmployeeBlock) obj;
        // Two blocks are equal only when all six fields match, with null equal to null.
        return Intrinsics.areEqual(this.name, employeeBlock.name) && Intrinsics.areEqual(this.code, employeeBlock.code) && Intrinsics.areEqual(this.designation, employeeBlock.designation) && Intrinsics.areEqual(this.department, employeeBlock.department) && Intrinsics.areEqual(this.dateOfJoining, employeeBlock.dateOfJoining) && Intrinsics.areEqual(this.paymentMode, employeeBlock.paymentMode);
    }

    public int hashCode() {
        // The constructor guarantees name is non-null, so its hashCode is called directly; each
        // optional field adds 0 when null.
        int hashCode = this.name.hashCode() * 31;
        String str = this.code;
        int i10 = 0;
        // Example: for a block with only a name, the result is the name's hash times 31 to the
        // seventh power, wrapping in int arithmetic, since every later step adds 0 and multiplies
        // by 31 or 961.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.designation;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.department;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.dateOfJoining;
        int hashCode5 = (hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.paymentMode;
        if (str5 != null) {
            i10 = str5.hashCode();
        }
        // The two always-null bank fields each add a factor of 31.
        return (hashCode5 + i10) * 961;
    }
}
