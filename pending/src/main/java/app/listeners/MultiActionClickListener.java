/*
 * One click listener class serves two screens, picked by index and fed by untyped fields that each
 * branch casts. Index 0 forwards the click to the employee detail monthly sheet handler with the
 * session, the screen, two int refs, a date format and two object refs. Any other index runs the
 * app-lock verify step. It guards with the activity's pendingPrompt flag, disables two buttons and
 * two other views, and shows the activity's loader. It then asks the user view model to verify the
 * value in the boolean ref, passing a callback built with the activity and the stored dialog.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.EmployeeSession;
import app.viewmodel.UserViewModel;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.lock.AppLockActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MultiActionClickListener implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/MultiActionClickListener.java) leaves out; the rest of this class stands there.
    public final int index;
    public final Object host;
    /**
     * Typed as KeyEvent.Callback, which both Activity and View implement, so it can hold either
     * the employee detail activity or a button.
     */
    public final KeyEvent.Callback view1;
    public final Object view2;
    public final Object view3;
    public final Object view4;
    public final Serializable option;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                EmployeeDetailActivity.onMonthlyGenerateSheetThirteenClick((EmployeeSession) this.host, (EmployeeDetailActivity) this.view1, (Ref.IntRef) this.view2, (Ref.IntRef) this.view3, (SimpleDateFormat) this.view4, (Ref.ObjectRef) this.option, (Ref.ObjectRef) this.dialog, view);
                return;
            default:
                AppLockActivity appLockActivity = (AppLockActivity) this.host;
                MaterialButton materialButton = (MaterialButton) this.view1;
                MaterialButton materialButton2 = (MaterialButton) this.view2;
                View view2 = (View) this.view3;
                View view3 = (View) this.view4;
                // The ref's element is read at click time, so the value sent is whatever it holds
                // then, not what it held when the listener was built.
                Ref.BooleanRef ref = (Ref.BooleanRef) this.option;
                // This dialog is separate from the activity's loadingDialog shown below; here it
                // is only passed on to the verification callback.
                AlertDialog loadingIndicator = (AlertDialog) this.dialog;
                // Ignore repeated clicks while a request is already running
                if (!appLockActivity.pendingPrompt) {
                    // The flag is set before the buttons are disabled and the request is made, so
                    // a second tap cannot start another verification.
                    appLockActivity.pendingPrompt = true;
                    materialButton.setEnabled(false);
                    materialButton2.setEnabled(false);
                    view2.setEnabled(false);
                    view3.setEnabled(false);
                    // The activity's own loader must already be created; when it is still null
                    // this throws before any request is sent.
                    AlertDialog loadingIndicator2 = appLockActivity.loadingDialog;
                    if (loadingIndicator2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    AppUtils.showLoader(appLockActivity, loadingIndicator2);
                    ((UserViewModel) appLockActivity.viewModel.getValue()).verifyAccess(ref.element, new c9.p_2(16, appLockActivity, loadingIndicator));
                }
                return;
        }
    }
}
