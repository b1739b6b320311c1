/*
 * Immutable value for one feature row: a title and an icon resource, with equals and hashCode over
 * both and a toString that also prints an empty subtitle.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureLine {
    public final int iconRes;
    public final String title;

    public FeatureLine(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two lines are equal only when both the title text and the icon resource id match.
        if (obj instanceof FeatureLine) {
            FeatureLine featureLine = (FeatureLine) obj;
            if (Intrinsics.areEqual(this.title, featureLine.title) && this.iconRes == featureLine.iconRes) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The always-empty subtitle contributes nothing, hence 31 * 31
        int hashCode = this.title.hashCode() * 961;
        Integer valueOf = Integer.valueOf(this.iconRes);
        // For a title hashing to 2 and iconRes 10 the result is 2*961 + 10 = 1932; title must be
        // non-null or this throws.
        return valueOf.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "FeatureLine(title=" + this.title + ", subtitle=, iconRes=" + this.iconRes + ")";
    }
}
