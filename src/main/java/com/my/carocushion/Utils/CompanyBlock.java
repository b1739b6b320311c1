/*
 * Immutable value describing a company header block with a required name and optional tagline,
 * address and phone, with value-based equals, hashCode and toString.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyBlock {
    /**
     * address, tagline and phone may be null; name must not be, because hashCode calls
     * name.hashCode() directly.
     */
    public final String address;
    public final String name;
    public final String phone;
    public final String tagline;

    public CompanyBlock(String name, String tagline, String address, String phone) {
        this.name = name;
        this.tagline = tagline;
        this.address = address;
        this.phone = phone;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CompanyBlock(name=");
        sb.append(this.name);
        sb.append(", tagline=");
        sb.append(this.tagline);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares name, tagline, address and phone in that order with null-safe checks, returning
     * false at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompanyBlock)) {
            return false;
        }
        CompanyBlock companyBlock = (CompanyBlock) obj;
        if (!Intrinsics.areEqual(this.name, companyBlock.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagline, companyBlock.tagline)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, companyBlock.address)) {
            return false;
        }
        return Intrinsics.areEqual(this.phone, companyBlock.phone);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((name*31 + tagline)*31 + address)*31 + phone, with any null
        // optional field adding 0; two blocks with only the name set therefore hash to
        // name.hashCode()*29791.
        int hashCode = this.name.hashCode() * 31;
        String str = this.tagline;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.address;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.phone;
        return hashCode3 + (str3 != null ? str3.hashCode() : 0);
    }
}
