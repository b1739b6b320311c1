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

import o1.h_2;

import app.binding.PaymentFormBinding2;

/**
 * One lambda class serves several call sites; kind picks the behaviour and decides how the Object
 * fields are cast.
 */
public final class RetailerActionLambda implements b8.l_2 {
    public final int kind;
    public final c8.o_2 dlgState;
    public final Serializable builder;
    public final Object buttonP;
    public final Object totalAmount;
    public final Object loadedSnapshot;

    /**
     * This constructor always sets kind 2, so the default branch is the only one reachable from
     * it.
     */
    public RetailerActionLambda(c8.o_2 st, ArrayList bl, c8.r_2 btnGen, r1.f_2 q, Bundle bundle) {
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
                return RetailerLedgerActivity.onAllocationChanged((c8.t_2) this.builder, (PaymentFormBinding2) this.buttonP, (RetailerLedgerActivity) this.totalAmount, (RetailerPaymentItem) this.loadedSnapshot, this.dlgState, (BillOption) obj);
            case 1:
                return RetailerPaymentsActivity.onBillSelected((c8.t_2) this.builder, (PaymentFormBinding2) this.buttonP, (RetailerPaymentsActivity) this.totalAmount, (RetailerPaymentItem) this.loadedSnapshot, this.dlgState, (BillOption) obj);
            default:
                h_2 billToPay = (h_2) obj;
                c8.j.e(billToPay, "entry");
                c8.o_2 st = this.dlgState;
                // The shared flag is set before any work, so it holds true even when the entry is
                // not in the list.
                st.g = true;
                ArrayList bl = (ArrayList) this.builder;
                int index = bl.indexOf(billToPay);
                c8.r_2 range = (c8.r_2) this.buttonP;
                List paymentList;
                // Each call takes the run of entries from the last consumed position through this
                // entry, then moves the start past it. With g=2 and index 4 that is entries 2..4,
                // and g becomes 5.
                if (index != -1) {
                    paymentList = bl.subList(range.g, index + 1);
                    range.g = index + 1;
                } else {
                    paymentList = o7.q.g;
                }
                r1.f_2 q = (r1.f_2) this.totalAmount;
                q.a(billToPay.h, (Bundle) this.loadedSnapshot, billToPay, paymentList);
                return n7.n_2.a;
        }
    }

    /**
     * Kind 0 routes to the ledger screen and kind 1 to the payments screen. Any other value falls
     * to the default branch, which casts the fields to the wrong types.
     */
    public RetailerActionLambda(c8.t_2 ref, PaymentFormBinding2 binding, BaseActivity activity, RetailerPaymentItem item, c8.o_2 flag, int kind) {
        this.kind = kind;
        this.builder = ref;
        this.buttonP = binding;
        this.totalAmount = activity;
        this.loadedSnapshot = item;
        this.dlgState = flag;
    }
}
