/*
 * Immutable value holding five company text fields, with equality, hashing and a readable string
 * over all five in declaration order. equals compares field by field and accepts nulls.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyDetails {
    public final String name;
    public final String tagline;
    public final String address;
    public final String phone;
    public final String email;

    public CompanyDetails(String str, String str2, String str3, String str4, String str5) {
        this.name = str;
        this.tagline = str2;
        this.address = str3;
        this.phone = str4;
        this.email = str5;
    }

    public int hashCode() {
        // Each field's hashCode is called directly, so hashCode throws on a null field even though
        // the constructor and equals accept nulls. The fields are folded with the factor 31 in the
        // order name, tagline, address, phone, email.
        int hashCode = ((((((this.name.hashCode() * 31) + this.tagline.hashCode()) * 31) + this.address.hashCode()) * 31) + this.phone.hashCode()) * 31;
        return hashCode + this.email.hashCode();
    }

    public String toString() {
        return "CompanyDetails(name=" + this.name + ", tagline=" + this.tagline + ", address=" + this.address + ", phone=" + this.phone + ", email=" + this.email + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompanyDetails)) {
            return false;
        }
        CompanyDetails companyDetails = (CompanyDetails) obj;
        return Intrinsics.areEqual(this.name, companyDetails.name) && Intrinsics.areEqual(this.tagline, companyDetails.tagline) && Intrinsics.areEqual(this.address, companyDetails.address) && Intrinsics.areEqual(this.phone, companyDetails.phone) && Intrinsics.areEqual(this.email, companyDetails.email);
    }
}
