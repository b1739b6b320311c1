/*
 * Resumption frame for PieceRateRepository.saveCache. It holds a list, two page ints and a
 * timestamp while that method is suspended.
 */
package app.sync;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityListContinuation extends ContinuationImpl {
    public long cachedAtMillis;
    public Object result;
    public final PieceRateRepository repository;
    public int label;
    public List items;
    public int page;
    public int pageSize;

    public EntityListContinuation(PieceRateRepository pieceraterepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pieceraterepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label with the sign bit lets saveCache tell a resumed call from a first call,
        // and keep using this frame and its state number.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveCache(
                0,
                0,
                null,
                0L,
                this
        );
    }
}
