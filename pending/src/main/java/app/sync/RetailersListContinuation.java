/*
 * Suspension frame for RetailersRepository.fetchRetailers that carries two ints, a list of section
 * codes, a string, a RetailersListData and a long; resuming stores the value, flags label and
 * calls fetchRetailers on the held repository.
 */
package app.sync;

import com.my.carocushion.data.retailers.RetailersListData;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailersRepository#fetchRetailers}.
 */
public final class RetailersListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int firstInt, secondInt;
    /**
     * Raw List with no element type, so elements read from it come back as Object and need a cast.
     */
    public List sectionCodes;
    public String str;
    public RetailersListData listData;
    public long savedLong;

    public final RetailersRepository repository;

    public RetailersListContinuation(RetailersRepository retailersRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = retailersRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchRetailers(0, 0, null, 0L, this);
    }
}
