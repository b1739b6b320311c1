/*
 * Handles the clicks of a sale-entry form whose state lives in SaleEntryPresenter, and picks the
 * action by the kind code set at construction. Kind 0 starts a retailer reload, kind 1 opens the
 * retailer picker, kinds 3 and 4 open the date picker, and any other kind adds a product line.
 * Kind 2 submits: it validates every product row into a SaleLineItemRequest, builds a SaleRequest
 * from those lines plus the date and note fields, and launches a TaskCoroutine in the
 * SalesReportsViewModel scope that either updates an existing sale or creates a new one. The
 * presenter's flags formReady, editing, loadingRetailers and submitting are shared state that
 * these branches read and set.
 */
package app.listeners;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.r3_2;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.request.SaleLineItemRequest;
import com.my.carocushion.data.request.SaleRequest;
import com.my.carocushion.data.response.RetailerItem;

import app.binding.LedgerBillDetailBinding;
import app.tasks.TaskCoroutine;
import app.viewmodel.SalesReportsViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class SaleSubmitClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, and stays fixed for the listener's lifetime.
     */
    public final int kind;
    /**
     * The presenter whose fields, flags and view model every branch reads or changes.
     */
    public final SaleEntryPresenter form;

    public SaleSubmitClickListener(SaleEntryPresenter saleEntryPresenter, int i) {
        this.kind = i;
        this.form = saleEntryPresenter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                SaleEntryPresenter saleEntryPresenter = this.form;
                // A reload starts only when the form is ready, no existing sale is being edited
                // and no load is already running. loadingRetailers is set before the refresh, so
                // repeated taps during the request fall through to the plain return.
                if (saleEntryPresenter.formReady && !saleEntryPresenter.editing && !saleEntryPresenter.loadingRetailers) {
                    saleEntryPresenter.loadingRetailers = true;
                    saleEntryPresenter.autoAddLine = true;
                    saleEntryPresenter.setLoading(true);
                    SalesReportsViewModel.refresh$default(saleEntryPresenter.viewModel, true, 7);
                    return;
                }
                return;
            case 1:
                SaleEntryPresenter saleEntryPresenter2 = this.form;
                // While an existing sale is being edited, the retailer cannot be changed, so the
                // picker stays closed.
                if (!saleEntryPresenter2.editing) {
                    saleEntryPresenter2.retailerPicker.show();
                    return;
                }
                return;
            case 2:
                SaleEntryPresenter saleEntryPresenter3 = this.form;
                SalesReportsViewModel salesReportsViewModel = saleEntryPresenter3.viewModel;
                AlertDialog loadingIndicator = saleEntryPresenter3.progressDialog;
                ArrayList arrayList = saleEntryPresenter3.productLines;
                Double valueOf = Double.valueOf(0.0d);
                Context context = saleEntryPresenter3.activity;
                // Submitting needs either edit mode or a chosen customerId. Without either, the
                // final else shows the select-retailer toast and sends nothing.
                if (saleEntryPresenter3.editing || saleEntryPresenter3.customerId != null) {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ProductLineRow productLineRow = (ProductLineRow) it.next();
                        r3_2 lineBinding = productLineRow.binding;
                        Editable text = ((TextInputEditText) lineBinding.f).getText();
                        String obj;
                        String str;
                        // A null at any step falls back to an empty name. The name is trimmed, so
                        // a row holding only spaces counts as having no name.
                        if (text == null || (obj = text.toString()) == null || (str = StringsKt.trim(obj).toString()) == null) {
                            str = "";
                        }
                        Editable text2 = ((TextInputEditText) lineBinding.d).getText();
                        String obj2;
                        Integer quantity = (text2 == null || (obj2 = text2.toString()) == null) ? null : StringsKt.toIntOrNull(obj2);
                        Editable text3 = ((TextInputEditText) lineBinding.e).getText();
                        String obj3;
                        Double d = (text3 == null || (obj3 = text3.toString()) == null) ? null : StringsKt.toDoubleOrNull(obj3);
                        // Rounds the price to two decimals. For example, 12.346 becomes 1234.6,
                        // then 1235.0 and finally 12.35, while 0.004 becomes 0.0 and fails the
                        // positive-price check below.
                        Double valueOf2 = d != null ? Double.valueOf(Math.rint(d.doubleValue() * 100.0d) / 100.0d) : null;
                        // A row becomes a line item only if its name is non-empty, its quantity is
                        // at least 1 and its rounded price is above zero. A row with name A,
                        // quantity 0 and price 50 yields null.
                        SaleLineItemRequest saleLineItemRequest = (str.length() == 0 || quantity == null || quantity.intValue() < 1 || valueOf2 == null || valueOf2.doubleValue() <= 0.0d) ? null : new SaleLineItemRequest(str, quantity, valueOf2);
                        if (saleLineItemRequest != null) {
                            arrayList2.add(saleLineItemRequest);
                        }
                    }
                    // With no valid row at all, the user is told to add a product and nothing is
                    // submitted.
                    if (arrayList2.isEmpty()) {
                        String string = context.getString(R.string.add_at_least_one_product);
                        AppUtils.showToast(context, string);
                        return;
                    } else if (arrayList2.size() != arrayList.size()) {
                        String string2 = context.getString(R.string.product_name_required);
                        AppUtils.showToast(context, string2);
                        return;
                    } else {
                        LedgerBillDetailBinding ledgerBillDetailBinding = saleEntryPresenter3.binding;
                        Editable dateText;
                        String obj4;
                        String str2 = null;
                        // The date text is read from the binding's totalView field. A null binding
                        // or null text leaves the value null, and the next check turns that into
                        // an empty string.
                        if (ledgerBillDetailBinding != null && (dateText = ((TextInputEditText) ledgerBillDetailBinding.totalView).getText()) != null && (obj4 = dateText.toString()) != null) {
                            str2 = StringsKt.trim(obj4).toString();
                        }
                        if (str2 == null) {
                            str2 = "";
                        }
                        String str3;
                        // An empty date field is sent as null rather than as an empty string.
                        if (str2.length() == 0) {
                            str3 = null;
                        } else {
                            // Convert the displayed date to the request format; keep the text as typed if it does not parse
                            str3 = str2;
                            try {
                                // DateFormat.parse throws ParseException on text it cannot read,
                                // and the catch keeps the raw text in that case.
                                Date parse = saleEntryPresenter3.displayDateFormat.parse(str2);
                                if (parse != null) {
                                    str3 = saleEntryPresenter3.isoDateFormat.format(parse);
                                }
                            } catch (Exception unused) {
                                str3 = str2;
                            }
                        }
                        LedgerBillDetailBinding ledgerBillDetailBinding2 = saleEntryPresenter3.binding;
                        Editable noteText;
                        String obj5;
                        String str4 = null;
                        // The note is read from the statusView field in the same null-tolerant,
                        // trimmed way. A blank note is sent as null in the request.
                        if (ledgerBillDetailBinding2 != null && (noteText = ((TextInputEditText) ledgerBillDetailBinding2.statusView).getText()) != null && (obj5 = noteText.toString()) != null) {
                            str4 = StringsKt.trim(obj5).toString();
                        }
                        if (str4 == null) {
                            str4 = "";
                        }
                        // Both variants send the valid lines, the Double 0.0, the literal credit,
                        // the converted date and the note, and only the create variant passes
                        // customerId. The two trailing numbers are Kotlin default-argument masks
                        // that differ only in the lowest bit, which marks the first parameter as
                        // defaulted in the edit request.
                        SaleRequest saleRequest = saleEntryPresenter3.editing ? new SaleRequest(null, arrayList2, null, null, null, null, valueOf, null, "credit", str3, null, null, StringsKt.isBlank(str4) ? null : str4, 3133, null) : new SaleRequest(saleEntryPresenter3.customerId, arrayList2, null, null, null, null, valueOf, null, "credit", str3, null, null, StringsKt.isBlank(str4) ? null : str4, 3132, null);
                        // An edit with a pendingRetailerId updates that record. The id is turned
                        // into a string and parsed back into an Integer, so a non-numeric value is
                        // caught here before any request is launched.
                        if (saleEntryPresenter3.editing && saleEntryPresenter3.pendingRetailerId != null) {
                            saleEntryPresenter3.submitting = true;
                            AppUtils.showLoader(context, loadingIndicator);
                            String valueOf3 = String.valueOf(saleEntryPresenter3.pendingRetailerId);
                            Integer saleId = StringsKt.toIntOrNull(valueOf3);
                            // A non-numeric id posts a DataState.Error carrying the message
                            // Invalid sale id to mutableProducts, and no update is launched.
                            if (saleId == null) {
                                salesReportsViewModel.mutableProducts.postValue(new DataState.Error<>(null, "Invalid sale id", null, 4, null));
                                return;
                            } else {
                                // The update runs in the view model's viewModelScope, so it is
                                // cancelled when that view model is cleared. The coroutine
                                // receives the parsed sale id and the request.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(salesReportsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine(salesReportsViewModel, saleId, saleRequest, null, 18));
                                return;
                            }
                        }
                        // Reached when creating a sale, and also when editing with no
                        // pendingRetailerId. In that second case the request built above is the
                        // edit variant.
                        saleEntryPresenter3.submitting = true;
                        AppUtils.showLoader(context, loadingIndicator);
                        // A linear scan finds the retailer whose id equals customerId.
                        // Intrinsics.areEqual treats two nulls as equal, and when nothing matches
                        // obj6 ends as null.
                        Iterator it2 = saleEntryPresenter3.retailers.iterator();
                        Object obj6;
                        while (true) {
                            if (!it2.hasNext()) {
                                obj6 = null;
                                break;
                            }
                            obj6 = it2.next();
                            if (Intrinsics.areEqual(((RetailerItem) obj6).getId(), saleEntryPresenter3.customerId)) {
                                break;
                            }
                        }
                        RetailerItem retailerItem = (RetailerItem) obj6;
                        String name = retailerItem != null ? retailerItem.getName() : null;
                        if (name == null) {
                            // Fall back to the retailer name typed into the field
                            LedgerBillDetailBinding ledgerBillDetailBinding3 = saleEntryPresenter3.binding;
                            if (ledgerBillDetailBinding3 != null) {
                                Editable text4 = ((AutoCompleteTextView) ledgerBillDetailBinding3.titleView).getText();
                                if (text4 != null) {
                                    String obj7 = text4.toString();
                                    if (obj7 != null) {
                                        String obj8 = StringsKt.trim(obj7).toString();
                                        // Only a non-empty trimmed entry replaces the name. When
                                        // both the list lookup and the field come up empty, name
                                        // stays null.
                                        if (obj8 != null && obj8.length() > 0) {
                                            name = obj8;
                                        }
                                    }
                                }
                            }
                        }
                        // The create task gets the request and the resolved retailer name, which
                        // may be null.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(salesReportsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine(salesReportsViewModel, saleRequest, name, null, 17));
                        return;
                    }
                } else {
                    // This is the branch for neither editing nor a selected customer; no row is
                    // read or validated before the toast.
                    String string3 = context.getString(R.string.select_retailer_required);
                    AppUtils.showToast(context, string3);
                    return;
                }
            // Kinds 3 and 4 do the same thing, so two different views can open the same date
            // picker.
            case 3:
                this.form.showDatePicker();
                return;
            case 4:
                this.form.showDatePicker();
                return;
            default:
                // Any kind not matched above adds a product line through the Kotlin
                // default-argument helper, with mask 1 leaving its first argument at the default.
                SaleEntryPresenter.addProductLine$default(this.form, null, 1);
                return;
        }
    }
}
