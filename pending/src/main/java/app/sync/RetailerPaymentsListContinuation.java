/*
 * Continuation for RetailerLedgerRepository.fetchPaymentsList that keeps a
 * RetailerPaymentsListData between suspensions; on resume it stores the value, sets the resume bit
 * and calls the static method again with itself.
 */
package app.sync;

import com.my.carocushion.data.retailers.RetailerPaymentsListData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailerLedgerRepository#fetchPaymentsList}.
 */
public final class RetailerPaymentsListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Payments list slot, null until something assigns it.
     */
    public RetailerPaymentsListData paymentsList;

    public final RetailerLedgerRepository repository;

    public RetailerPaymentsListContinuation(RetailerLedgerRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RetailerLedgerRepository.fetchPaymentsList(repository, 0, 0, null, this);
    }
}
