/*
 * Holds the views of one card with no inflate or bind, so whoever creates it must find and pass
 * all five views itself; nothing here checks them for null.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of one brand card of the main screen's grid (brand_item); BrandAdapter looks them up
 * when it creates the row.
 */
public final class BrandItemBinding {
    public final MaterialCardView rootView;
    public final ShapeableImageView brandImage;
    public final ImageButton brandMenuBtn;
    public final TextView brandNameText;
    public final TextView brandStatusText;

    /**
     * Argument order is root, image, menu button, name, status; the two TextView parameters can be
     * swapped without a compile error.
     */
    public BrandItemBinding(MaterialCardView rootView, ShapeableImageView brandImage, ImageButton brandMenuBtn, TextView brandNameText, TextView brandStatusText) {
        this.rootView = rootView;
        this.brandImage = brandImage;
        this.brandMenuBtn = brandMenuBtn;
        this.brandNameText = brandNameText;
        this.brandStatusText = brandStatusText;
    }
}
