/*
 * Starts a payslip action on the activity's lifecycle scope when one of three controls is clicked.
 * The variant picks which view in the binding must be enabled and which action code is passed; a
 * disabled view makes the click do nothing. The work itself runs in PayslipShareCoroutine with the
 * activity, binding, view model and action.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.ui.BaseActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SlipActionListener implements View.OnClickListener {
    public final int variant;

    public final BaseActivity activity;

    public final EmployeeSlipModel viewModel;

    public final app.binding.FiveViewRowBinding binding;

    public SlipActionListener(BaseActivity baseActivity, EmployeeSlipModel payslipViewModel, app.binding.FiveViewRowBinding binding, int variant) {
        this.variant = variant;
        this.activity = baseActivity;
        this.viewModel = payslipViewModel;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int action;
        int variant = this.variant;
        app.binding.FiveViewRowBinding binding = this.binding;
        // Variant 0 gives action 2, variant 1 gives 1, and every other variant gives 0. Each is
        // checked against its own view's enabled state.
        switch (variant) {
            case 0:
                if (((MaterialButton) binding.k).isEnabled()) {
                    action = 2;
                    break;
                } else {
                    return;
                }
            case 1:
                if (((ImageButton) binding.j_2).isEnabled()) {
                    action = 1;
                    break;
                } else {
                    return;
                }
            default:
                if (((ImageButton) binding.i).isEnabled()) {
                    action = 0;
                    break;
                } else {
                    return;
                }
        }
        BaseActivity baseActivity = this.activity;
        // Launched with the default start on the lifecycle scope, so the job is cancelled when the
        // activity's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PayslipShareCoroutine(baseActivity, binding, this.viewModel, action).invoke(continuation));
    }
}
