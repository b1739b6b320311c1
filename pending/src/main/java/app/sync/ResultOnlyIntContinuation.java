/*
 * Resumption frame for PieceRateRepository.loadCache. invokeSuspend stores the awaited outcome and
 * calls loadCache again with this object, so it continues from the label saved here.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultOnlyIntContinuation extends ContinuationImpl {
    public Object result;
    public final PieceRateRepository repository;
    public int label;

    public ResultOnlyIntContinuation(PieceRateRepository pieceraterepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pieceraterepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCache(0, 0, this);
    }
}
