/*
 * Immutable value for a contact picked by the user, holding a required name and optional mobile
 * number and address, with value-based equals, hashCode and toString.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class PickedContact {
    /**
     * name is the only field hashCode requires to be non-null; mobile and address may be null.
     */
    public final String name;
    public final String mobile;
    public final String address;

    public PickedContact(String name, String mobile, String address) {
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PickedContact(name=");
        sb.append(this.name);
        sb.append(", mobile=");
        sb.append(this.mobile);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickedContact)) {
            return false;
        }
        // Each field is compared with a null-safe check, so two contacts with null mobiles but
        // equal names and addresses are equal.
        PickedContact pickedContact = (PickedContact) obj;
        if (!Intrinsics.areEqual(this.name, pickedContact.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, pickedContact.mobile)) {
            return false;
        }
        return Intrinsics.areEqual(this.address, pickedContact.address);
    }

    @Override
    public final int hashCode() {
        // Combines as (name*31 + mobile)*31 + address, and a null mobile or address adds 0, so a
        // contact with only a name hashes to name.hashCode()*961.
        int hashCode = this.name.hashCode() * 31;
        String str = this.mobile;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.address;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }
}
