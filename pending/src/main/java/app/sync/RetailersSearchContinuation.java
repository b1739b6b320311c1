/*
 * Suspension frame for searchRetailers that holds three ints, a RetailersQuery, a
 * RetailersListData, a RetailerListMetaEntity and a long between resumes; invokeSuspend stores the
 * value, flags the resume bit and re-enters the static method with itself.
 */
package app.sync;

import com.my.carocushion.data.Database.DataModel.RetailerListMetaEntity;
import com.my.carocushion.data.retailers.RetailersListData;
import com.my.carocushion.data.retailers.RetailersQuery;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link RetailersRepository#searchRetailers}.
 */
public final class RetailersSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int firstInt, secondInt, thirdInt;
    public RetailersQuery query;
    public RetailersListData searchData;
    /**
     * This slot holds a RetailerListMetaEntity, not a string.
     */
    public RetailerListMetaEntity searchKey;
    /**
     * Long slot, 0 until set, kept on the frame across resumes.
     */
    public long savedLong;

    public final RetailersRepository repository;

    public RetailersSearchContinuation(RetailersRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RetailersRepository.searchRetailers(repository, 0, 0, null, null, 0L, this);
    }
}
