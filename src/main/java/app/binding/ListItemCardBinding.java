/*
 * Holds the views of a seat list card in final fields for a caller to fill in. The constructor
 * only stores its arguments, leaving view lookup and null handling to whoever builds the object.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a seat card (seat_itemview and seat_itemview_stock_list, which share their
 * ids), including the nested stock quantity block. All fields are final and set once.
 */
public final class ListItemCardBinding {
    /**
     * cardRoot and seatCardRoot are separate arguments stored independently. Nothing in this class
     * ties one to the other.
     */
    public final MaterialCardView cardRoot;
    public final MaterialCardView changeStatusBtn;
    public final MaterialCheckBox checkBox;
    public final MaterialCardView seatCardRoot;
    public final TextView seatCategory;
    public final ShapeableImageView seatImg;
    public final TextView seatName;
    public final MaterialCardView seatSelectionCheckCard;
    public final TextView seatSku;
    public final LinearLayout seatStatusBadge;
    public final ImageView seatStatusIcon;
    public final TextView seatStatusText;
    /**
     * Unlike the other fields, this is a binding of its own rather than a single view. The stock
     * block's views are reached through it, not directly from this class.
     */
    public final StockQtyBinding seatStockQtyBlock;
    public final LinearLayout seatViewDetailsBtn;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Stores the arguments in order without checks, so a null argument yields a null field.
     * Several neighbours share a type (MaterialCardView, TextView), so swapping them compiles but
     * binds the wrong view.
     */
    public ListItemCardBinding(MaterialCardView cardRoot, MaterialCardView changeStatusBtn, MaterialCheckBox checkBox,
                               MaterialCardView seatCardRoot, TextView seatCategory, ShapeableImageView seatImg,
                               TextView seatName, MaterialCardView seatSelectionCheckCard, TextView seatSku,
                               LinearLayout seatStatusBadge, ImageView seatStatusIcon, TextView seatStatusText,
                               StockQtyBinding seatStockQtyBlock, LinearLayout seatViewDetailsBtn, ShimmerFrameLayout shimmerLayout) {
        this.cardRoot = cardRoot;
        this.changeStatusBtn = changeStatusBtn;
        this.checkBox = checkBox;
        this.seatCardRoot = seatCardRoot;
        this.seatCategory = seatCategory;
        this.seatImg = seatImg;
        this.seatName = seatName;
        this.seatSelectionCheckCard = seatSelectionCheckCard;
        this.seatSku = seatSku;
        this.seatStatusBadge = seatStatusBadge;
        this.seatStatusIcon = seatStatusIcon;
        this.seatStatusText = seatStatusText;
        this.seatStockQtyBlock = seatStockQtyBlock;
        this.seatViewDetailsBtn = seatViewDetailsBtn;
        this.shimmerLayout = shimmerLayout;
    }
}
