/*
 * Text view that, after applying a text appearance, also applies the line height that appearance
 * defines when the theme's line-height flag is on or unset.
 */
package app.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.my.carocushion.R;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The flag defaults to true, so a theme without it still gets the line height.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            Context viewContext = getContext();
            int[] attrIndices = {2, 4};
            int index = 0;
            int lineHeight = -1;
            // Takes the first line height the appearance defines.
            while (index < 2 && lineHeight < 0) {
                // -1 is the default returned when the appearance lacks this attribute, so a
                // negative result moves on to the next index.
                lineHeight = MaterialResources.getDimensionPixelSize(viewContext, attributes, attrIndices[index], -1);
                index++;
            }
            attributes.recycle();
            // Zero is a valid line height; only a negative value leaves the current one unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
