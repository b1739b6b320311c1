/*
 * Holds typed references to a seat card's stock quantity block. bind looks up ten ids in a fixed
 * order into an array, then passes each slot by position into the constructor, so the id list and
 * the casts must change together. The public constructor also lets a caller pass views it already
 * holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.my.carocushion.R;

/**
 * The stock quantity block of a seat card (layout seat_stock_qty, included as seat_stock_qty_block):
 * the coloured stock bar with its icon, label and count, the out-of-stock summary, and the quantity
 * controls (minus, value, plus, and the mark in/out of stock button).
 */
public final class StockQtyBinding {
    public final LinearLayout root;
    public final View stockBar;
    public final ImageView stockIcon;
    public final TextView stockLabel;
    public final TextView stockCount;
    public final TextView stockSummary;
    public final LinearLayout quantityControls;
    public final ImageButton decreaseBtn;
    public final TextView quantityValue;
    public final ImageButton increaseBtn;
    public final ImageButton markStockBtn;

    public StockQtyBinding(LinearLayout root, View stockBar, ImageView stockIcon, TextView stockLabel, TextView stockCount,
                           TextView stockSummary, LinearLayout quantityControls, ImageButton decreaseBtn,
                           TextView quantityValue, ImageButton increaseBtn, ImageButton markStockBtn) {
        this.root = root;
        this.stockBar = stockBar;
        this.stockIcon = stockIcon;
        this.stockLabel = stockLabel;
        this.stockCount = stockCount;
        this.stockSummary = stockSummary;
        this.quantityControls = quantityControls;
        this.decreaseBtn = decreaseBtn;
        this.quantityValue = quantityValue;
        this.increaseBtn = increaseBtn;
        this.markStockBtn = markStockBtn;
    }

    /**
     * The view passed in must be the block's own root LinearLayout, since it is cast directly and
     * only its children are searched.
     */
    public static StockQtyBinding bind(View view) {
        int[] ids = {R.id.stock_bar, R.id.stock_icon, R.id.stock_label, R.id.stock_count, R.id.stock_summary,
                R.id.quantity_controls, R.id.decrease_btn, R.id.quantity_value, R.id.increase_btn, R.id.mark_stock_btn};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Stops at the first missing id. For example, without decrease_btn, i is 6, the last
            // three ids are never searched, and the message carries decrease_btn's resource name.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // views[0] stays a plain View, so stockBar may be any view type. The other slots throw
        // ClassCastException if their type differs.
        return new StockQtyBinding((LinearLayout) view, views[0], (ImageView) views[1], (TextView) views[2], (TextView) views[3],
                (TextView) views[4], (LinearLayout) views[5], (ImageButton) views[6], (TextView) views[7],
                (ImageButton) views[8], (ImageButton) views[9]);
    }
}
