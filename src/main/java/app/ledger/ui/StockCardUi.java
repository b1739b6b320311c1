/*
 * An immutable value that groups a view holder with the eight views of a stock card: info bar,
 * quantity controls, out-of-stock warning, details button, three buttons and the count text.
 * equals, hashCode and toString each cover all nine fields, in constructor order. Views do not
 * override equals, so two instances are equal only when they hold the very same holder and view
 * objects. This makes the type useful as a bundle passed around or compared, not as a copy of view
 * state.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class StockCardUi {
    public final AbstractViewHolder holder;
    public final View stockInfoBar;
    public final View qtyControls;
    public final TextView outOfStockWarning;
    public final View viewDetailsBtn;
    public final ImageButton btnMinus;
    public final ImageButton btnPlus;
    public final ImageButton btnMarkOutOfStock;
    public final TextView stockCount;

    public StockCardUi(AbstractViewHolder abstractViewHolder, View view, View view2, TextView textView, View view3, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, TextView textView2) {
        this.holder = abstractViewHolder;
        this.stockInfoBar = view;
        this.qtyControls = view2;
        this.outOfStockWarning = textView;
        this.viewDetailsBtn = view3;
        this.btnMinus = imageButton;
        this.btnPlus = imageButton2;
        this.btnMarkOutOfStock = imageButton3;
        this.stockCount = textView2;
    }

    /**
     * Identity is checked first. A different type is never equal. After that, each field is
     * compared with the null-tolerant Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StockCardUi)) {
            return false;
        }
        StockCardUi stockCardUi = (StockCardUi) other;
        // The nine fields are checked in two groups of four and then the count text; the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.holder, stockCardUi.holder) || !Intrinsics.areEqual(this.stockInfoBar, stockCardUi.stockInfoBar) || !Intrinsics.areEqual(this.qtyControls, stockCardUi.qtyControls) || !Intrinsics.areEqual(this.outOfStockWarning, stockCardUi.outOfStockWarning)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewDetailsBtn, stockCardUi.viewDetailsBtn) || !Intrinsics.areEqual(this.btnMinus, stockCardUi.btnMinus) || !Intrinsics.areEqual(this.btnPlus, stockCardUi.btnPlus) || !Intrinsics.areEqual(this.btnMarkOutOfStock, stockCardUi.btnMarkOutOfStock)) {
            return false;
        }
        return Intrinsics.areEqual(this.stockCount, stockCardUi.stockCount);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold over all nine fields in constructor order. Each
        // field's hashCode is called directly, so every field must be non-null here, even though
        // equals tolerates nulls.
        int iHashCode = this.holder.hashCode() * 31;
        iHashCode = (this.stockInfoBar.hashCode() + iHashCode) * 31;
        iHashCode = (this.qtyControls.hashCode() + iHashCode) * 31;
        iHashCode = (this.outOfStockWarning.hashCode() + iHashCode) * 31;
        iHashCode = (this.viewDetailsBtn.hashCode() + iHashCode) * 31;
        iHashCode = (this.btnMinus.hashCode() + iHashCode) * 31;
        iHashCode = (this.btnPlus.hashCode() + iHashCode) * 31;
        iHashCode = (this.btnMarkOutOfStock.hashCode() + iHashCode) * 31;
        return this.stockCount.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        // Builds a text listing every field by name, each in its own toString form.
        return "StockCardUi(holder=" + this.holder + ", stockInfoBar=" + this.stockInfoBar + ", qtyControls=" + this.qtyControls + ", outOfStockWarning=" + this.outOfStockWarning + ", viewDetailsBtn=" + this.viewDetailsBtn + ", btnMinus=" + this.btnMinus + ", btnPlus=" + this.btnPlus + ", btnMarkOutOfStock=" + this.btnMarkOutOfStock + ", stockCount=" + this.stockCount + ")";
    }
}
