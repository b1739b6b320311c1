/*
 * Resumption frame for the static RetailerPaymentRepository.saveLedgerPage, which is passed the
 * repository explicitly. It gives the method room to park many working values while suspended: a
 * collected ArrayList, a count and index, an items list, a ledger summary and retailer item, a
 * year/month/day triple, paging ints, an includeClosed flag and a timestamp. invokeSuspend stores
 * the awaited outcome in result and re-enters the method.
 */
package app.sync;

import com.my.carocushion.data.response.LedgerSummary;
import com.my.carocushion.data.response.RetailerItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetailerItemListContinuation extends ContinuationImpl {
    public ArrayList collected;
    public int count;
    public Object result;
    public final RetailerPaymentRepository repository;
    public List items;
    public int label;
    public LedgerSummary summary;
        public int year;
        public int month;
        public int day;
        public int page;
    public long cachedAtMillis;
        public int pageSize;
        public boolean includeClosed;
    public RetailerItem retailerItem;
    public int index;

        public RetailerItemListContinuation(RetailerPaymentRepository retailerpaymentrepository, ContinuationImpl continuation) {
                super(continuation);
                this.repository = retailerpaymentrepository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit flags a resumed call, while the low bits keep the state the method
                // reached before suspending.
                this.label |= Integer.MIN_VALUE;
                return RetailerPaymentRepository.saveLedgerPage(
                        this.repository,
                        0,
                        0,
                        0,
                        0,
                        false,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        this
                );
        }
}
