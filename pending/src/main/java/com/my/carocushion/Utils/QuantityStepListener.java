/*
 * Handles a click on a quantity control by reading the current number from the text view and
 * passing it, one lower or one higher, to UiHelper.updateQuantity together with the stored button.
 */
package com.my.carocushion.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import kotlin.text.StringsKt;

public final class QuantityStepListener implements View.OnClickListener {
    /**
     * Mode 0 subtracts one; any other value adds one.
     */
    public final int step;
    public final TextView quantityView;
    public final ImageButton button;

    public QuantityStepListener(TextView tvQuantity, ImageButton btnDecrease, int mode) {
        this.step = mode;
        this.quantityView = tvQuantity;
        this.button = btnDecrease;
    }

    @Override
    public final void onClick(View v) {
        TextView tvQuantity = this.quantityView;
        switch (this.step) {
            case 0: {
                CharSequence text = tvQuantity.getText();
                String s;
                Integer parsed;
                int current;
                // Text that is null or not a whole number counts as 1, so mode 0 then passes 0 and
                // other modes pass 2; no lower or upper bound is applied here before the call.
                if (text != null && (s = text.toString()) != null && (parsed = StringsKt.toIntOrNull(s)) != null) {
                    current = parsed;
                } else {
                    current = 1;
                }
                UiHelper.updateQuantity(tvQuantity, this.button, current - 1);

                return;
            }
            default: {
                CharSequence text = tvQuantity.getText();
                String s;
                Integer parsed;
                int current;
                if (text != null && (s = text.toString()) != null && (parsed = StringsKt.toIntOrNull(s)) != null) {
                    current = parsed;
                } else {
                    current = 1;
                }
                UiHelper.updateQuantity(tvQuantity, this.button, current + 1);

                return;
            }
        }
    }

}
