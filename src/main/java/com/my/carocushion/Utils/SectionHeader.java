/*
 * A list entry naming a section, with a title and a flag for showing a view-all control, compared
 * and hashed field by field.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class SectionHeader extends ListItem {
    public final CatalogDetail section;
    public final String title;
    public final boolean showViewAll;

    public SectionHeader(CatalogDetail section, String title, boolean showViewAll) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.section = section;
        this.title = title;
        this.showViewAll = showViewAll;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Section is dereferenced, so
        // hashing needs it non-null.
        int result = this.section.hashCode() * 31;
        result = (this.title.hashCode() + result) * 31;
        return Boolean.hashCode(this.showViewAll) + result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SectionHeader)) {
            return false;
        }
        SectionHeader other = (SectionHeader) o;
        // Section is compared by identity rather than equals, so two distinct CatalogDetail
        // objects make the headers unequal even if they are equal in value.
        if (this.section != other.section) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return this.showViewAll == other.showViewAll;
    }

    @Override
    public String toString() {
        return "SectionHeader(section=" + this.section
                + ", title=" + this.title
                + ", showViewAll=" + this.showViewAll + ")";
    }
}
