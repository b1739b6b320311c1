/*
 * Handles clicks on a two-way toggle by calling MiscUtils.updateToggleState with the binding, the
 * active and inactive colours, the context and a choice string. Variant 0 sends "full" and every
 * other variant sends "half".
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.binding.LeaveManageDialogBinding;
import com.bumptech.glide.MiscUtils;

public final class ImageSizeClickListener implements View.OnClickListener {
    public final int variant;

    public final LeaveManageDialogBinding binding;

    public final int activeColor;

    public final int inactiveColor;

    public final Context context;

    /**
     * The colours and context are passed through unchanged on each click. The listener itself
     * keeps no record of which choice is selected.
     */
    public ImageSizeClickListener(LeaveManageDialogBinding binding, int activeColor, int inactiveColor, Context context, int variant) {
        this.variant = variant;
        this.binding = binding;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                MiscUtils.updateToggleState(this.binding, this.activeColor, this.inactiveColor, this.context, "full");
                break;
            default:
                MiscUtils.updateToggleState(this.binding, this.activeColor, this.inactiveColor, this.context, "half");
                break;
        }
    }
}
