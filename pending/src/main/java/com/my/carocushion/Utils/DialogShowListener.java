/*
 * Styles a dialog when it is shown. The integer kind picks the treatment, and the untyped
 * payload's type depends on that kind. Kind 0 treats the host as a loader AlertDialog: it sizes
 * its window to wrap content, stops the dot animation on the payload view, then walks the dot ids.
 * Kinds 3 and 5 treat the host as a BottomSheetDialog and restyle its design_bottom_sheet
 * container with a drawable taken from the payload controller's activity. Any other kind makes the
 * show a no-op.
 */
package com.my.carocushion.Utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.my.carocushion.R;

import app.tasks.FlipDecelerateEndAction;
import listeners.ExpenseDetailController;
import app.listeners.SaleFormController;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/DialogShowListener.java) leaves out; the rest of this class stands there.

    public final int kind;
    /**
     * Cast per kind: to AlertDialog for kind 0, to BottomSheetDialog for kinds 3 and 5.
     */
    public final AppCompatDialog host;
    /**
     * A loader root View for kind 0, an ExpenseDetailController for kind 3 and a
     * SaleFormController for kind 5; a wrong type fails on the cast in that case.
     */
    public final Object payload;

    @Override
    public final void onShow(DialogInterface dialog) {
        AppCompatDialog dialogView = (AppCompatDialog) this.host;
        Object adapterHandle = this.payload;

        switch (this.kind) {
            case 0:
                Dialog dialogObject = (AlertDialog) dialogView;
                View loaderRoot = (View) adapterHandle;

                Window win = dialogObject.getWindow();
                // getWindow can return null; the layout call is then skipped and the rest of the
                // setup still runs.
                if (win != null) {
                    // (the rest of the window styling stands in the built copy)
                    // keep loader compact
                    win.setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
                // (the dots-row lookup stands in the built copy)

                // clean old animations
                UiHelper.stopDotsAnimation(loaderRoot);

                // Runs after stopDotsAnimation, so any per-dot work starts from stopped views.
                for (int id : UiHelper.loaderDotIds) {
                    // (the loop body stands in the built copy)
                }
                break;
            case 3:
                dialogView = (BottomSheetDialog) dialogView;
                ExpenseDetailController controller = (ExpenseDetailController) adapterHandle;
                View dialogSheet = dialogView.findViewById(R.id.design_bottom_sheet);
                // If the container is not found, the sheet keeps its default background and
                // behaviour.
                if (dialogSheet != null) {
                    dialogSheet.setBackground(controller.activity.getDrawable(R.drawable.bottom_sheet_dialog_bg));
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialogSheet);
                    // Kind 3 opens fully expanded. With skipCollapsed set, dragging it down hides
                    // it instead of stopping at the collapsed height.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                }
                break;
            case 5:
                dialogView = (BottomSheetDialog) dialogView;
                SaleFormController controller2 = (SaleFormController) adapterHandle;
                View dialogSheet2 = dialogView.findViewById(R.id.design_bottom_sheet);
                if (dialogSheet2 != null) {
                    dialogSheet2.setBackground(controller2.activity.getDrawable(R.drawable.bottom_sheet_dialog_bg));
                    BottomSheetBehavior<View> behavior3 = BottomSheetBehavior.from(dialogSheet2);
                    behavior3.setSkipCollapsed(true);
                    // The user cannot drag the kind 5 sheet. Hideable stays true so it can start
                    // in the hidden state and leave it through the delayed action.
                    behavior3.setDraggable(false);
                    behavior3.setHideable(true);
                    // Kind 5 starts the sheet hidden and a delayed action 50ms later brings it in,
                    // so the opening is animated rather than instant.
                    behavior3.setState(BottomSheetBehavior.STATE_HIDDEN);

                    // start hidden, then let the action bring the sheet in shortly after showing
                    dialogSheet2.postDelayed(new FlipDecelerateEndAction(12, controller2, behavior3), 50);

                }
                break;
        }
    }
}
