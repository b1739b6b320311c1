/*
 * Resume state for RetailerLedgerRepository.removePaymentFromCache, with four int fields and a
 * RetailerPaymentsListData slot beside label and result. invokeSuspend stores its argument, sets
 * label's top bit, and calls removePaymentFromCache with the captured repository, four zeros and
 * itself.
 */
package app.sync;

import com.my.carocushion.data.retailers.RetailerPaymentsListData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentsContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public RetailerPaymentsListData L$0;
    public int label;
    public Object result;
    public final RetailerLedgerRepository this$0;

    public PaymentsContinuation(RetailerLedgerRepository retailerLedgerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = retailerLedgerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RetailerLedgerRepository.removePaymentFromCache(this.this$0, 0, 0, 0, 0, this);
    }
}
