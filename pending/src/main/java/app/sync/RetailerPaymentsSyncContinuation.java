/*
 * Resume frame for syncPayments holding three ints, a RetailerPaymentItem, a LedgerSummary and a
 * RetailerPaymentsListData; invokeSuspend records the incoming value, flags label and re-enters
 * syncPayments on the stored repository.
 */
package app.sync;

import com.my.carocushion.data.response.LedgerSummary;
import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.data.retailers.RetailerPaymentsListData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailerLedgerRepository#syncPayments}.
 */
public final class RetailerPaymentsSyncContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Bit 31 is the resume flag and the low bits keep the step, so step 3 turns into 0x80000003.
     */
    public int label;
    /**
     * Int slots start at 0 and object slots at null, Java's defaults, until assigned.
     */
    public int firstInt, secondInt, thirdInt;
    public RetailerPaymentItem paymentItem;
    public LedgerSummary ledger;
    public RetailerPaymentsListData paymentsList;

    public final RetailerLedgerRepository repository;

    public RetailerPaymentsSyncContinuation(RetailerLedgerRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.syncPayments(0, 0, 0, null, null, this);
    }
}
