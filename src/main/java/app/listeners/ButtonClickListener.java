/*
 * Forwards a bottom-sheet button click to one of three screens' static handlers, passing the sheet
 * and a no-argument function unchanged. Action 0 selects the absence management screen, 1 the
 * employee detail screen, and any other value the leaves screen.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import kotlin.jvm.functions.Function0;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Passed to each handler as its second argument. This class never invokes it itself.
     */
    public final Function0 secondary;
    public final BottomSheetDialog primary;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                EmployeeAbsentManagementActivity.onSheetButtonClick(this.primary, this.secondary, view);
                return;
            case 1:
                EmployeeDetailActivity.onSheetButtonClick(this.primary, this.secondary, view);
                return;
            default:
                EmployeeLeavesActivity.onSheetButtonClick(this.primary, this.secondary, view);
                return;
        }
    }

    public ButtonClickListener(BottomSheetDialog bottomSheetDialog, Function0 function0, int action) {
        this.action = action;
        this.primary = bottomSheetDialog;
        this.secondary = function0;
    }
}
