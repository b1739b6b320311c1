/*
 * Continuation for onSaleSynced that keeps a boxed Integer, a SaleItem and a flag between
 * suspensions; resuming stores the value, sets bit 31 of label and re-enters onSaleSynced on the
 * stored repository.
 */
package app.sync;

import com.my.carocushion.data.response.SaleItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link SalesRepository#onSaleSynced}.
 */
public final class SalesRepoCreateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * A boxed Integer, so unlike an int slot it can be null, and it is null until assigned.
     */
    public Integer offlineId;
    public SaleItem entry;
    public boolean flag;

    public final SalesRepository repository;

    public SalesRepoCreateContinuation(SalesRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.onSaleSynced(null, null, false, this);
    }
}
