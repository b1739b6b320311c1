/*
 * Click listener for MainActivity's brand bottom sheet that passes the sheet dialog, the activity
 * and the clicked view to either the pick-image handler or the close handler, chosen by kind.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.carocushion.ui.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The bottom sheet dialog handed to both handlers.
     */
    public final BottomSheetDialog employee;
    public final MainActivity activity;

    public MainActivityClickListener(BottomSheetDialog employee, MainActivity activity, int kind) {
        this.kind = kind;
        this.employee = employee;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 runs the pick-image handler; any other value runs the close handler.
        switch (this.kind) {
            case 0: {
                MainActivity.onBrandSheetPickImageClick(this.employee, this.activity, view);
                return;
            }
            default: {
                MainActivity.onBrandSheetCloseClick(this.employee, this.activity, view);
                return;
            }
        }
    }
}
