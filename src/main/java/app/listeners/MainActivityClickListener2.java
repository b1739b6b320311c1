/*
 * Holds a Ref.BooleanRef, two views, three image views and the main activity, so that a click can
 * pass them all, with the clicked view, to one of two static option handlers on MainActivity.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.my.carocushion.ui.MainActivity;

import kotlin.jvm.internal.Ref;

public final class MainActivityClickListener2 implements View.OnClickListener {
    public final int kind;
    /**
     * Shared mutable flag; handlers built with the same Ref see each other's writes, so the flag
     * carries state from one click to the next.
     */
    public final Ref.BooleanRef drawer;
    public final MainActivity activity;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final View view1;
    public final View view2;

    /**
     * Arguments are stored by position: the two View parameters go to view1 and view2, the three
     * ImageView parameters to icon1, icon2 and icon3, and the BooleanRef to drawer.
     */
    public MainActivityClickListener2(Ref.BooleanRef drawerLayout, View imageView, View imageView2, ImageView imageView3, ImageView shapeableImageView, ImageView textView, MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.drawer = drawerLayout;
        this.view1 = imageView;
        this.view2 = imageView2;
        this.icon1 = imageView3;
        this.icon2 = shapeableImageView;
        this.icon3 = textView;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls the first option handler and any other kind the second; both get the stored
        // values in the same order, with the clicked view last.
        switch (this.kind) {
            case 0:
                Ref.BooleanRef drawerLayout = this.drawer;
                View drawer = this.view1;
                View view2 = this.view2;
                ImageView img1 = this.icon1;
                ImageView text = this.icon2;
                ImageView shapeableImageView = this.icon3;
                MainActivity mainActivity = this.activity;
                MainActivity.onFirstOptionClick(drawerLayout, drawer, view2, img1, text, shapeableImageView, mainActivity, view);
                return;
            default:
                Ref.BooleanRef drawerLayout2 = this.drawer;
                View drawer2 = this.view1;
                View view3 = this.view2;
                ImageView img12 = this.icon1;
                ImageView text2 = this.icon2;
                ImageView shapeableImageView2 = this.icon3;
                MainActivity mainActivity2 = this.activity;
                MainActivity.onSecondOptionClick(drawerLayout2, drawer2, view3, img12, text2, shapeableImageView2, mainActivity2, view);
                return;
        }
    }
}
