/*
 * Resumption frame for the static PieceRateRepository.saveRateWithSession. It keeps a piece-rate
 * item and a Pair in public fields between suspensions.
 */
package app.sync;

import com.my.carocushion.data.response.PieceRateItem;
import kotlin.Pair;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveRateCoroutine extends ContinuationImpl {
    public PieceRateItem item;
    public Object result;
    public final PieceRateRepository repository;
    public int label;
    public Pair value;

    public SaveRateCoroutine(PieceRateRepository pieceraterepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pieceraterepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed frame for the re-entered method.
        this.label |= Integer.MIN_VALUE;
        return PieceRateRepository.saveRateWithSession(this.repository, null, this);
    }
}
