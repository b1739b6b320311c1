/*
 * Maps each DataState from a flow onto companyUpdateState. Cached and Fresh become a successful
 * CompanyProfileResponse wrapped with code 2, and Error keeps that shape while it still carries
 * data; otherwise it posts an ErrorCodeApiResult with code 6. emit never suspends.
 */
package app.sync;

import com.my.carocushion.Utils.ErrorCodeApiResult;
import com.my.carocushion.Utils.IntObjectWrapper;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.CompanyModel;
import com.my.carocushion.data.response.CompanyProfileResponse;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Posts each company profile state to the repository's update state; an error without cached data
 * is posted as an error result.
 */
public final class CompanyStateCollector implements FlowCollector {
    public final CompanyRepository repository;

    public CompanyStateCollector(CompanyRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a DataState fails this cast with ClassCastException.
        DataState dataState = (DataState) value;
        if (dataState instanceof DataState.Cached) {
            repository.companyUpdateState.postValue(new IntObjectWrapper(2, new CompanyProfileResponse(true, "Cached", (CompanyModel) ((DataState.Cached) dataState).getData())));
        } else if (dataState instanceof DataState.Fresh) {
            // Cached and Fresh differ only in the message, "Cached" versus "OK".
            repository.companyUpdateState.postValue(new IntObjectWrapper(2, new CompanyProfileResponse(true, "OK", (CompanyModel) ((DataState.Fresh) dataState).getData())));
        } else {
            if (!(dataState instanceof DataState.Error)) {
                // Any DataState subtype other than the three handled here is thrown out of emit
                // with this exception.
                throw new NoWhenBranchMatchedException();
            }
            DataState.Error error = (DataState.Error) dataState;
            // An error that still has data is posted as a success carrying the error's message, so
            // observers get both the data and the failure text.
            if (error.getData() != null) {
                repository.companyUpdateState.postValue(new IntObjectWrapper(2, new CompanyProfileResponse(true, error.getMessage(), (CompanyModel) error.getData())));
            } else {
                // With no data to show, the failure goes out with code 6, the message and a null
                // payload.
                repository.companyUpdateState.postValue(new ErrorCodeApiResult(6, error.getMessage(), null));
            }
        }
        return Unit.INSTANCE;
    }
}
