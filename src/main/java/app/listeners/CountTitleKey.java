/*
 * Value holder for an optional count, a title and an optional subtitle. Two instances are equal
 * when all three fields match, and toString returns the title alone.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class CountTitleKey {

    public final Integer count;
    public final String title;
    public final String subtitle;

    public CountTitleKey(Integer num, String str, String str2) {
        this.count = num;
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountTitleKey)) {
            return false;
        }
        CountTitleKey other = (CountTitleKey) obj;
        return Intrinsics.areEqual(this.count, other.count) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subtitle, other.subtitle);
    }

    @Override
    public int hashCode() {
        Integer num = this.count;
        int result = (num == null ? 0 : num.hashCode()) * 31;
        // title is dereferenced without a null check, so hashCode needs a non-null title. A null
        // count or subtitle contributes 0.
        result = (result + this.title.hashCode()) * 31;
        String str2 = this.subtitle;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return this.title;
    }
}
