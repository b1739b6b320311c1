/*
 * Wraps a single CatalogSearchItem as a ListItem, with equality, hashing and toString all
 * delegated to the wrapped item, so two wrappers holding equal items compare equal and hash alike.
 */
package com.my.carocushion.Utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.carocushion.data.response.CatalogSearchItem;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogSearchListItem extends ListItem {

    /**
     * Never null, since the constructor rejects null.
     */
    public final CatalogSearchItem item;
    public CatalogSearchListItem(@NonNull CatalogSearchItem item) {
        super();
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    @Override
    public final boolean equals(@Nullable java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatalogSearchListItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.item, ((CatalogSearchListItem) obj).item);
    }

    public final int hashCode() {
        return this.item.hashCode();
    }

    public final java.lang.String toString() {
        return "ListItem(item=" + this.item + ")";
    }
}
