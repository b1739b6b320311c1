/*
 * Suspension frame for CompanyRepository.refreshCompany; besides result and label it carries a
 * Mutex, a retrofit Response, a CompanyModel, a flag and five ints, and resuming calls
 * refreshCompany on the stored repository with itself.
 */
package app.sync;

import com.my.carocushion.data.response.CompanyModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import retrofit2.Response;

/**
 * Continuation for {@link CompanyRepository#refreshCompany}.
 */
public final class CompanyProfileRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public boolean flag;
    /**
     * This class only holds the Mutex reference; nothing here locks or unlocks it.
     */
    public Mutex mutex;
    public Response updatedEnc;
    public CompanyModel company;
    public int firstInt, secondInt, thirdInt, fourthInt, fifthInt;

    public final CompanyRepository repository;

    public CompanyProfileRefreshContinuation(CompanyRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.refreshCompany(false, this);
    }
}
