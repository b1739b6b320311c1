/*
 * Resumption frame for the static RetailerPaymentRepository.mergePendingPayments. Besides the
 * label, it holds an items list, a payments list, a ledger summary, a payment request, a second
 * repository reference, date and paging ints, and a count. It has two result slots: invokeSuspend
 * fills only result with the awaited outcome.
 */
package app.sync;

import com.my.carocushion.data.request.RetailerPaymentRequest;
import com.my.carocushion.data.response.LedgerSummary;
import com.my.carocushion.data.retailers.RetailerPaymentsListData;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetailerPaymentRequestContinuation extends ContinuationImpl {
    public List items;
    public Object result;
        /**
         * Not written by invokeSuspend, so anything stored here comes from the method itself.
         */
        public Object result2;
    public final RetailerPaymentRepository repository;
        public int label;
        public int day;
        public int page;
        public int pageSize;
        public int count;
    public RetailerPaymentsListData payments;
        public int month;
        public int year;
    public LedgerSummary summary;
    public RetailerPaymentRepository delegate;
    public RetailerPaymentRequest request;

        public RetailerPaymentRequestContinuation(RetailerPaymentRepository retailerpaymentrepository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = retailerpaymentrepository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit marks resumption, so mergePendingPayments reuses this frame and its
                // saved fields.
                this.label |= Integer.MIN_VALUE;
                return RetailerPaymentRepository.mergePendingPayments(
                        this.repository,
                        0,
                        0,
                        0,
                        null,
                        this
                );
        }
}
