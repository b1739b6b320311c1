package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a list item card, including a nested TabsBinding for the card's tab views.
 * All fields are final and set once.
 */
public final class ListItemCardBinding {
    public final MaterialCardView cardRoot;
    public final MaterialCardView cardOuter;
    public final MaterialCheckBox selectCheckBox;
    public final MaterialCardView imageCard;
    public final TextView titleText;
    public final ShapeableImageView thumbnailImage;
    public final TextView subtitleText;
    public final MaterialCardView badgeCard;
    public final TextView priceText;
    public final LinearLayout detailsRow;
    public final ImageView arrowIcon;
    public final TextView countText;
    public final TabsBinding tabsBinding;
    public final LinearLayout footerRow;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The parameters map to the fields of the same name in order. Three parameters are
     * MaterialCardView and several are TextView, so a wrong order would still compile but bind the
     * wrong views.
     */
    public ListItemCardBinding(MaterialCardView cardRoot, MaterialCardView cardOuter, MaterialCheckBox selectCheckBox,
                               MaterialCardView imageCard, TextView titleText, ShapeableImageView thumbnailImage,
                               TextView subtitleText, MaterialCardView badgeCard, TextView priceText,
                               LinearLayout detailsRow, ImageView arrowIcon, TextView countText,
                               TabsBinding tabsBinding, LinearLayout footerRow, ShimmerFrameLayout shimmerLayout) {
        this.cardRoot = cardRoot;
        this.cardOuter = cardOuter;
        this.selectCheckBox = selectCheckBox;
        this.imageCard = imageCard;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.badgeCard = badgeCard;
        this.priceText = priceText;
        this.detailsRow = detailsRow;
        this.arrowIcon = arrowIcon;
        this.countText = countText;
        // The nested binding is stored as given, so its views belong to this card.
        this.tabsBinding = tabsBinding;
        this.footerRow = footerRow;
        this.shimmerLayout = shimmerLayout;
    }
}
