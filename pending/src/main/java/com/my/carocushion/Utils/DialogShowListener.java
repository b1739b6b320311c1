package com.my.carocushion.Utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.my.carocushion.R;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeListActivity;

import app.tasks.FlipDecelerateEndAction;
import listeners.ExpenseDetailController;
import app.listeners.ExpenseFormDialog;
import app.listeners.ExpenseUserCashFormatter;
import app.listeners.SaleFormController;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shared show listener for several dialogs; kind picks the branch, and host and payload are cast
 * to the types that branch expects, so a wrong pairing fails with ClassCastException on show.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int kind;
    public final AppCompatDialog host;
    public final Object payload;

    public DialogShowListener(AppCompatDialog dialog, Object arg, int kind) {
        this.kind = kind;
        this.host = dialog;
        this.payload = arg;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AppCompatDialog dialogView = (AppCompatDialog) this.host;
        Object adapterHandle = this.payload;

        switch (this.kind) {
            // Kind 0 styles a loader dialog and starts a staggered dot wave; payload must be the
            // loader's root view.
            case 0:
                Dialog dialogObject = (AlertDialog) dialogView;
                View loaderRoot = (View) adapterHandle;

                Window win = dialogObject.getWindow();
                if (win != null) {
                    // remove default black box background
                    win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // fixed soft dim
                    float fixedDim = 0.52f;
                    // The dim is set here and again through the attributes below so both paths
                    // carry the same 0.52 value.
                    win.setDimAmount(fixedDim);

                    // remove any elevation/shadow box on dialog root
                    win.getDecorView().setElevation(0f);
                    win.setElevation(0f);

                    // keep loader compact
                    win.setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    WindowManager.LayoutParams lp = win.getAttributes();
                    lp.dimAmount = fixedDim;
                    win.setAttributes(lp);

                    // don't clip shadows/animations
                    View decor = win.getDecorView();
                    if (decor instanceof ViewGroup) {
                        ((ViewGroup) decor).setClipChildren(false);
                        ((ViewGroup) decor).setClipToPadding(false);
                    }
                }

                // row holding the dots
                View source = loaderRoot.findViewById(R.id.loader_dots_row);
                // Without a dots row the dots are looked up directly under the root view.
                if (source == null) source = loaderRoot;

                // clean old animations
                UiHelper.stopDotsAnimation(loaderRoot);

                // Any earlier animators are stopped first so a reshown loader does not stack two
                // running waves on the same dots.
                java.util.List<Animator> anims = new java.util.ArrayList<>();

                final float density =
                        loaderRoot.getResources().getDisplayMetrics().density;
                final float jumpDp = 8f;
                // Jump height scales with density, e.g. 8dp at density 3.0 is 24px.
                final float jumpPx = jumpDp * density;

                final long step = 140L;   // delay between dots
                final long half = 500L;   // half cycle

                int delayIndex = 0;

                for (int id : UiHelper.loaderDotIds) {
                    View dot = source.findViewById(id);
                    if (dot == null) {
                        // A missing dot still advances the index so the remaining dots keep their
                        // place in the wave, e.g. the third dot still waits 280ms.
                        delayIndex++;
                        continue;
                    }

                    // 1) alpha pulse
                    ObjectAnimator alpha =
                            ObjectAnimator.ofFloat(dot, View.ALPHA, 0.25f, 1f);

                    alpha.setDuration(half);
                    alpha.setRepeatCount(ValueAnimator.INFINITE);
                    alpha.setRepeatMode(ValueAnimator.REVERSE);
                    // Each dot starts 140ms after the previous one; with REVERSE each full
                    // up-and-down takes 1000ms.
                    alpha.setStartDelay(step * delayIndex); // wave

                    // 2) jump (translationY)
                    ObjectAnimator jump =
                            ObjectAnimator.ofFloat(dot, View.TRANSLATION_Y, 0f, -jumpPx);

                    jump.setDuration(half);
                    jump.setRepeatCount(ValueAnimator.INFINITE);
                    jump.setRepeatMode(ValueAnimator.REVERSE);
                    jump.setStartDelay(step * delayIndex); // in sync with alpha

                    anims.add(alpha);
                    anims.add(jump);

                    alpha.start();
                    jump.start();

                    delayIndex++;
                }

                // store so the animators can be stopped later
                loaderRoot.setTag(1280262468, anims);
                break;
            case 1:
                EmployeeListActivity.onFormShown((BottomSheetDialog) dialogView, (EmployeeListActivity) adapterHandle, dialog);
                break;
            case 2:
                dialogView = (BottomSheetDialog) dialogView;
                adapterHandle = (BaseActivity) adapterHandle;
                View sheet = dialogView.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    // Kind 2 forces the bottom sheet to full screen height and opens it expanded;
                    // if the sheet view is absent nothing changes.
                    int screenH = ((BaseActivity) adapterHandle).getResources().getDisplayMetrics().heightPixels;
                    ViewGroup.LayoutParams lp = sheet.getLayoutParams();
                    lp.height = screenH; // full screen height
                    sheet.setLayoutParams(lp);
                    BottomSheetBehavior<View> b = BottomSheetBehavior.from(sheet);
                    b.setSkipCollapsed(true);
                    b.setFitToContents(false);
                    b.setPeekHeight(screenH);
                    b.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case 3:
                dialogView = (BottomSheetDialog) dialogView;
                ExpenseDetailController controller = (ExpenseDetailController) adapterHandle;
                View dialogSheet = dialogView.findViewById(R.id.design_bottom_sheet);
                if (dialogSheet != null) {
                    dialogSheet.setBackground(controller.activity.getDrawable(R.drawable.bottom_sheet_dialog_bg));
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialogSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                }
                break;
            case 4:
                dialogView = (BottomSheetDialog) dialogView;
                ExpenseFormDialog dialog2 = (ExpenseFormDialog) adapterHandle;
                View sheet2 = dialogView.findViewById(R.id.design_bottom_sheet);
                if (sheet2 != null) {
                    sheet2.setBackground(dialog2.activity.getDrawable(R.drawable.bottom_sheet_dialog_bg));
                    BottomSheetBehavior<View> behavior2 = BottomSheetBehavior.from(sheet2);
                    behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior2.setSkipCollapsed(true);
                    behavior2.setDraggable(false);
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
                    behavior3.setDraggable(false);
                    behavior3.setHideable(true);
                    // Kind 5 starts the sheet hidden and a delayed action 50ms later brings it in,
                    // so the opening is animated rather than instant.
                    behavior3.setState(BottomSheetBehavior.STATE_HIDDEN);

                    // start hidden, then let the action bring the sheet in shortly after showing
                    dialogSheet2.postDelayed(new FlipDecelerateEndAction(12, controller2, behavior3), 50);

                }
                break;
            // Every kind other than 0 to 5 falls here and expects an ExpenseUserCashFormatter
            // payload.
            default:
                dialogView = (BottomSheetDialog) dialogView;
                ExpenseUserCashFormatter formatter = (ExpenseUserCashFormatter) adapterHandle;
                View dialogSheet3 = dialogView.findViewById(R.id.design_bottom_sheet);
                if (dialogSheet3 != null) {
                    dialogSheet3.setBackground(formatter.activity.getDrawable(R.drawable.bottom_sheet_dialog_bg));
                    BottomSheetBehavior<View> behavior4 = BottomSheetBehavior.from(dialogSheet3);
                    behavior4.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior4.setSkipCollapsed(true);
                    behavior4.setFitToContents(true);
                }
                break;
        }
    }
}
