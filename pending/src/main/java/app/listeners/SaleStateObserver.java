/*
 * LiveData observer that applies sale-form state to a SaleFormController, with kind choosing the
 * stream it handles: 0 the retailer list, 1 the sale being edited, 2 or any other value the save
 * result. For retailers it keeps only entries that are active or have no status, stores them on
 * the controller, rebuilds the retailer adapter, and then restores or drops the chosen customer.
 * For a sale it fills the form and locks the retailer choice. Both load paths check formReady and
 * editing first and hide the progress indicator. Equality and hashing come from a function
 * reference built for each kind.
 */
package app.listeners;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.Observer;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.data.retailers.RetailersListData;
import app.binding.LedgerBillDetailBinding;
import kotlin.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implementing FunctionAdapter lets an instance be compared by the controller method it stands for
 * rather than by identity.
 */
public final class SaleStateObserver implements Observer, FunctionAdapter {
    /**
     * Selects the stream: 0 retailers, 1 sale detail, and 2 or any other value, negative ones
     * included, the save result.
     */
    public final int kind;
    /**
     * Controller whose fields this observer reads and writes directly; its activity also serves as
     * the context for toasts and strings.
     */
    public final SaleFormController target;

    public SaleStateObserver(SaleFormController saleFormController, int i10) {
        this.kind = i10;
        this.target = saleFormController;
    }

    /**
     * Builds a new bound reference on each call. Kinds 2 and above all name handleSaveState, so
     * kinds 2 and 5 with the same target give equal references. In this class the reference only
     * serves equals and hashCode; onChanged never calls through it.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return new FunctionReferenceImpl(1, this.target, SaleFormController.class, "handleRetailersState", "handleRetailersState(Lcom/my/carocushion/data/DataState;)V", 0);
            case 1:
                return new FunctionReferenceImpl(1, this.target, SaleFormController.class, "handleSaleDetailState", "handleSaleDetailState(Lcom/my/carocushion/data/DataState;)V", 0);
            case 2:
                return new FunctionReferenceImpl(1, this.target, SaleFormController.class, "handleSaveState", "handleSaveState(Lcom/my/carocushion/data/DataState;)V", 0);
            default:
                return new FunctionReferenceImpl(1, this.target, SaleFormController.class, "handleSaveState", "handleSaveState(Lcom/my/carocushion/data/DataState;)V", 0);
        }
    }

    /**
     * obj is cast to DataState before the Kotlin null check, so a value of another type throws
     * ClassCastException and a null throws NullPointerException, in both cases before any
     * controller field changes.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i11 = this.kind;
        SaleFormController saleFormController = this.target;
        switch (i11) {
            case 0:
                {
                    DataState dataState = (DataState) obj;
                    Intrinsics.checkNotNullParameter(dataState, "p0");
                    Context context = saleFormController.activity;
                    // Retailer updates are dropped until the form is ready and while an existing
                    // sale is being edited, so retailers, customerId and the loading flags keep
                    // their earlier values.
                    if (saleFormController.formReady && !saleFormController.editing) {
                        boolean z11 = dataState instanceof DataState.Cached;
                        Iterable emptyRetailers = EmptyList.INSTANCE;
                        List<RetailerItem> errorRetailers = null;
                        String str = null;
                        // Cached and Fresh share the success path in the else branch. Every other
                        // state must be Error, and any further DataState subtype throws
                        // NoWhenBranchMatchedException.
                        if (!z11 && !(dataState instanceof DataState.Fresh)) {
                            if (!(dataState instanceof DataState.Error)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            DataState.Error error = (DataState.Error) dataState;
                            // An Error can still carry earlier retailer data; a null payload or a
                            // null list falls back to the empty list.
                            RetailersListData retailersListData2 = (RetailersListData) error.getData();
                            if (retailersListData2 != null) {
                                errorRetailers = retailersListData2.getRetailers();
                            }
                            Iterable iterable2 = errorRetailers != null ? errorRetailers : emptyRetailers;
                            ArrayList arrayList3 = new ArrayList();
                            for (Object next5 : iterable2) {
                                RetailerItem retailerItem6 = (RetailerItem) next5;
                                // Keeps a retailer whose status equals "active" in any letter
                                // case, or whose status is null or blank. For example "ACTIVE",
                                // null and "  " are kept, while "inactive" is skipped.
                                if (!StringsKt.equals(retailerItem6.getStatus(), "active", true)) {
                                    String status3 = retailerItem6.getStatus();
                                    if (status3 != null && !StringsKt.isBlank(status3)) {
                                        continue;
                                    }
                                }
                                arrayList3.add(next5);
                            }
                            // An empty filtered result leaves the stored retailers and the adapter
                            // as they were, so an error never wipes a list that is already shown.
                            if (!arrayList3.isEmpty()) {
                                saleFormController.retailers = arrayList3;
                                saleFormController.populateRetailerAdapter();
                            }
                            LedgerBillDetailBinding ledgerBillDetailBinding5 = saleFormController.binding;
                            // Visibility 8 is View.GONE; the binding is null-checked before the
                            // progress bar is hidden.
                            if (ledgerBillDetailBinding5 != null) {
                                ((LinearProgressIndicator) ledgerBillDetailBinding5.viewInvoiceRow).setVisibility(8);
                            }
                            // The error message appears here only when the controller has no
                            // retailers at all, old or new.
                            if (((List) saleFormController.retailers).isEmpty()) {
                                AppUtils.showToast(context, error.getMessage());
                            }
                            // A load marked with loadingRetailers ends on error: the flag is
                            // cleared, loading stops, the message is shown, and autoAddLine is set
                            // back to true.
                            if (saleFormController.loadingRetailers) {
                                saleFormController.loadingRetailers = false;
                                saleFormController.setLoading(false);
                                AppUtils.showToast(context, error.getMessage());
                                saleFormController.autoAddLine = true;
                            }
                        } else {
                            // getValueOrNull gives the cached or fresh payload; a null payload or
                            // a null list counts as no retailers.
                            RetailersListData retailersListData = (RetailersListData) dataState.getValueOrNull();
                            Iterable freshRetailers;
                            if (retailersListData != null) {
                                freshRetailers = retailersListData.getRetailers();
                            } else {
                                freshRetailers = null;
                            }
                            Iterable iterable = freshRetailers != null ? freshRetailers : emptyRetailers;
                            ArrayList arrayList = new ArrayList();
                            for (Object next : iterable) {
                                RetailerItem retailerItem2 = (RetailerItem) next;
                                if (!StringsKt.equals(retailerItem2.getStatus(), "active", true)) {
                                    String status = retailerItem2.getStatus();
                                    if (status != null && !StringsKt.isBlank(status)) {
                                        continue;
                                    }
                                }
                                arrayList.add(next);
                            }
                            // Restores the previously selected retailer's name, or clears the stale id
                            matchRetailer:
                            {
                                // When no retailer passes the filter, the stored list, the adapter
                                // and customerId all stay unchanged.
                                if (!arrayList.isEmpty()) {
                                    saleFormController.retailers = arrayList;
                                    saleFormController.populateRetailerAdapter();
                                    // customerId holds the id of an earlier choice. With id 12, a
                                    // retailer with id 12 in the new list restores its name, and
                                    // if no retailer has that id the id is cleared.
                                    Number number = saleFormController.customerId;
                                    if (number != null) {
                                        int intValue = number.intValue();
                                        Object list = saleFormController.retailers;
                                        if (list == null || !((Collection) list).isEmpty()) {
                                            Iterator it2 = ((Iterable) list).iterator();
                                            while (it2.hasNext()) {
                                                Integer id2 = ((RetailerItem) it2.next()).getId();
                                                // Retailers with a null id never match the stored
                                                // id.
                                                if (id2 == null || id2.intValue() != intValue) {
                                                    continue;
                                                }
                                                // A second pass finds the first retailer with the
                                                // matching id so that its name can be read.
                                                Iterator it3 = ((Iterable) saleFormController.retailers).iterator();
                                                Object obj2;
                                                Integer id3;
                                                do {
                                                    if (!it3.hasNext()) {
                                                        obj2 = null;
                                                        break;
                                                    }
                                                    obj2 = it3.next();
                                                    id3 = ((RetailerItem) obj2).getId();
                                                } while (id3 == null || id3.intValue() != intValue);
                                                RetailerItem retailerItem3 = (RetailerItem) obj2;
                                                if (retailerItem3 != null) {
                                                    str = retailerItem3.getName();
                                                }
                                                // A null or blank name leaves the text field
                                                // untouched, but the id is still kept. setText with
                                                // false sets the text without running the dropdown
                                                // filter.
                                                if (str != null && !StringsKt.isBlank(str)) {
                                                    LedgerBillDetailBinding ledgerBillDetailBinding = saleFormController.binding;
                                                    if (ledgerBillDetailBinding != null) {
                                                        ((AutoCompleteTextView) ledgerBillDetailBinding.titleView).setText(str, false);
                                                    }
                                                }
                                                // Leaving the labelled block skips the reset that
                                                // follows, so a matched customerId survives.
                                                break matchRetailer;
                                            }
                                        }
                                        // Reached only when no retailer in the new list carries
                                        // the stored id, so a selection that no longer exists is
                                        // dropped.
                                        saleFormController.customerId = null;
                                    }
                                }
                            }
                            LedgerBillDetailBinding ledgerBillDetailBinding4 = saleFormController.binding;
                            if (ledgerBillDetailBinding4 != null) {
                                ((LinearProgressIndicator) ledgerBillDetailBinding4.viewInvoiceRow).setVisibility(8);
                            }
                            // Only Fresh data ends a pending load. A Cached result updates the
                            // list but leaves loadingRetailers and the loading state on until
                            // fresh data or an error arrives.
                            if (saleFormController.loadingRetailers && (dataState instanceof DataState.Fresh)) {
                                saleFormController.loadingRetailers = false;
                                saleFormController.setLoading(false);
                                // The refreshed toast shows only if autoAddLine was already true,
                                // and autoAddLine is then set to true in either case. A load that
                                // starts with autoAddLine false therefore shows no toast but
                                // leaves the flag true.
                                if (saleFormController.autoAddLine) {
                                    String string = context.getString(R.string.sale_retailers_refreshed);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    AppUtils.showToast(context, string);
                                }
                                saleFormController.autoAddLine = true;
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    DataState dataState2 = (DataState) obj;
                    Intrinsics.checkNotNullParameter(dataState2, "p0");
                    // Sale detail is applied only when the form is ready and an existing sale is
                    // being edited, the opposite editing check to the retailer path.
                    if (saleFormController.formReady && saleFormController.editing) {
                        if ((dataState2 instanceof DataState.Cached) || (dataState2 instanceof DataState.Fresh)) {
                            LedgerBillDetailBinding ledgerBillDetailBinding6 = saleFormController.binding;
                            if (ledgerBillDetailBinding6 != null) {
                                ((LinearProgressIndicator) ledgerBillDetailBinding6.viewInvoiceRow).setVisibility(8);
                            }
                            // A Cached or Fresh state with no sale only hides the progress bar.
                            // With a sale, fillForm runs first and lockRetailerSelection after it.
                            SaleItem saleItem = (SaleItem) dataState2.getValueOrNull();
                            if (saleItem != null) {
                                saleFormController.fillForm(saleItem);
                                saleFormController.lockRetailerSelection();
                                return;
                            }
                            return;
                        }
                        // Any state other than Cached, Fresh or Error throws.
                        if (!(dataState2 instanceof DataState.Error)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        LedgerBillDetailBinding ledgerBillDetailBinding7 = saleFormController.binding;
                        if (ledgerBillDetailBinding7 != null) {
                            ((LinearProgressIndicator) ledgerBillDetailBinding7.viewInvoiceRow).setVisibility(8);
                        }
                        DataState.Error error2 = (DataState.Error) dataState2;
                        // An Error can still carry a sale, which is applied the same way as a
                        // successful load; without one, only the progress bar changes.
                        SaleItem saleItem2 = (SaleItem) error2.getData();
                        if (saleItem2 != null) {
                            saleFormController.fillForm(saleItem2);
                            saleFormController.lockRetailerSelection();
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 2:
                {
                    DataState dataState3 = (DataState) obj;
                    Intrinsics.checkNotNullParameter(dataState3, "p0");
                    // The save result is handled entirely by the controller's static onSaveResult.
                    SaleFormController.onSaveResult(saleFormController, dataState3);
                    return;
                }
            default:
                {
                    // Kinds above 2 and negative kinds behave exactly like kind 2.
                    DataState dataState4 = (DataState) obj;
                    Intrinsics.checkNotNullParameter(dataState4, "p0");
                    SaleFormController.onSaveResult(saleFormController, dataState4);
                    return;
                }
        }
    }

    /**
     * Equal to any object that is both an Observer and a FunctionAdapter and has an equal
     * delegate, whatever its class. Every kind runs the same test, so two instances with the same
     * target and handler match, and kinds 2 and 3 with the same target match each other.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        int i10 = this.kind;
        boolean z10 = false;
        switch (i10) {
            case 0:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        z10 = true;
                    }
                }
                return z10;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        z10 = true;
                    }
                }
                return z10;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        z10 = true;
                    }
                }
                return z10;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        z10 = true;
                    }
                }
                return z10;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i10 = this.kind;
        // The hash comes from the same delegate that equals compares, so instances that compare
        // equal share a hash; every kind returns it unchanged.
        int hashCode = getFunctionDelegate().hashCode();
        switch (i10) {
            case 0:
                return hashCode;
            case 1:
                return hashCode;
            case 2:
                return hashCode;
            default:
                return hashCode;
        }
    }
}
