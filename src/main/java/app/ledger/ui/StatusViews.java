/*
 * Groups the views for an item's status badge, icon and text with optional stock-info views and
 * two style flags into one value object. equals, hashCode and toString cover all ten fields in
 * declaration order, so two instances match only when every view and both flags match. The
 * three-view constructor fills only the status views and leaves the stock-info views null.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class StatusViews {
    public final View badge;
    public final ImageView icon;
    public final TextView text;
    /**
     * The five stock views can be null; the short constructor leaves all five null, and hashCode
     * counts a null one as 0.
     */
    public final View stockInfoBar;
    public final ImageView stockInfoIcon;
    public final TextView stockInfoLabel;
    public final TextView stockBadge;
    public final TextView stockCount;
    public final boolean catalogStyle;
    public final boolean hideStatusBadge;

    public StatusViews(View view, ImageView imageView, TextView textView) {
        // The short form passes null for all five stock views and true for both catalogStyle and
        // hideStatusBadge.
        this(view, imageView, textView, null, null, null, null, null, true, true);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be a
        // StatusViews, each view field must match through Intrinsics.areEqual (which treats two
        // nulls as equal), and then both flags are compared.
        if (this != other) {
            if (!(other instanceof StatusViews)) {
                return false;
            }
            StatusViews statusViews = (StatusViews) other;
            if (!Intrinsics.areEqual(this.badge, statusViews.badge)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, statusViews.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, statusViews.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stockInfoBar, statusViews.stockInfoBar)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stockInfoIcon, statusViews.stockInfoIcon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stockInfoLabel, statusViews.stockInfoLabel)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stockBadge, statusViews.stockBadge)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stockCount, statusViews.stockCount)) {
                return false;
            }
            if (this.catalogStyle != statusViews.catalogStyle) {
                return false;
            }
            if (this.hideStatusBadge != statusViews.hideStatusBadge) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // badge, icon and text are hashed directly, while the five stock views count as 0 when
        // null. Each step adds the next hash and multiplies the total by 31.
        int hashCode = this.badge.hashCode() * 31;
        int iHashCode = (this.icon.hashCode() + hashCode) * 31;
        int iHashCode2 = (this.text.hashCode() + iHashCode) * 31;
        View view = this.stockInfoBar;
        int iHashCode3 = (iHashCode2 + (view == null ? 0 : view.hashCode())) * 31;
        ImageView imageView = this.stockInfoIcon;
        int iHashCode4 = (iHashCode3 + (imageView == null ? 0 : imageView.hashCode())) * 31;
        TextView textView = this.stockInfoLabel;
        int iHashCode5 = (iHashCode4 + (textView == null ? 0 : textView.hashCode())) * 31;
        TextView textView2 = this.stockBadge;
        int iHashCode6 = (iHashCode5 + (textView2 == null ? 0 : textView2.hashCode())) * 31;
        TextView textView3 = this.stockCount;
        // catalogStyle is folded in before hideStatusBadge, matching the declaration order, so the
        // flags end up as the last two terms.
        return Boolean.hashCode(this.hideStatusBadge) + ((((iHashCode6 + (textView3 != null ? textView3.hashCode() : 0)) * 31) + Boolean.hashCode(this.catalogStyle)) * 31);
    }

    @Override
    public String toString() {
        return "StatusViews(badge=" + this.badge + ", icon=" + this.icon + ", text=" + this.text + ", stockInfoBar=" + this.stockInfoBar + ", stockInfoIcon=" + this.stockInfoIcon + ", stockInfoLabel=" + this.stockInfoLabel + ", stockBadge=" + this.stockBadge + ", stockCount=" + this.stockCount + ", catalogStyle=" + this.catalogStyle + ", hideStatusBadge=" + this.hideStatusBadge + ")";
    }

    /**
     * The arguments map in order to badge, icon, text, stockInfoBar, stockInfoIcon,
     * stockInfoLabel, stockBadge and stockCount, then the two flags.
     */
    public StatusViews(View view, ImageView imageView, TextView textView, View view2, ImageView imageView2, TextView textView2, TextView textView3, TextView textView4, boolean catalogStyle, boolean hideStatusBadge) {
        this.badge = view;
        this.icon = imageView;
        this.text = textView;
        this.stockInfoBar = view2;
        this.stockInfoIcon = imageView2;
        this.stockInfoLabel = textView2;
        this.stockBadge = textView3;
        this.stockCount = textView4;
        this.catalogStyle = catalogStyle;
        this.hideStatusBadge = hideStatusBadge;
    }
}
