/*
 * Resumption frame for the static RetailersRepository.refreshRetailer. It keeps a key, an attempt
 * count, flags and an index across suspension.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringKeyContinuation extends ContinuationImpl {
    public Object result;
    public int attempt;
    public final RetailersRepository repository;
    public int flags;
    public String key;
    public int label;
    public int index;

    public StringKeyContinuation(RetailersRepository retailerrepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = retailerrepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption, while the low bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return RetailersRepository.refreshRetailer(this.repository, 0, this);
    }
}
