/*
 * Immutable value holding a customer's name, mobile and address. equals, hashCode and toString are
 * all built from these three fields, so two instances with the same text compare equal and hash
 * alike.
 */
package com.my.carocushion.Utils;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class CustomerDetails {
    @NonNull
    public final String name;
    @NonNull
    public final String mobile;
    @NonNull
    public final String address;

    public CustomerDetails(@NonNull String name,
                           @NonNull String mobile,
                           @NonNull String address) {
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }

    @Override
    public int hashCode() {
        // The hash is (name·31 + mobile)·31 + address with int wraparound; for example, field
        // hashes 1, 2 and 3 give (31 + 2)·31 + 3 = 1026.
        int result = name.hashCode() * 31;
        result = (result + mobile.hashCode()) * 31;
        return address.hashCode() + result;
    }

    @Override
    public String toString() {
        return "CustomerDetails(name=" + name + ", mobile=" + mobile + ", address=" + address + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerDetails)) {
            return false;
        }
        CustomerDetails other = (CustomerDetails) o;
        // Objects.equals also tolerates null fields, which the @NonNull annotations do not block
        // at run time.
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        if (!Objects.equals(mobile, other.mobile)) {
            return false;
        }
        if (!Objects.equals(address, other.address)) {
            return false;
        }
        return true;
    }
}
