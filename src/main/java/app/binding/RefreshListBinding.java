/*
 * Holds references to the views of a list screen: header and toolbar rows, a summary card, a
 * RecyclerView inside a SwipeRefreshLayout reference, add and menu buttons, and title, count,
 * summary and empty texts. It also carries a nested StateViewBinding. Nothing is inflated or
 * looked up here. The caller supplies every view, and each final field keeps the argument it was
 * given.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import app.binding.StateViewBinding;

public final class RefreshListBinding {
    public final ImageButton backButton;
    public final TextView titleText;
    public final LinearLayout headerRow;
    public final LinearLayout contentRow;
    public final MaterialCardView summaryCard;
    public final TextView countText;
    public final RecyclerView listView;
    public final LinearLayout footerRow;
    public final ImageButton addButton;
    public final TextView emptyText;
    public final LinearLayout toolbarRow;
    public final StateViewBinding stateView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView summaryText;
    public final TextView subtitleText;
    public final ImageButton menuButton;

    /**
     * Matched by position only. Three ImageButton parameters (back, add, menu in signature order)
     * and five TextView parameters share types, so swapped arguments compile but bind the wrong
     * views. No argument is null-checked.
     */
    public RefreshListBinding(LinearLayout linearLayout, ImageButton imageButton, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, MaterialCardView materialCardView, TextView textView2, RecyclerView recyclerView, LinearLayout linearLayout4, ImageButton imageButton2, TextView textView3, LinearLayout linearLayout5, StateViewBinding stateViewBinding, SwipeRefreshLayout swipeRefreshLayout, TextView textView4, TextView textView5, ImageButton imageButton3) {
        this.backButton = imageButton;
        this.titleText = textView;
        this.headerRow = linearLayout2;
        this.contentRow = linearLayout3;
        this.summaryCard = materialCardView;
        this.countText = textView2;
        this.listView = recyclerView;
        this.footerRow = linearLayout4;
        this.addButton = imageButton2;
        this.emptyText = textView3;
        this.toolbarRow = linearLayout5;
        // stateView is a StateViewBinding object rather than a View. It is kept as that binding,
        // so its views are reached through it, not through this class.
        this.stateView = stateViewBinding;
        this.swipeRefresh = swipeRefreshLayout;
        this.summaryText = textView4;
        this.subtitleText = textView5;
        this.menuButton = imageButton3;
    }
}
