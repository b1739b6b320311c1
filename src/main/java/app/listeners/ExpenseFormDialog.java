/*
 * Shows a bottom-sheet form for adding or editing an expense entry, with its data held in
 * ExpenseViewModel state. show inflates the layout, checks that every required view exists, wires
 * the listeners and attaches the view-model observers once per instance. It then fills the
 * category and user dropdowns from whatever the view model has cached, or starts a fetch when
 * nothing is cached. bindCategoryAdapter and bindUserAdapter rebuild the dropdown adapters from
 * the categories and usedByUsers lists and restore the current selection. bindCategoryAdapter ends
 * with updateFieldVisibility, which shows or hides the user field for the chosen category.
 * populateForm copies an existing entry into the fields and needs those lists already loaded.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.DialogClickListener2;
import com.my.carocushion.Utils.DialogShowListener;
import com.my.carocushion.Utils.DismissDispatcher;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.expense.ExpenseListCacheData;
import com.my.carocushion.data.expense.ExpenseListQuery;
import com.my.carocushion.data.response.ExpenseCategoryMeta;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.ExpenseUserItem;
import com.my.carocushion.data.response.ExpenseUsersResModel;
import com.my.carocushion.ui.ExpenseListActivity;

import kotlin.text.CharsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.drawable.ColorDrawable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.viewmodel.CacheRefreshJob;
import app.viewmodel.ExpenseViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ExpenseFormDialog {

    public final ExpenseListActivity activity;
    public final ExpenseViewModel viewModel;
    public final kotlin.jvm.functions.Function1<ExpenseEntryItem, kotlin.Unit> callbacks;
    public final AlertDialog dialogBuilder;

    /**
     * Null until the first show. show returns early while this dialog is showing, so one instance
     * opens at most one sheet at a time.
     */
    public BottomSheetDialog dialog;
    /**
     * Replaced on each show. Every view-touching method checks it for null, so calls made before
     * show change only plain fields.
     */
    public DateFieldBinding binding;

    /**
     * True exactly when show gets a non-null entryId. It picks the title, shows the delete button
     * and stops bindCategoryAdapter from auto-selecting the first category.
     */
    public boolean isEditing = false;
    public Integer entryId = null;

    public List<ExpenseCategoryMeta> categories = EmptyList.INSTANCE;
    /**
     * Index into categories, with -1 meaning no selection. It is not reset by show, so it carries
     * over between openings of the form.
     */
    public int selectedCategoryIndex = -1;
    /**
     * Reset to company on each show and recomputed by updateFieldVisibility whenever a category is
     * selected.
     */
    public String scope = "company";

    public List<ExpenseUserItem> usedByUsers = EmptyList.INSTANCE;
    public int selectedUserIndex = -1;
    /**
     * Can hold an id that has no matching index yet, when the user list has not loaded; show
     * resolves it later against cached users.
     */
    public Integer usedByUserId = null;
    public boolean usedByListEmpty = false;
    public boolean awaitingUsedByData = true;
    /**
     * Limits the refresh started from the user dropdown to once per show; show clears it.
     */
    public boolean usedByLoadRequested = false;
    public boolean formOpen = false;
    /**
     * Keeps the three LiveData observers from being added again when show runs a second time,
     * because each observe call would register another observer.
     */
    public boolean observersAttached = false;

    /**
     * Locale.US keeps parsing of yyyy-MM-dd stored dates independent of the device locale. The
     * display format uses the default locale, so its abbreviated month name follows the device
     * language.
     */
    public final SimpleDateFormat isoDateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat displayDateFormat =
            new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    public ExpenseFormDialog(
            ExpenseListActivity activity,
            ExpenseViewModel viewModel,
            kotlin.jvm.functions.Function1<ExpenseEntryItem, kotlin.Unit> callbacks
    ) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.dialogBuilder = AppUtils.createLoaderDialog(activity);
    }

    /**
     * Works out scope from the selected category. It shows the user field when the category needs
     * a used-by or received-by person and sets the matching hint; otherwise it hides the field and
     * clears any user selection.
     */
    public final void updateFieldVisibility() {
        // getOrNull gives null for -1 or any out-of-range index, so selectedCat is null exactly
        // when the range check below fails.
        ExpenseCategoryMeta selectedCat = (ExpenseCategoryMeta) CollectionsKt.getOrNull(categories, selectedCategoryIndex);
        if (selectedCategoryIndex >= 0 && selectedCategoryIndex < categories.size()) {
            ExpenseCategoryMeta cat = categories.get(selectedCategoryIndex);
            // For example, value personal_expense with a blank default gives personal, any other
            // value with a blank default gives company, and a non-blank default is used as it is.
            String defaultScope = cat.getDefaultScope();
            // A blank default scope falls back to the category value
            scope = StringsKt.isBlank(defaultScope)
                    ? (Intrinsics.areEqual(cat.getValue(), "personal_expense") ? "personal" : "company")
                    : defaultScope;
        }

        // With no category the field is hidden and the stored user selection is left unchanged.
        if (selectedCat == null) {
            if (binding != null) {
                ((LinearLayout) binding.usedByFieldLayout).setVisibility(View.GONE);
            }
            return;
        }

        // The hard-coded values add to the category flag, so these categories need a person even
        // when the flag is false.
        boolean usedBy = selectedCat.getRequiresUsedBy() ||
                ArraysKt.toList(new String[]{"personal_expense", "company_expense", "purchase"})
                        .contains(selectedCat.getValue());

        boolean receivedBy = selectedCat.getRequiresReceivedBy() ||
                ArraysKt.toList(new String[]{"self_sale", "other_income"})
                        .contains(selectedCat.getValue());

        boolean showUserField = usedBy || receivedBy;

        if (binding != null) {
            ((LinearLayout) binding.usedByFieldLayout).setVisibility(
                    showUserField ? View.VISIBLE : View.GONE
            );
        }

        if (showUserField) {
            // When a category needs both a used-by and a received-by person, the received-by hint
            // wins.
            if (binding != null) {
                ((TextInputLayout) binding.usedByInputLayout).setHint(
                        receivedBy
                                ? activity.getString(R.string.expense_received_by)
                                : activity.getString(R.string.expense_used_by)
                );
            }

            bindUserAdapter();
        } else {
            // Clears the user so that one picked for an earlier category is not kept once the
            // field is hidden.
            selectedUserIndex = -1;
            usedByUserId = null;

            // Passing false to setText keeps the AutoCompleteTextView from filtering and popping
            // up its list.
            if (binding != null) {
                ((AutoCompleteTextView) binding.usedByInput).setText("", false);
            }
        }
    }

    /**
     * Does nothing before the first show. The dismissed dialog stays referenced, and show's
     * isShowing check still lets a new sheet open.
     */
    public final void dismissDialog() {
        AppCompatDialog _dialog = dialog;
        if(_dialog != null){
            _dialog.dismiss();
        }
    }

    /**
     * With an empty user list it starts one summary refresh per show, and only while the form is
     * open. It shows the loading state and a toast. The toast appears on every tap while the list
     * stays empty.
     */
    public final void showUsedByDropdown(DateFieldBinding b) {

        if (usedByUsers.isEmpty()) {
            usedByListEmpty = true;

            if (!usedByLoadRequested && formOpen) {
                usedByLoadRequested = true;
                awaitingUsedByData = false;

                // Disables the refresh button and swaps its icon for the spinner while the request
                // runs.
                setFormLoading(true);

                viewModel.refreshExpenseSummary();
            }

            AppUtils.showToast(activity,
                    activity.getString(R.string.expense_used_by_loading));
            return;
        }

        usedByListEmpty = false;

        ((AutoCompleteTextView) b.usedByInput).showDropDown();
    }

    /**
     * A system-locked entry gets a toast and closes the already open sheet. Any other entry has
     * its amount, description, date, category and user copied into the form.
     */
    public final void populateForm(ExpenseEntryItem e) {
        if (e.isSystemLocked()) {
            AppUtils.showToast(
                    activity,
                    e.getLockReason() != null
                            ? e.getLockReason()
                            : activity.getString(R.string.toast_system_linked_expense_locked)
            );
            dismissDialog();
            return;
        }

        if (binding != null) {
            ((TextInputEditText) binding.amountInput).setText(e.getAmount() != null ? e.getAmount().toString() : "");
        }
        if (binding != null) {
            ((TextInputEditText) binding.descriptionInput).setText(e.getDescription() != null ? e.getDescription() : "");
        }

        String entryDate = e.getEntryDate();
        if (entryDate != null) {
            // A date that is missing or not in yyyy-MM-dd form is ignored, so the field keeps the
            // today value that show set before calling this.
            try {
                if (binding != null) {
                    Date d = isoDateFormat.parse(entryDate);
                    if (d != null) {
                        ((TextInputEditText) binding.dateInput).setText(displayDateFormat.format(d));
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Matches the category by value first. When the entry has a category value with no match,
        // the label is compared against the entry's category label, so a category whose value
        // changed but whose label did not is still found.
        int idx = -1;
        for (int i = 0; i < categories.size(); i++) {
            if (Intrinsics.areEqual(categories.get(i).getValue(), e.getCategory())) {
                idx = i;
                break;
            }
        }

        selectedCategoryIndex = idx;

        if (idx < 0 && e.getCategory() != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (Intrinsics.areEqual(categories.get(i).getLabel(), e.getCategoryLabel())) {
                    selectedCategoryIndex = i;
                    break;
                }
            }
        }

        // This scope survives only when no category matched. Otherwise updateFieldVisibility,
        // reached through bindCategoryAdapter, replaces it with the category's scope.
        scope = e.getScope() != null ? e.getScope() : "company";
        // The used-by id takes precedence and the received-by id is the fallback; both share one
        // field.
        Integer userId = e.getUsedByUserId();
        if (userId == null) {
            userId = e.getReceivedByUserId();
        }

        usedByUserId = userId;

        // If users are not loaded yet, uidx stays -1 while usedByUserId keeps the id, so show can
        // resolve it once cached users are found.
        int uidx = -1;
        for (int i = 0; i < usedByUsers.size(); i++) {
            if (Intrinsics.areEqual(usedByUsers.get(i).getId(), userId)) {
                uidx = i;
                break;
            }
        }
        selectedUserIndex = uidx;

        // Order matters: bindCategoryAdapter runs updateFieldVisibility, which may clear the user
        // selection for a category without a user field before the user adapter is rebound.
        bindCategoryAdapter();
        bindUserAdapter();
    }

    /**
     * Does nothing before show has built the binding.
     */
    public final void setFormLoading(boolean loading) {
        if (binding == null) return;
        DateFieldBinding b = binding;

        ((LinearLayout) b.refreshButton).setEnabled(!loading);
        ((ImageView) b.usedByRefreshIcon).setVisibility(loading ? View.GONE : View.VISIBLE);
        ((ProgressBar) b.usedByRefreshProgress).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) b.usedByRefreshLabel).setAlpha(loading ? 0.6f : 1.0f);
    }

    /**
     * Flow: reset per-show state, build and check the views, wire listeners, attach observers
     * once, open the sheet, then fill it from cached categories and users or start fetches.
     */
    public final void show(Integer entryId, ExpenseEntryItem existingItem) {
        if (dialog != null && dialog.isShowing()) return;

        // A locked item is refused before any view is built. populateForm instead closes a sheet
        // that is already open.
        if (existingItem != null && existingItem.isSystemLocked()) {
            AppUtils.showToast(
                    activity,
                    existingItem.getLockReason() != null
                            ? existingItem.getLockReason()
                            : activity.getString(R.string.toast_system_linked_expense_locked)
            );
            return;
        }

        // categories, usedByUsers and observersAttached keep their values across calls, so cached
        // lists are reused.
        this.entryId = entryId;
        this.isEditing = entryId != null;
        this.scope = "company";
        this.selectedUserIndex = -1;
        this.usedByUserId = null;
        this.usedByLoadRequested = false;

        View rootView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_expense_form, null, false);

        // Every view of the form layout is required
        MaterialButton btnDeleteExpense = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnDeleteExpense);
        MaterialButton btnFormCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnFormCancel);
        LinearLayout btnRefreshUsedBy = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnRefreshUsedBy);
        MaterialButton btnSaveExpense = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnSaveExpense);
        LinearProgressIndicator expenseFormLoading =
                (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.expenseFormLoading);
        LinearLayout expenseFormRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expense_form_root);
        TextView expenseFormTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.expenseFormTitle);
        TextInputEditText inputExpenseAmount =
                (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.inputExpenseAmount);
        AutoCompleteTextView inputExpenseCategory =
                (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.inputExpenseCategory);
        TextInputEditText inputExpenseDate =
                (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.inputExpenseDate);
        TextInputEditText inputExpenseDescription =
                (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.inputExpenseDescription);
        AutoCompleteTextView inputExpenseScope =
                (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.inputExpenseScope);
        AutoCompleteTextView inputExpenseUsedBy =
                (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.inputExpenseUsedBy);
        TextInputLayout scopeFieldLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.scopeFieldLayout);
        LinearLayout usedByFieldLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.usedByFieldLayout);
        TextInputLayout usedByInputLayout =
                (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.usedByInputLayout);
        ImageView usedByRefreshIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.usedByRefreshIcon);
        TextView usedByRefreshLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.usedByRefreshLabel);
        ProgressBar usedByRefreshProgress =
                (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.usedByRefreshProgress);

        // Only the first missing view in this fixed order is reported, named by its resource name
        // in the exception message.
        int missingId = 0;
        if (btnDeleteExpense == null) {
            missingId = R.id.btnDeleteExpense;
        } else if (btnFormCancel == null) {
            missingId = R.id.btnFormCancel;
        } else if (btnRefreshUsedBy == null) {
            missingId = R.id.btnRefreshUsedBy;
        } else if (btnSaveExpense == null) {
            missingId = R.id.btnSaveExpense;
        } else if (expenseFormLoading == null) {
            missingId = R.id.expenseFormLoading;
        } else if (expenseFormRoot == null) {
            missingId = R.id.expense_form_root;
        } else if (expenseFormTitle == null) {
            missingId = R.id.expenseFormTitle;
        } else if (inputExpenseAmount == null) {
            missingId = R.id.inputExpenseAmount;
        } else if (inputExpenseCategory == null) {
            missingId = R.id.inputExpenseCategory;
        } else if (inputExpenseDate == null) {
            missingId = R.id.inputExpenseDate;
        } else if (inputExpenseDescription == null) {
            missingId = R.id.inputExpenseDescription;
        } else if (inputExpenseScope == null) {
            missingId = R.id.inputExpenseScope;
        } else if (inputExpenseUsedBy == null) {
            missingId = R.id.inputExpenseUsedBy;
        } else if (scopeFieldLayout == null) {
            missingId = R.id.scopeFieldLayout;
        } else if (usedByFieldLayout == null) {
            missingId = R.id.usedByFieldLayout;
        } else if (usedByInputLayout == null) {
            missingId = R.id.usedByInputLayout;
        } else if (usedByRefreshIcon == null) {
            missingId = R.id.usedByRefreshIcon;
        } else if (usedByRefreshLabel == null) {
            missingId = R.id.usedByRefreshLabel;
        } else if (usedByRefreshProgress == null) {
            missingId = R.id.usedByRefreshProgress;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }

        // The cast requires the layout's root view to be a ScrollView.
        ScrollView scrollRoot = (ScrollView) rootView;

        DateFieldBinding _binding = new DateFieldBinding(0);
        _binding.refreshButton = btnRefreshUsedBy;
        _binding.progressIndicator = expenseFormLoading;
        _binding.amountInput = inputExpenseAmount;
        _binding.categoryInput = inputExpenseCategory;
        _binding.dateInput = inputExpenseDate;
        _binding.descriptionInput = inputExpenseDescription;
        _binding.usedByInput = inputExpenseUsedBy;
        _binding.usedByFieldLayout = usedByFieldLayout;
        _binding.usedByInputLayout = usedByInputLayout;
        _binding.usedByRefreshIcon = usedByRefreshIcon;
        _binding.usedByRefreshLabel = usedByRefreshLabel;
        _binding.usedByRefreshProgress = usedByRefreshProgress;
        // Assigned before any listener is wired, so the callbacks and the helpers called below
        // find the binding set.
        this.binding = _binding;

        // ----- Header -----
        expenseFormTitle.setText(isEditing
                ? activity.getString(R.string.expense_edit_entry)
                : activity.getString(R.string.expense_add_entry));

        btnDeleteExpense.setVisibility(isEditing ? View.VISIBLE : View.GONE);

        // Scope field is always hidden
        scopeFieldLayout.setVisibility(View.GONE);

        // Used-by field starts hidden
        usedByFieldLayout.setVisibility(View.GONE);

        // ----- Category Dropdown open immediately -----
        inputExpenseCategory.setOnClickListener(v -> inputExpenseCategory.showDropDown());
        // Opening the list on both click and focus means a first tap and keyboard focus both show
        // it.
        inputExpenseCategory.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) inputExpenseCategory.showDropDown();
        });

        // ----- Used By dropdown -----
        inputExpenseUsedBy.setOnClickListener(v -> showUsedByDropdown(_binding));
        // Goes through showUsedByDropdown so an empty list starts a load instead of opening an
        // empty popup.
        inputExpenseUsedBy.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showUsedByDropdown(_binding);
        });

        // ----- Refresh button -----
        btnRefreshUsedBy.setOnClickListener(new ExpenseFormClickListener(this, 2));

        // ----- Date -----
        Calendar cal = Calendar.getInstance();
        // Defaults to today; populateForm overwrites it when the entry's date parses.
        inputExpenseDate.setText(displayDateFormat.format(cal.getTime()));
        inputExpenseDate.setOnClickListener(new DatePickerClickListener(0, _binding, this));

        ExpenseViewModel vm = this.viewModel;
        // Observers use the activity as lifecycle owner, so they outlive each sheet; the flag
        // stops duplicates across repeated show calls.
        if (!observersAttached) {
            observersAttached = true;
            vm.getExpenseCategoriesState().observe(this.activity, new ExpenseViewModelObserver(this, 0));
            vm.getSaveState().observe(this.activity, new ExpenseViewModelObserver(this, 1));
            vm.getUsersState().observe(this.activity, new ExpenseViewModelObserver(this, 2));
        }

        // Lets showUsedByDropdown start a load.
        formOpen = true;

        BottomSheetDialog _dialog = new BottomSheetDialog(this.activity);
        _dialog.setContentView(scrollRoot);
        // Back and outside touches do not close the sheet; it closes through the buttons or
        // dismissDialog.
        _dialog.setCancelable(false);
        _dialog.setCanceledOnTouchOutside(false);

        Window window = _dialog.getWindow();
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));

        _dialog.setOnShowListener(new DialogShowListener(_dialog, this, 4));
        _dialog.setOnDismissListener(new DismissDispatcher(7, this));

// ----- Cancel -----
        btnFormCancel.setOnClickListener(new DialogClickListener2(_dialog, 27));

// ----- Save -----
        btnSaveExpense.setOnClickListener(new ExpenseFormClickListener(this, 0));

// ----- Delete -----
        btnDeleteExpense.setOnClickListener(new ExpenseFormClickListener(this, 1));

        _dialog.show();
        // Assigned after show, so the early-return guard at the top of show covers later calls.
        dialog = _dialog;

        // Cached categories fill the dropdown at once; categories that require a party are left
        // out of this form.
        DataState dataState = (DataState) vm.getExpenseCategoriesState().getValue();
        ExpenseListCacheData cache = (dataState != null)
                ? (ExpenseListCacheData) dataState.getValueOrNull()
                : null;

        if (cache != null) {
            List<ExpenseCategoryMeta> cats =
                    cache.getMeta() != null ? cache.getMeta().getCategories() : null;
            if (cats == null) cats = EmptyList.INSTANCE;

            List<ExpenseCategoryMeta> allowedCategories = new ArrayList<>();
            for (ExpenseCategoryMeta c : cats) {
                if (!c.getRequiresParty()) {
                    allowedCategories.add(c);
                }
            }

            categories = allowedCategories;
            bindCategoryAdapter();
            if (binding != null) ((LinearProgressIndicator) binding.progressIndicator).setVisibility(View.GONE);
        } else {
            // With no cache, the progress bar stays visible and a list fetch starts; the
            // categories arrive through the observer.
            if (binding != null) ((LinearProgressIndicator) binding.progressIndicator).setVisibility(View.VISIBLE);
            vm.startExpenseListFetch(new ExpenseListQuery(), false);
        }
        // Filled once the categories are in hand, so the entry's category is selected.
        if (existingItem != null) {
            populateForm(existingItem);
        }
        // Editing with only an id launches a CacheRefreshJob in the view model's scope; the entry
        // is expected back through observed state.
        if (isEditing && existingItem == null) {
            if (binding != null) ((LinearProgressIndicator) binding.progressIndicator).setVisibility(View.VISIBLE);

            Integer id = this.entryId;
            if (id != null) {
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(vm),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new CacheRefreshJob(vm, id.intValue(), null, 1)
                );
            }
        }

        // Only a non-empty cached user list replaces usedByUsers, so an empty response never wipes
        // a list already held.
        DataState _usersDataState = (DataState) vm.getUsersState().getValue();
        ExpenseUsersResModel _usersResponse =
                (_usersDataState != null) ? (ExpenseUsersResModel) _usersDataState.getValueOrNull() : null;
        List<ExpenseUserItem> cachedUsers =
                (_usersResponse != null && _usersResponse.getData() != null)
                        ? _usersResponse.getData().getUsers()
                        : null;
        if (cachedUsers != null && !cachedUsers.isEmpty()) {
            this.usedByUsers = cachedUsers;

            // Resolves an id that populateForm could not match because the list was empty at that
            // time.
            if (selectedUserIndex < 0 && usedByUserId != null) {
                int _idx = -1;
                for (int i = 0; i < this.usedByUsers.size(); i++) {
                    if (Intrinsics.areEqual(this.usedByUsers.get(i).getId(), usedByUserId)) {
                        _idx = i;
                        break;
                    }
                }
                selectedUserIndex = _idx;
            }
            bindUserAdapter();
        }

        // Runs on every show, whether or not users were cached.
        vm.refreshExpenseSummary();

    }

    /**
     * Builds the category adapter with a direction label per row, sets the click listener once per
     * view, restores or defaults the selection, then updates the user field's visibility.
     */
    public final void bindCategoryAdapter() {
        if (binding == null) return;

        DateFieldBinding b = binding;
        AutoCompleteTextView catView = (AutoCompleteTextView) b.categoryInput;

        // Initial capacity is the list size for collections and 10 otherwise.
        ArrayList<DirectionOption> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));

        int i = 0;
        for (ExpenseCategoryMeta cat : categories) {
            int i2 = i + 1;
            // Guards index overflow, which can only happen after Integer.MAX_VALUE items.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ExpenseCategoryMeta c = cat;
            String value = c.getValue();
            String label = c.getLabel();

            String dir;
            String raw = c.getDirection();
            // credit and debit match in any case and map to localized money-in and money-out text.
            // Any other direction gets only its first character title-cased, so transfer becomes
            // Transfer and an empty direction stays empty.
            String lower = raw.toLowerCase(Locale.US);

            if (lower.equals("credit")) {
                dir = activity.getString(R.string.expense_money_in);
            } else if (lower.equals("debit")) {
                dir = activity.getString(R.string.expense_money_out);
            } else {
                dir = c.getDirection();
                if (dir.length() > 0) {
                    String first = Character.isLowerCase(dir.charAt(0))
                            ? CharsKt.titlecase(dir.charAt(0), Locale.getDefault())
                            : String.valueOf(dir.charAt(0));
                    String rest = dir.substring(1);
                    dir = first + rest;
                }
            }

            labels.add(new DirectionOption(i, value, label, dir));
            i = i2;
        }

        catView.setAdapter(new ExpenseCategoryAdapter(labels));

        // The tag marks a view that already has the listener; a view built by a later show has no
        // tag and gets its own.
        if (!Intrinsics.areEqual(catView.getTag(), "listener_set")) {
            catView.setTag("listener_set");
            catView.setOnItemClickListener(new DropdownItemClickListener(0, b, this));
        }

        // Restores a valid selection. When adding, it otherwise selects the first category. When
        // editing with no match, it leaves the field blank.
        if (selectedCategoryIndex >= 0 && selectedCategoryIndex < categories.size()) {
            catView.setText(categories.get(selectedCategoryIndex).getLabel(), false);
        } else if (!categories.isEmpty() && !isEditing) {
            selectedCategoryIndex = 0;
            catView.setText(categories.get(0).getLabel(), false);
        }

        updateFieldVisibility();
    }

    /**
     * Rebuilds the user adapter on every call, labelling each row with the user's name, where a
     * null name becomes empty text.
     */
    public final void bindUserAdapter() {
        if (binding == null) return;

        DateFieldBinding b = binding;
        AutoCompleteTextView usedByView = (AutoCompleteTextView) b.usedByInput;

        ArrayList<FilterKey> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usedByUsers, 10));

        int i = 0;
        for (ExpenseUserItem u : usedByUsers) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ExpenseUserItem user = u;

            String label = user.getName() != null ? user.getName() : "";

            labels.add(new FilterKey(i, user.getId(), label, user.getEmail()));

            i = i2;
        }

        CategoryDropdownAdapter userAdapter =
                new CategoryDropdownAdapter(labels);

        usedByView.setAdapter(userAdapter);

        // Unlike the category listener, this one is replaced on every call.
        usedByView.setOnItemClickListener(new DropdownItemClickListener(1, b, this));

        // Text is set only for a valid index; otherwise whatever text the field already shows is
        // kept.
        if (selectedUserIndex >= 0 && selectedUserIndex < usedByUsers.size()) {
            usedByView.setText(
                    usedByUsers.get(selectedUserIndex).getName() != null
                            ? usedByUsers.get(selectedUserIndex).getName()
                            : "",
                    false
            );
        }

    }
}
