/*
 * Value pair holding a sale product-line binding and its root card view; equality, hashing and
 * text form come from both fields.
 */
package app.listeners;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.databinding.ItemSaleProductLineBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProductLineRow {
    public final ItemSaleProductLineBinding binding;
    /**
     * Stored as given; nothing here checks that this card is the binding's root.
     */
    public final MaterialCardView root;

    public ProductLineRow(ItemSaleProductLineBinding binding, MaterialCardView root) {
        this.binding = binding;
        this.root = root;
    }

    public ItemSaleProductLineBinding getBinding() {
        return this.binding;
    }

    public MaterialCardView getRoot() {
        return this.root;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductLineRow)) {
            return false;
        }
        ProductLineRow that = (ProductLineRow) other;
        // Both parts are compared null-safely, each with its own equals method.
        if (!Intrinsics.areEqual(this.binding, that.binding)) {
            return false;
        }
        return Intrinsics.areEqual(this.root, that.root);
    }

    @Override
    public final int hashCode() {
        // hashCode needs both fields to be non-null, while equals accepts nulls.
        int hash = this.binding.hashCode();
        hash = hash * 31;
        return hash + this.root.hashCode();
    }

    @Override
    public final String toString() {
        // The text form embeds the toString of the binding and of the card.
        return "ProductLineRow(binding=" + this.binding + ", root=" + this.root + ")";
    }
}
