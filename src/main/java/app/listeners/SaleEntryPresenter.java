/*
 * Runs a bottom-sheet form that creates or edits a sale. A sale has a customer picked from a
 * retailer list, one or more product lines, a date and remarks. showForm resets the per-form
 * state, inflates the layout, wires the listeners and shows the dialog. View-model LiveData
 * observers, attached once per presenter, feed back retailer lists, the sale being edited and the
 * outcome of a save. submitForm checks the fields, builds a SaleRequest and hands it to the view
 * model, and onSaveResult closes the form and passes the saved sale to onSubmitted. Dismissing the
 * dialog sets binding to null, so most methods check it first.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.SearchTextWatcher;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.data.request.SaleLineItemRequest;
import com.my.carocushion.data.request.SaleRequest;
import com.my.carocushion.data.response.SaleLineItem;
import com.my.carocushion.data.response.SaleSeatCover;
import com.my.carocushion.databinding.DialogSaleFormBinding;
import com.my.carocushion.databinding.ItemSaleProductLineBinding;
import com.my.carocushion.ui.BaseActivity;
import app.viewmodel.SalesReportsViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * Holds one form at a time: the dialog, binding, retailer list and product rows are reused fields
 * that showForm overwrites each time it opens the sheet.
 */
public final class SaleEntryPresenter {

    public final BaseActivity activity;
    public final SalesReportsViewModel viewModel;
    /**
     * Called with the sale taken from a successful save state, or with the data an error state
     * still carries, just after the sheet is dismissed.
     */
    public final Function1<SaleItem, Unit> onSubmitted;
    /**
     * Created once and reused for every submit: submitForm shows it, and each branch of
     * onSaveResult that ends a save hides it.
     */
    public final AlertDialog progressDialog;
    /**
     * Null before the first showForm and again after each dismissal; listeners and observers that
     * can fire later check it before touching views.
     */
    public DialogSaleFormBinding binding;
    public BottomSheetDialog dialog;
    /**
     * Starts as an immutable empty list and is only ever replaced, never changed in place, which
     * is why onRetailerCreatedFromForm copies it before appending.
     */
    public List<RetailerItem> retailers = Collections.emptyList();
    /**
     * Kept in the same order as the cards in productLinesContainer; a row's position here decides
     * the number shown on its card.
     */
    public final ArrayList<ProductLineRow> productLines = new ArrayList<>();

    /**
     * Set true by showForm and not cleared in this class; the observers ignore deliveries until it
     * is set.
     */
    public boolean formReady;
    /**
     * True from a submit that passed the checks until onSaveResult sees a Fresh, Cached or Error
     * state; it blocks double submits and edit refills in between.
     */
    public boolean submitting;
    /**
     * The observers are bound to the activity lifecycle, not to the dialog, so this flag keeps
     * later forms from registering duplicates.
     */
    public boolean observersAttached;
    /**
     * Holds the saleId given to showForm; it picks between updateSale and createSale and is passed
     * to loadRetailer when editing.
     */
    public Integer pendingRetailerId;
    /**
     * The chosen retailer's id, set by a dropdown pick or by fillForm, or resolved by name in
     * submitForm; it may still be null when the request is built.
     */
    public Integer customerId;
    public boolean editing;
    public boolean loadingRetailers;
    public boolean autoAddLine = true;
    public final RetailerFormDialog retailerPicker;

    /**
     * Wire format for sale dates; the fixed US locale keeps the digits and pattern independent of
     * the device locale.
     */
    public final SimpleDateFormat isoDateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display format in the device locale; text written with it is parsed back with the same
     * instance in showDatePicker and submitForm.
     */
    public final SimpleDateFormat displayDateFormat =
            new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

    public SaleEntryPresenter(
            BaseActivity activity,
            SalesReportsViewModel viewModel,
            Function1<SaleItem, Unit> onSubmitted
    ) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.onSubmitted = onSubmitted;
        this.progressDialog = AppUtils.createLoaderDialog(activity);
        // The retailer dialog gets a create function that forwards to viewModel.createRetailer
        // with its continuation, and a callback that fills the form with the new retailer.
        this.retailerPicker = new RetailerFormDialog(activity,
                (request, continuation) -> viewModel.createRetailer(request, continuation),
                created -> {
                    onRetailerCreatedFromForm(created);
                    return Unit.INSTANCE;
                });
    }

    public void showForm(Integer saleId, SaleItem existingSale) {
        // A second call while the sheet is open is ignored, so the open form's state is not reset
        // underneath it.
        if (dialog != null && dialog.isShowing()) return;
        pendingRetailerId = saleId;
        // A non-null saleId means edit mode, which locks the customer and routes the save to
        // updateSale.
        editing = saleId != null;
        // Cleared before the observers attach, so a save state the LiveData still holds and
        // replays is ignored by onSaveResult.
        submitting = false;
        formReady = true;
        // These are cleared so no customer, retailer list or rows from a previous form carry over.
        retailers = Collections.emptyList();
        customerId = null;
        productLines.clear();

        // Inflated with no parent because the view becomes the sheet's whole content view.
        View content = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_sale_form, null, false);
        binding = DialogSaleFormBinding.bind(content);

        binding.saleFormTitle.setText(editing
                ? activity.getString(R.string.edit_sale)
                : activity.getString(R.string.add_sale));

        // A new form defaults to today's date; for an edit, fillForm overwrites it with the sale's
        // own date.
        Calendar calendar = Calendar.getInstance();
        binding.inputSaleDate.setText(displayDateFormat.format(calendar.getTime()));
        binding.inputSaleDate.setOnClickListener(v -> showDatePicker());
        binding.saleDateLayout.setEndIconOnClickListener(v -> showDatePicker());

        // The advance field stays hidden and set to "0"; updateTotal resets it again, so
        // submitForm normally sends an advance of 0.0.
        binding.advanceAmountLayout.setVisibility(View.GONE);
        binding.remainingAmountPreview.setVisibility(View.GONE);
        binding.inputAdvanceAmount.setText("0");
        binding.btnAddProductLine.setOnClickListener(v -> addProductLine(null, true));
        binding.btnAddProductLine.setVisibility(View.VISIBLE);

        binding.inputRetailer.setThreshold(0);
        // If no adapter has been built yet but retailers are loaded, a tap first builds the
        // adapter from them so the dropdown has items.
        binding.inputRetailer.setOnClickListener(v -> {
            AutoCompleteTextView ac = binding.inputRetailer;
            if (ac.getAdapter() != null && ac.getAdapter().getCount() > 0) {
                ac.showDropDown();
            } else if (retailers.size() > 0) {
                populateRetailerAdapter();
                ac.showDropDown();
            }
        });
        binding.inputRetailer.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                AutoCompleteTextView ac = binding.inputRetailer;
                if (ac.getAdapter() != null && ac.getAdapter().getCount() > 0) {
                    ac.showDropDown();
                }
            }
        });
        // The watcher's callback does nothing. Typing a name does not clear customerId, but
        // submitForm drops an id whose retailer name no longer matches and resolves it by name.
        binding.inputRetailer.addTextChangedListener(new SearchTextWatcher(text -> Unit.INSTANCE));

        // Edits hide the refresh and add-retailer buttons because the customer cannot change.
        binding.retailerActionsLayout.setVisibility(editing ? View.GONE : View.VISIBLE);
        binding.btnRefreshRetailers.setOnClickListener(v -> loadRetailers());
        binding.btnAddNewRetailer.setOnClickListener(v -> retailerPicker.showAddRetailerDialog());

        // A new sale starts with one empty line; an edit gets its lines from fillForm.
        if (!editing) {
            addProductLine(null, false);
        }

        // Shows a total of zero for the empty line and resets the hidden advance field.
        updateTotal();

        if (!observersAttached) {
            observersAttached = true;
            observeViewModel();
        }

        BottomSheetDialog saleDialog = new BottomSheetDialog(activity);
        saleDialog.setContentView(binding.getRoot());
        // Back presses and outside touches do not close the sheet; it closes only through Cancel
        // or after a save.
        saleDialog.setCancelable(false);
        saleDialog.setCanceledOnTouchOutside(false);
        Window window = saleDialog.getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so the layout's own background shape shows
            // through.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window dialogWindow = saleDialog.getWindow();
        if (dialogWindow != null) {
            // Resize mode shrinks the window when the keyboard opens, so the lower fields stay
            // reachable.
            dialogWindow.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }
        // Retailers are requested again every time the sheet is shown.
        saleDialog.setOnShowListener(d -> loadRetailers());
        // The dialog field keeps the dismissed instance; because isShowing is then false, showForm
        // can open a new form.
        saleDialog.setOnDismissListener(d -> binding = null);
        binding.btnFormCancel.setOnClickListener(v -> saleDialog.dismiss());
        binding.btnSaveSale.setOnClickListener(v -> submitForm());
        saleDialog.show();
        dialog = saleDialog;

        // With the sale already in hand the form is filled at once; the id is still passed to
        // loadRetailer, and handleSaleResult may fill the form again with what arrives.
        if (editing && existingSale != null) {
            fillForm(existingSale);
            lockCustomerSelection();
            if (binding != null) binding.saleFormLoading.setVisibility(View.GONE);
            Integer id = pendingRetailerId;
            if (id != null) viewModel.loadRetailer(String.valueOf(id), false);
        } else if (editing) {
            if (binding != null) binding.saleFormLoading.setVisibility(View.VISIBLE);
            Integer id = pendingRetailerId;
            if (id != null) viewModel.loadRetailer(String.valueOf(id), false);
        } else {
            // For a new sale, loadRetailers runs from a coroutine on the activity's lifecycle
            // scope rather than directly.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> {
                        loadRetailers();
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * All observers use the activity as owner, so they outlive each dialog and rely on the
     * formReady, editing, submitting and binding checks.
     */
    private void observeViewModel() {
        LifecycleOwner owner = activity;
        viewModel.getEditSale().observe(owner, result -> handleSaleResult(result));
        viewModel.getExports().observe(owner, result -> handleExportResult(result));
        viewModel.getSaveState().observe(owner, state -> onSaveResult(this, state));
        viewModel.getRetailerOptions().observe(owner, result -> handleCustomersResult(result));
    }

    private void handleSaleResult(DataState<SaleItem> result) {
        // Acts only while an edit form is open and no save is pending, so the result of a save
        // does not refill the form.
        if (!formReady || !editing || submitting) return;
        if (result instanceof DataState.Fresh || result instanceof DataState.Cached) {
            SaleItem sale = result.getValueOrNull();
            if (sale == null) return;
            fillForm(sale);
            lockCustomerSelection();
            if (binding != null) binding.saleFormLoading.setVisibility(View.GONE);
            return;
        }
        // An error that still carries a sale is treated like success; without data the form cannot
        // be filled, so it is closed and the message shown.
        if (result instanceof DataState.Error) {
            DataState.Error<SaleItem> err = (DataState.Error<SaleItem>) result;
            if (err.getData() != null) {
                fillForm(err.getData());
                lockCustomerSelection();
                if (binding != null) binding.saleFormLoading.setVisibility(View.GONE);
                return;
            }
            if (dialog != null) dialog.dismiss();
            AppUtils.showToast(activity, err.getMessage());
        }
    }

    private void handleExportResult(DataState<android.net.Uri> result) {
        if (!formReady) return;
    }

    private void handleCustomersResult(DataState<List<RetailerItem>> result) {
        if (!formReady) return;
        // The refresh indicator stops for every delivered state, and any list the state carries is
        // used, so an error with stale data still fills the dropdown before its toast.
        stopRetailerRefreshState();
        List<RetailerItem> list = result.getValueOrNull();
        if (list != null) {
            retailers = list;
            populateRetailerAdapter();
        }
        if (result instanceof DataState.Error) {
            DataState.Error<?> err = (DataState.Error<?>) result;
            AppUtils.showToast(activity, err.getMessage());
        }
    }

    /**
     * Static and given the presenter as a parameter; it returns at once unless a submit from this
     * presenter is pending.
     */
    public static void onSaveResult(SaleEntryPresenter presenter, DataState<SaleItem> state) {
        Function1<SaleItem, Unit> onSubmitted = presenter.onSubmitted;
        AlertDialog progressDialog = presenter.progressDialog;
        BaseActivity activity = presenter.activity;
        if (!presenter.formReady || !presenter.submitting) return;
        if (state instanceof DataState.Fresh || state instanceof DataState.Cached) {
            presenter.submitting = false;
            AppUtils.hideLoader(activity, progressDialog);
            SaleItem sale = state.getValueOrNull();
            // Cached results and pending-sync sales were stored locally only
            boolean offline = state instanceof DataState.Cached
                    || (sale != null && sale.isPendingSync());
            // The message depends on two facts: a Cached state or a pending-sync sale counts as
            // offline, and the mode is edit or create. A Fresh, non-pending result for a new sale
            // gives the created message.
            String msg = offline && presenter.editing ? "Updated offline — Pending sync (online hone pe sync hoga)"
                    : offline ? "Saved offline — will sync when online"
                    : presenter.editing ? "Sale updated successfully" : "Sale created successfully";
            AppUtils.showToast(activity, msg);
            if (presenter.dialog != null) presenter.dialog.dismiss();
            onSubmitted.invoke(sale);
        } else if (state instanceof DataState.Error) {
            DataState.Error<SaleItem> err = (DataState.Error<SaleItem>) state;
            // Data on an error is treated as a saved sale: the form closes and onSubmitted gets
            // that data, with no toast.
            if (err.getData() != null) {
                presenter.submitting = false;
                AppUtils.hideLoader(activity, progressDialog);
                if (presenter.dialog != null) presenter.dialog.dismiss();
                onSubmitted.invoke(err.getData());
            } else {
                // Without data the form stays open with its input; clearing submitting lets the
                // user submit again.
                presenter.submitting = false;
                AppUtils.hideLoader(activity, progressDialog);
                AppUtils.showToast(activity, err.getMessage());
            }
        }
    }

    private void loadRetailers() {
        // Needs an open form; the refresh indicator stays on until handleCustomersResult delivers
        // a result.
        if (!formReady || binding == null) return;
        loadingRetailers = true;
        setRetailerRefreshLoading(true);
        viewModel.loadRetailers(null, false);
    }

    public void setRetailerRefreshLoading(boolean loading) {
        if (binding == null) return;
        binding.btnRefreshRetailers.setEnabled(!loading);
        // The refresh icon and the progress spinner swap places, and the label dims to 0.6 while
        // loading.
        binding.retailerRefreshIcon.setVisibility(!loading ? View.VISIBLE : View.GONE);
        binding.retailerRefreshProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.retailerRefreshLabel.setAlpha(loading ? 0.6f : 1.0f);
    }

    private void stopRetailerRefreshState() {
        loadingRetailers = false;
        setRetailerRefreshLoading(false);
    }

    private void onRetailerCreatedFromForm(@Nullable RetailerItem created) {
        stopRetailerRefreshState();
        // The refresh state is stopped even when nothing was created or the form has closed.
        if (created == null || binding == null) return;
        // Only the name is filled in and customerId is left alone; submitForm later matches this
        // name in retailers and takes that retailer's id.
        binding.inputRetailer.setText(created.getName(), false);
        ArrayList<RetailerItem> updated = new ArrayList<>(retailers);
        boolean exists = false;
        for (RetailerItem item : updated) {
            // Matched by id, so a retailer already in the list is not added twice to the dropdown.
            if (Objects.equals(item.getId(), created.getId())) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            updated.add(created);
            retailers = updated;
            populateRetailerAdapter();
        }
    }

    public void fillForm(SaleItem sale) {
        // customerId comes from the sale, and the name comes from the sale or, if the sale has
        // none, from the retailer with that id in retailers; if neither has it the field is left
        // unchanged.
        customerId = sale.getCustomerId();
        String customerName = sale.getCustomerName();
        if (customerName == null) {
            RetailerItem retailer = null;
            for (RetailerItem candidate : retailers) {
                if (Objects.equals(candidate.getId(), sale.getCustomerId())) {
                    retailer = candidate;
                    break;
                }
            }
            customerName = retailer != null ? retailer.getName() : null;
        }
        if (customerName != null && binding != null) {
            binding.inputRetailer.setText(customerName, false);
        }
        // The existing rows are removed from the view and from productLines before rebuilding, so
        // filling twice does not double the lines.
        if (binding != null) binding.productLinesContainer.removeAllViews();
        productLines.clear();
        List<SaleLineItem> saleItems = sale.getItems() != null ? sale.getItems() : Collections.emptyList();
        if (!saleItems.isEmpty()) {
            for (SaleLineItem lineItem : saleItems) {
                addProductLine(lineItem, false);
            }
        } else {
            // A sale with no item list is shown as one line built from its seat cover name,
            // quantity and selling price, for example name from the seat cover, quantity 2, rate
            // 500.0.
            SaleSeatCover seatCover = sale.getSeatCover();
            SaleLineItem single = new SaleLineItem(
                    null,
                    seatCover != null ? seatCover.getName() : null,
                    sale.getQuantity(),
                    sale.getSellingPrice(),
                    null
            );
            addProductLine(single, false);
        }
        if (binding != null) binding.inputAdvanceAmount.setText("0");
        if (binding != null) binding.advanceAmountLayout.setVisibility(View.GONE);
        if (binding != null) binding.advanceAmountLayout.setHelperText(null);
        if (binding != null) binding.remainingAmountPreview.setVisibility(View.GONE);
        if (binding != null) binding.inputRemarks.setText(sale.getRemarks() != null ? sale.getRemarks() : "");
        String saleDate = sale.getSaleDate();
        // The ISO date is shown in display format; if it cannot be parsed the raw string is shown
        // as it is.
        if (saleDate != null) {
            try {
                Date parsed = isoDateFormat.parse(saleDate);
                if (parsed != null && binding != null) {
                    binding.inputSaleDate.setText(displayDateFormat.format(parsed));
                }
            } catch (Exception e) {
                if (binding != null) binding.inputSaleDate.setText(saleDate);
            }
        }
        updateTotal();
    }

    public void showDatePicker() {
        // The binding is captured here so the picker callback writes to the form that opened it.
        DialogSaleFormBinding form = binding;
        if (form == null) return;
        Calendar calendar = Calendar.getInstance();
        Editable text = form.inputSaleDate.getText();
        String existing = text != null ? StringsKt.trim((CharSequence) text.toString()).toString() : null;
        if (existing == null) {
            existing = "";
        }
        // The picker opens on the date in the field when it parses in display format; otherwise it
        // opens on today.
        if (existing.length() > 0) {
            try {
                Date parsed = displayDateFormat.parse(existing);
                if (parsed != null) calendar.setTime(parsed);
            } catch (Exception ignored) {
            }
        }
        DatePickerDialog picker = new DatePickerDialog(
                activity,
                R.style.AppDatePickerDialogTheme,
                (view, year, month, dayOfMonth) -> {
                    Calendar selected = Calendar.getInstance();
                    // Calendar months are zero-based on both sides, so the picker's month goes
                    // straight into Calendar.set.
                    selected.set(year, month, dayOfMonth);
                    form.inputSaleDate.setText(displayDateFormat.format(selected.getTime()));
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        picker.show();
    }

    public void addProductLine(@Nullable SaleLineItem prefill, boolean scrollToLine) {
        if (binding == null) return;
        ViewGroup container = binding.productLinesContainer;
        View lineView = LayoutInflater.from(activity)
                .inflate(R.layout.item_sale_product_line, container, false);
        ItemSaleProductLineBinding row = ItemSaleProductLineBinding.bind(lineView);
        MaterialCardView card = row.getRoot();
        ProductLineRow lineRow = new ProductLineRow(row, card);

        // The number is the row's future position; refreshLineNumbers sets it again after the row
        // is added.
        int lineNumber = productLines.size() + 1;
        row.lineNumberLabel.setText(activity.getString(R.string.product_line_number, lineNumber));

        row.btnRemoveLine.setOnClickListener(v -> removeProductLine(lineRow));

        if (prefill != null) {
            if (prefill.getProductName() != null) row.inputProductName.setText(prefill.getProductName());
            // Quantity is shown as a whole number and the rate in Java's double form, so a price
            // of 250 shows as "250.0".
            if (prefill.getQuantity() != null) row.inputLineQuantity.setText(String.valueOf(prefill.getQuantity().intValue()));
            if (prefill.getSellingPrice() != null) row.inputLineRate.setText(String.valueOf(prefill.getSellingPrice().doubleValue()));
        }

        // One watcher serves all three fields, so any edit recomputes both the form total and this
        // line's subtotal.
        android.text.TextWatcher watch = new SearchTextWatcher(text -> {
            updateTotal();
            updateLineSubtotal(lineRow);
            return Unit.INSTANCE;
        });
        row.inputProductName.addTextChangedListener(watch);
        row.inputLineQuantity.addTextChangedListener(watch);
        row.inputLineRate.addTextChangedListener(watch);

        View.OnFocusChangeListener focusListener = (v, hasFocus) -> setLineHighlight(lineRow, hasFocus);
        row.inputProductName.setOnFocusChangeListener(focusListener);
        row.inputLineQuantity.setOnFocusChangeListener(focusListener);
        row.inputLineRate.setOnFocusChangeListener(focusListener);

        container.addView(card);
        productLines.add(lineRow);
        // Adding a second row makes the remove buttons visible on every row.
        refreshLineNumbers();
        updateLineSubtotal(lineRow);
        updateTotal();
        if (scrollToLine) {
            // Posted so the card has been laid out before its top is read; without that the scroll
            // target would be wrong.
            card.post(() -> {
                if (binding == null) return;
                binding.saleFormScroll.smoothScrollTo(0, container.getTop() + card.getTop());
                row.inputProductName.requestFocus();
            });
        }
    }

    private void removeProductLine(ProductLineRow lineRow) {
        // At least one line always stays; refreshLineNumbers also hides the remove button when
        // only one row is left.
        if (productLines.size() <= 1) return;
        productLines.remove(lineRow);
        if (binding != null) {
            binding.productLinesContainer.removeView(lineRow.getRoot());
        }
        refreshLineNumbers();
        updateTotal();
    }

    /**
     * Numbers rows by their position in productLines, so removing row 2 of 3 turns the old row 3
     * into row 2.
     */
    public void refreshLineNumbers() {
        int index = 0;
        for (ProductLineRow line : productLines) {
            int number = ++index;
            line.getBinding().lineNumberLabel.setText(activity.getString(R.string.product_line_number, number));
            line.getBinding().btnRemoveLine.setVisibility(productLines.size() > 1 ? View.VISIBLE : View.GONE);
            line.getBinding().inputProductName.setEnabled(true);
            line.getBinding().inputLineQuantity.setEnabled(true);
            line.getBinding().inputLineRate.setEnabled(true);
        }
        if (binding != null) {
            binding.btnAddProductLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A focused field gives its card the thicker, darker stroke, and losing focus restores the
     * thin, light one.
     */
    public void setLineHighlight(ProductLineRow lineRow, boolean focused) {
        MaterialCardView card = lineRow.getRoot();
        int stroke = activity.getResources().getDimensionPixelSize(
                focused ? R.dimen.sale_form_line_stroke_active : R.dimen.sale_form_line_stroke_normal
        );
        card.setStrokeWidth(stroke);
        card.setStrokeColor(activity.getColor(focused ? R.color.brand_orange : R.color.brand_orange_light));
        card.setCardBackgroundColor(activity.getColor(R.color.white));
    }

    public void lockCustomerSelection() {
        if (binding == null) return;
        // Disabling the field and removing its key listener blocks both typing and dropdown picks,
        // so customerId keeps the sale's customer.
        binding.inputRetailer.setFocusable(false);
        binding.inputRetailer.setClickable(false);
        binding.inputRetailer.setEnabled(false);
        binding.inputRetailer.setKeyListener(null);
        binding.retailerActionsLayout.setVisibility(View.GONE);
        binding.btnAddProductLine.setVisibility(View.VISIBLE);
        refreshLineNumbers();
    }

    public void updateLineSubtotal(ProductLineRow lineRow) {
        Editable qtyText = lineRow.getBinding().inputLineQuantity.getText();
        // An empty or non-integer quantity such as "2.5" counts as 0, and an unparsable rate
        // counts as 0.0.
        Integer qty = qtyText != null ? StringsKt.toIntOrNull(qtyText.toString()) : null;
        int quantity = qty != null ? qty : 0;
        Editable rateText = lineRow.getBinding().inputLineRate.getText();
        Double rateValue = rateText != null ? StringsKt.toDoubleOrNull(rateText.toString()) : null;
        double rate = rateValue != null ? rateValue : 0.0;
        double subtotal = quantity * rate;
        // Rounded to cents with Math.rint, so quantity 3 at rate 33.333 gives 99.999, which
        // becomes 9999.9, then 10000, then 100.0.
        subtotal = Math.rint(subtotal * 100) / 100;
        lineRow.getBinding().lineSubtotalPreview.setText(
                activity.getString(R.string.line_subtotal_format, currencyFormat.format(subtotal))
        );
    }

    public void updateTotal() {
        if (binding == null) return;
        // Line amounts are summed first and rounded once, so the total can differ by a cent from
        // the sum of the rounded line subtotals.
        double total = 0;
        for (ProductLineRow line : productLines) {
            Editable qtyText = line.getBinding().inputLineQuantity.getText();
            Integer qty = qtyText != null ? StringsKt.toIntOrNull(qtyText.toString()) : null;
            int quantity = qty != null ? qty : 0;
            Editable rateText = line.getBinding().inputLineRate.getText();
            Double rateValue = rateText != null ? StringsKt.toDoubleOrNull(rateText.toString()) : null;
            double rate = rateValue != null ? rateValue : 0.0;
            total += quantity * rate;
        }
        total = Math.rint(total * 100) / 100;
        binding.totalAmountPreview.setText(
                activity.getString(R.string.sale_total_preview, currencyFormat.format(total))
        );
        // Every total update hides the advance views and sets the advance back to "0".
        binding.advanceAmountLayout.setVisibility(View.GONE);
        binding.remainingAmountPreview.setVisibility(View.GONE);
        binding.inputAdvanceAmount.setText("0");
    }

    public void populateRetailerAdapter() {
        if (binding == null) return;
        AutoCompleteTextView ac = binding.inputRetailer;
        // A null retailer name shows as an empty string in the dropdown.
        ArrayList<RetailerDropdownItem> items = new ArrayList<>(retailers.size());
        for (RetailerItem r : retailers) {
            items.add(new RetailerDropdownItem(
                    r.getId(),
                    r.getName() != null ? r.getName() : "",
                    r.getMobile()
            ));
        }
        RetailerDropdownAdapter2 adapter = new RetailerDropdownAdapter2(items);
        ac.setAdapter(adapter);

        // The tag marks that the item-click listener is installed; each new form inflates a fresh
        // view without the tag, so each form gets its own listener once.
        if (!Objects.equals(ac.getTag(), "listener_set")) {
            ac.setTag("listener_set");
            ac.setOnItemClickListener((parent, v, position, id) -> {
                if (binding == null) return;
                RetailerDropdownItem item = (RetailerDropdownItem) parent.getItemAtPosition(position);
                ac.setText(item.getName(), false);
                // A dropdown pick is the only place that sets both the text and customerId
                // together.
                customerId = item.getId();
            });
        }
    }

    private void submitForm() {
        // Returns while a save is pending, so repeated taps on Save send one request.
        if (!formReady || submitting || binding == null) return;
        String customerName = StringsKt.trim((CharSequence) String.valueOf(binding.inputRetailer.getText())).toString();
        if (customerName.isEmpty()) {
            AppUtils.showToast(activity, "Customer is required");
            return;
        }
        if (customerId != null && !editing) {
            for (RetailerItem retailer : retailers) {
                if (Objects.equals(retailer.getId(), customerId)
                        && !customerName.equalsIgnoreCase(retailer.getName())) {
                    customerId = null;
                    break;
                }
            }
        }
        // If there is still no id, the first retailer whose name matches ignoring case is used;
        // with no match the id stays null and the name goes to createSale.
        if (customerId == null) {
            for (RetailerItem retailer : retailers) {
                if (retailer.getName() != null && retailer.getName().equalsIgnoreCase(customerName)) {
                    customerId = retailer.getId();
                    break;
                }
            }
        }

        List<SaleLineItemRequest> items = new ArrayList<>();
        // Lines are checked in order, and the first bad field stops the submit with a toast before
        // anything is sent.
        for (ProductLineRow line : productLines) {
            Editable nameText = line.getBinding().inputProductName.getText();
            String productName = nameText != null
                    ? StringsKt.trim((CharSequence) nameText.toString()).toString()
                    : null;
            if (productName == null || StringsKt.isBlank(productName)) {
                AppUtils.showToast(activity, "Product name is required");
                return;
            }
            Editable qtyText = line.getBinding().inputLineQuantity.getText();
            Integer qty = qtyText != null
                    ? StringsKt.toIntOrNull(StringsKt.trim((CharSequence) qtyText.toString()).toString())
                    : null;
            // The quantity must be a positive whole number; the rate only has to parse, so 0 or a
            // negative rate is accepted.
            if (qty == null || qty <= 0) {
                AppUtils.showToast(activity, "Quantity must be greater than 0");
                return;
            }
            Editable rateText = line.getBinding().inputLineRate.getText();
            Double rate = rateText != null
                    ? StringsKt.toDoubleOrNull(StringsKt.trim((CharSequence) rateText.toString()).toString())
                    : null;
            if (rate == null) {
                AppUtils.showToast(activity, "Rate must be a valid amount");
                return;
            }
            items.add(new SaleLineItemRequest(
                    productName,
                    qty,
                    rate
            ));
        }

        Editable dateText = binding.inputSaleDate.getText();
        String saleDate = dateText != null
                ? StringsKt.trim((CharSequence) dateText.toString()).toString()
                : "";
        // If the date fails to parse, saleDate is left out of the request.
        String isoSaleDate = null;
        if (!saleDate.isEmpty()) {
            try {
                Date parsed = displayDateFormat.parse(saleDate);
                if (parsed != null) isoSaleDate = isoDateFormat.format(parsed);
            } catch (Exception ignored) {
            }
        }

        Editable advanceText = binding.inputAdvanceAmount.getText();
        String advanceRaw = advanceText != null
                ? StringsKt.trim((CharSequence) advanceText.toString()).toString()
                : "";
        // An advance that does not parse, including an empty field, is sent as 0.0.
        Double advanceAmount = StringsKt.toDoubleOrNull(advanceRaw);

        Editable remarksText = binding.inputRemarks.getText();
        String remarks = remarksText != null
                ? StringsKt.trim((CharSequence) remarksText.toString()).toString()
                : "";

        // Set only after every check has passed, so a failed check leaves the form ready to submit
        // again.
        submitting = true;
        AppUtils.showLoader(activity, progressDialog);
        // The customer id goes with a new sale and with an edit; a blank remark is sent as null.
        submitRequest(customerName, new SaleRequest(customerId, items, null, null, null, null,
                advanceAmount != null ? advanceAmount : 0.0, null, "credit", isoSaleDate, null, null,
                remarks.isEmpty() ? null : remarks));
    }

    private void submitRequest(String customerName, SaleRequest request) {
        // An edit without the sale's id falls through to a new sale.
        if (editing && pendingRetailerId != null) {
            // An update goes by the stored saleId and does not use customerName.
            viewModel.updateSale(pendingRetailerId, request);
        } else {
            viewModel.createSale(request, customerName);
        }
    }
}
