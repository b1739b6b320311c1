/*
 * Value type for a payment method option holding an id, a display name and an icon resource, with
 * equality and hashing over all three.
 */
package app.ledger.ui;

import kotlin.jvm.internal.Intrinsics;

/* Immutable snapshot of a payment method option. */

public final class PaymentMethodOption {

    public final String id;
    public final String name;
    public final int iconRes;

    public PaymentMethodOption(int iconRes, String id, String name) {
        // Both strings are rejected when null, so equals and hashCode can dereference them freely.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PaymentMethodOption) {
                PaymentMethodOption other = (PaymentMethodOption) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(name, other.name) && iconRes == other.iconRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31; for id hash 1, name hash 2 and iconRes 3
        // the result is (31 + 2) * 31 + 3 = 1026.
        int hash = id.hashCode() * 31;
        int result = (name.hashCode() + hash) * 31;
        return Integer.hashCode(iconRes) + result;
    }

    @Override
    public final String toString() {
        return "PaymentMethodOption(id=" + id + ", name=" + name + ", iconRes=" + iconRes + ")";
    }
}
