/*
 * Kotlin one-argument function whose work depends on kind. Kinds 0 and 1, built with the
 * six-argument constructor, pass a chosen BillOption along with the captured ref, form binding,
 * activity, payment item and flag to the ledger or payments activity and return that handler's
 * result. Kind 2, built with the five-argument constructor, runs once per NavBackStackEntry: it
 * sets the flag, slices the entry list up to that entry and adds the entry to the NavController
 * back stack with that slice and the captured Bundle. The untyped fields change meaning with kind.
 */
package app.listeners;

import android.os.Bundle;

import com.my.carocushion.Utils.BillOption;
import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.binding.PaymentFormBinding2;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RetailerActionLambda implements Function1 {
    public final int kind;
    public final Ref.BooleanRef dlgState;
    public final Serializable builder;
    public final Object buttonP;
    public final Object totalAmount;
    public final Object loadedSnapshot;

    /**
     * Fixes kind to 2: the ArrayList goes in builder, the position ref in buttonP, the controller
     * in totalAmount and the bundle in loadedSnapshot.
     */
    public RetailerActionLambda(Ref.BooleanRef st, ArrayList bl, Ref.IntRef btnGen, NavController q, Bundle bundle) {
        this.kind = 2;
        this.dlgState = st;
        this.builder = bl;
        this.buttonP = btnGen;
        this.totalAmount = q;
        this.loadedSnapshot = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RetailerLedgerActivity.onAllocationChanged((Ref.ObjectRef) this.builder, (PaymentFormBinding2) this.buttonP, (RetailerLedgerActivity) this.totalAmount, (RetailerPaymentItem) this.loadedSnapshot, this.dlgState, (BillOption) obj);
            case 1:
                return RetailerPaymentsActivity.onBillSelected((Ref.ObjectRef) this.builder, (PaymentFormBinding2) this.buttonP, (RetailerPaymentsActivity) this.totalAmount, (RetailerPaymentItem) this.loadedSnapshot, this.dlgState, (BillOption) obj);
            default:
                NavBackStackEntry billToPay = (NavBackStackEntry) obj;
                // A null entry throws here, before the flag or the position ref are touched.
                Intrinsics.checkNotNullParameter(billToPay, "entry");
                Ref.BooleanRef st = this.dlgState;
                // The flag is set before the lookup, so it becomes true even when the entry is not
                // in the list.
                st.element = true;
                ArrayList bl = (ArrayList) this.builder;
                int index = bl.indexOf(billToPay);
                Ref.IntRef range = (Ref.IntRef) this.buttonP;
                List paymentList;
                // Each call takes the run of entries from the last consumed position through this
                // entry, then moves the start past it. With element=2 and index 4 that is entries
                // 2..4, and element becomes 5.
                if (index != -1) {
                    // subList returns a view backed by bl, not a copy, and it throws if the
                    // entry's index lies before the consumed position, so entries must arrive in
                    // list order.
                    paymentList = bl.subList(range.element, index + 1);
                    range.element = index + 1;
                } else {
                    // An entry missing from the list consumes nothing: element stays unchanged and
                    // an empty list is passed on.
                    paymentList = EmptyList.INSTANCE;
                }
                NavController q = (NavController) this.totalAmount;
                q.addEntryToBackStack(billToPay.getDestination(), (Bundle) this.loadedSnapshot, billToPay, paymentList);
                return Unit.INSTANCE;
        }
    }

    public RetailerActionLambda(Ref.ObjectRef ref, PaymentFormBinding2 binding, BaseActivity activity, RetailerPaymentItem item, Ref.BooleanRef flag, int kind) {
        this.kind = kind;
        this.builder = ref;
        this.buttonP = binding;
        this.totalAmount = activity;
        this.loadedSnapshot = item;
        this.dlgState = flag;
    }
}
