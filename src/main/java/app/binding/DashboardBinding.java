/*
 * Holds ready references to the views of a dashboard-style screen, so callers can read and update
 * them without repeated lookups. Nothing here inflates a layout or finds views by ID. Whoever
 * builds the object must already have every view and must pass them in the constructor's exact
 * order. Every field is final, so once built the binding always points at the same view objects.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Fields are public and final, and nothing is null-checked. A null passed to the constructor stays
 * null in its field, and callers must handle that themselves.
 */
public final class DashboardBinding {
    public final ImageButton backButton;
    public final MaterialButton actionButton;
    public final LinearLayout emptyState;
    public final TextView emptyText;
    public final TextView footerText1;
    public final TextView footerText2;
    public final TextView footerText3;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final LinearLayout itemRow1;
    public final LinearLayout itemRow2;
    public final LinearLayout itemRow3;
    public final LinearLayout itemRow4;
    public final LinearLayout itemRow5;
    public final LinearLayout itemRow6;
    public final TextView labelText3;
    public final TextView labelText5;
    public final RecyclerView listView;
    public final TextView nameText;
    public final LinearLayout profileRow;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final LinearLayout statsRow;
    public final LinearLayout headerRow;
    public final TextView titleText;
    public final ImageView avatar;
    public final TextView valueText1;
    public final TextView labelText1;
    public final TextView valueText2;
    public final TextView valueText4;

    /**
     * Arguments are matched only by position, and their order differs from the field list above.
     * Each item row's container is followed by the icon and text views assigned next to it. Many
     * parameters share a type (ImageView, TextView, LinearLayout), so swapping two still compiles
     * but binds the wrong view.
     */
    public DashboardBinding(ConstraintLayout constraintLayout, ImageButton imageButton, LinearLayout linearLayout, TextView textView, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2, LinearLayout linearLayout4, TextView textView3, TextView textView4, LinearLayout linearLayout5, ImageView imageView2, TextView textView5, LinearLayout linearLayout6, ImageView imageView3, TextView textView6, LinearLayout linearLayout7, ImageView imageView4, TextView textView7, LinearLayout linearLayout8, ImageView imageView5, TextView textView8, LinearLayout linearLayout9, TextView textView9, TextView textView10, TextView textView11, RecyclerView recyclerView, ConstraintLayout constraintLayout2, MaterialButton materialButton, ProgressBar progressBar, LinearLayout linearLayout10, TextView textView12) {
        this.backButton = imageButton;
        this.headerRow = linearLayout;
        this.titleText = textView;
        this.avatar = imageView;
        this.profileRow = linearLayout2;
        this.statsRow = linearLayout3;
        this.nameText = textView2;
        this.itemRow1 = linearLayout4;
        this.valueText1 = textView3;
        this.labelText1 = textView4;
        this.itemRow2 = linearLayout5;
        this.icon2 = imageView2;
        this.valueText2 = textView5;
        this.itemRow3 = linearLayout6;
        this.icon3 = imageView3;
        this.labelText3 = textView6;
        this.itemRow4 = linearLayout7;
        this.icon4 = imageView4;
        this.valueText4 = textView7;
        this.itemRow5 = linearLayout8;
        this.icon5 = imageView5;
        this.labelText5 = textView8;
        this.itemRow6 = linearLayout9;
        this.footerText1 = textView9;
        this.footerText2 = textView10;
        this.footerText3 = textView11;
        // The list view and the empty-state views are stored side by side. Nothing here shows or
        // hides either one, so switching between the list and the empty state is left to the
        // caller.
        this.listView = recyclerView;
        this.rootLayout = constraintLayout2;
        this.actionButton = materialButton;
        this.progressBar = progressBar;
        this.emptyState = linearLayout10;
        this.emptyText = textView12;
    }
}
