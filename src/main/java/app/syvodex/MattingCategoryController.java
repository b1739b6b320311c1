/*
 * Holds the state shared by the matting category sheets and builds the add/edit form.
 * ListResultObserver fills actions and items from a list result and creates the list sheet kept in
 * listDialog; tapping a row or the add button calls showForm, whose save button hands off to
 * ClickActionListener. A save result returns through onResult, which closes the form, shows a
 * toast, notifies the callbacks and calls warmUpCatalog on the view model. Each dialog field is
 * set while its dialog exists and cleared by DismissListener when it closes.
 */
package app.syvodex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import app.ledger.ui.SyvoDexAdapter;
import app.binding.PanelBinder;
import app.coroutine.MattingCallbacks;
import app.viewbinding.BottomSheetSyvoDexBinding;
import app.viewmodel.SeatCoverViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.DialogShowListener2;
import com.my.carocushion.Utils.ClickActionListener;
import com.my.carocushion.data.response.SyvoDexActions;
import com.my.carocushion.data.response.SyvoDexItem;
import com.my.carocushion.data.response.SyvoDexItemResModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MattingCategoryController {
    public final Context context;
    public final SeatCoverViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final MattingCallbacks callbacks;
    /**
     * Starts with both flags false; replaced by the actions from each list result.
     */
    public SyvoDexActions actions;
    /**
     * Empty until a list result arrives, then held sorted by sort order with a missing order
     * counted as 0.
     */
    public List items;
    public SyvoDexAdapter adapter;
    public BottomSheetDialog listDialog;
    /**
     * Set only by showForm and cleared on dismiss; showForm checks it to avoid stacking two forms.
     */
    public BottomSheetDialog formDialog;
    /**
     * Despite its name, holds the list sheet's views; the refresh path reads its add button and
     * recycler view through it.
     */
    public BottomSheetSyvoDexBinding formBinding;

    public MattingCategoryController(Context context, SeatCoverViewModel viewModel, LifecycleOwner lifecycleOwner, MattingCallbacks callbacks) {
        // context and viewModel are required; passing null throws here.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.context = context;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.callbacks = callbacks;
        this.actions = new SyvoDexActions(false, false);
        this.items = CollectionsKt.emptyList();
    }

    /**
     * Handles the outcome of a save: Success closes the form and reports, Error shows a toast,
     * Loading and Idle do nothing, and any other subtype throws.
     */
    public final void onResult(ApiResult result) {
        boolean isSuccess = result instanceof ApiResult.Success;
        Context context = this.context;
        if (isSuccess) {
            // Dismissed before reporting, which also clears formDialog through its dismiss
            // listener.
            AppCompatDialog form = this.formDialog;
            if (form != null) {
                form.dismiss();
            }
            Object value = result.getData();
            // Any data other than an item response gives a null model, so no response message is
            // passed on.
            SyvoDexItemResModel responseModel = value instanceof SyvoDexItemResModel ? (SyvoDexItemResModel) value : null;

            // Gets the toast text from the saved-toast resource and the response message, which
            // may be null.
            String replyOrDefault = AppUtils.messageOrFallback(
                    R.string.toast_matting_category_saved,
                    context,
                    responseModel != null ? responseModel.getMessage() : null
            );
            AppUtils.showToast(context, replyOrDefault);

            this.callbacks.onSaved();

            SeatCoverViewModel viewModel = this.viewModel;
            viewModel.getClass();
            // The callbacks are told first, then the view model's warmUpCatalog runs; nothing here
            // refreshes the list sheet directly.
            viewModel.warmUpCatalog();
            return;
        }

        if (result instanceof ApiResult.Error) {
            AppUtils.showToast(context, String.valueOf(result.getMessage()));
            return;
        }

        // Loading and Idle fall through and return without any effect.
        if (!(result instanceof ApiResult.Loading)) {
            if (!(result instanceof ApiResult.Idle)) {
                throw new NoWhenBranchMatchedException();
            }
            return;
        }
    }

    /**
     * Opens the add form when item is null and the edit form otherwise, unless a form is already
     * showing; a form that exists but is hidden does not block a new one. Each required view is
     * looked up first, and if one is missing nothing is shown.
     */
    public final void showForm(SyvoDexItem item) {
        Dialog dialog = this.formDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
        }

        Context context = this.context;
        LayoutInflater from = LayoutInflater.from(context);
        View rootView = from.inflate(R.layout.dialog_matting_master_form, null, false);

        // i tracks the id being looked up so the exception at the end names the missing view.
        int i = R.id.btnFormCancel;
        MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnFormCancel);

        if (btnCancel != null) {
            i = R.id.btnFormSave;
            MaterialButton btnSave = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnFormSave);

            if (btnSave != null) {
                i = R.id.formTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.formTitle);

                if (tvTitle != null) {
                    i = R.id.inputName;
                    TextView inputName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.inputName);

                    if (inputName != null) {
                        i = R.id.inputSortOrder;
                        TextInputEditText inputSort = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.inputSortOrder);

                        if (inputSort != null) {
                            i = R.id.inputStatus;
                            AutoCompleteTextView inputStatus = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.inputStatus);

                            if (inputStatus != null) {
                                i = R.id.statusFieldLayout;
                                TextInputLayout statusLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.statusFieldLayout);

                                if (statusLayout != null) {
                                    ScrollView scrollView = (ScrollView) rootView;
                                    // The binder carries the three input views to the save
                                    // listener: container is the name field, header the sort order
                                    // and body the status field.
                                    PanelBinder binding = new PanelBinder();
                                    binding.container = inputName;
                                    binding.header = inputSort;
                                    binding.body = inputStatus;

                                    boolean isEdit = item != null;

                                    tvTitle.setText(isEdit ? context.getString(R.string.edit_matting_category) : context.getString(R.string.add_matting_category));

                                    String name = item != null ? item.getName() : null;
                                    // A missing name or sort order leaves its field empty; editing
                                    // an item with sort order 4 shows "4".
                                    inputName.setText(name == null ? "" : name);

                                    Integer valSort = item != null ? item.getSortOrder() : null;
                                    inputSort.setText(valSort != null ? String.valueOf(valSort.intValue()) : "");

                                    // Status is offered only when editing; the add form hides its
                                    // field.
                                    if (isEdit) {
                                        statusLayout.setVisibility(View.VISIBLE);
                                        String statusValue = item != null ? item.getStatus() : null;
                                        if (statusValue == null) {
                                            statusValue = "active";
                                        }

                                        String[] options = new String[]{
                                                context.getString(R.string.active),
                                                context.getString(R.string.inactive)
                                        };

                                        List opts = ArraysKt.asList(options);
                                        ArrayAdapter statusAdapter = new ArrayAdapter(context, R.layout.seat_form_dropdown_item, opts);
                                        inputStatus.setAdapter(statusAdapter);

                                        // Caps the dropdown at 500 pixels when there are more than
                                        // five options.
                                        if (opts.size() > 5) {
                                            inputStatus.setDropDownHeight(500);
                                        }

                                        inputStatus.setDropDownBackgroundDrawable(context.getDrawable(R.drawable.seat_form_dropdown_bg));
                                        // "inactive" in any letter case selects the inactive label
                                        // and every other value the active one; passing false sets
                                        // the text without filtering the dropdown.
                                        inputStatus.setText(statusValue.equalsIgnoreCase("inactive") ? context.getString(R.string.inactive) : context.getString(R.string.active), false);
                                    } else {
                                        statusLayout.setVisibility(View.GONE);
                                    }

                                    BottomSheetDialog dialog2 = new BottomSheetDialog(context);
                                    dialog2.setContentView(scrollView);
                                    // Not cancelable, so back presses and outside taps leave it
                                    // open; it closes through the cancel button or a successful
                                    // save.
                                    dialog2.setCancelable(false);
                                    Window window = dialog2.getWindow();
                                    if (window != null) {
                                        // Color 0 is fully transparent, so only the layout's own
                                        // background is drawn.
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                    }

                                    dialog2.setOnShowListener(new DialogShowListener2(dialog2, 20));
                                    dialog2.setOnDismissListener(new DismissListener(this, 0));
                                    this.formDialog = dialog2;

                                    btnCancel.setOnClickListener(new ClickListener(this, 0));
                                    // The save click goes to ClickActionListener with this
                                    // controller, the input views and the item, which is null when
                                    // adding.
                                    btnSave.setOnClickListener(new ClickActionListener(this, binding, item, 25));

                                    Dialog targetDialog = this.formDialog;
                                    if (targetDialog != null) {
                                        targetDialog.show();
                                    }

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only if a required view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
