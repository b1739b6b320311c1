/*
 * LiveData observer for SeatCoverMasterListActivity that sends each NetworkResult to one of four
 * instance handlers. As a Kotlin FunctionAdapter, it also reports that handler as a bound function
 * reference. onChanged and getFunctionDelegate share one index mapping: 0 to the list result, 1
 * and 2 to category mutation, 3 and the default to the delete result, and 4 and 5 to manufacturer
 * mutation. equals and hashCode are both defined through the delegate, which keeps the two
 * consistent with each other.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.NetworkResult;
import com.my.carocushion.ui.SeatCoverMasterListActivity;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards LiveData values to the activity method chosen by index, and reports that method through
 * getFunctionDelegate().
 */
public final class SeatCoverMasterListObserver implements Observer, FunctionAdapter {
    /**
     * Selects both the handler that onChanged calls and the reference that getFunctionDelegate
     * returns. The two switches must stay in step, or the reported delegate will name a different
     * method than the one actually called.
     */
    public final int index;
    /**
     * The bound receiver of every delegate and the target of every direct call.
     */
    public final SeatCoverMasterListActivity activity;

    public SeatCoverMasterListObserver(SeatCoverMasterListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Builds a new reference on every call rather than caching one, so equals and hashCode
     * allocate too. The arity of 1 matches the single NetworkResult parameter. The name and JVM
     * signature strings must match the activity's real handler.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.index) {
            case 0:
                return new FunctionReferenceImpl(1, this.activity, SeatCoverMasterListActivity.class, "handleListResult",
                        "handleListResult(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
            // Indexes 1 and 2 build references with the same receiver, name and signature.
            case 1:
                return new FunctionReferenceImpl(1, this.activity, SeatCoverMasterListActivity.class, "handleCategoryMutation",
                        "handleCategoryMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
            case 2:
                return new FunctionReferenceImpl(1, this.activity, SeatCoverMasterListActivity.class, "handleCategoryMutation",
                        "handleCategoryMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
            case 3:
                return new FunctionReferenceImpl(1, this.activity, SeatCoverMasterListActivity.class, "handleDeleteResult",
                        "handleDeleteResult(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
            // Indexes 4 and 5 likewise both point at handleManufacturerMutation.
            case 4:
                return new FunctionReferenceImpl(1, this.activity, SeatCoverMasterListActivity.class, "handleManufacturerMutation",
                        "handleManufacturerMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
            case 5:
                return new FunctionReferenceImpl(1, this.activity, SeatCoverMasterListActivity.class, "handleManufacturerMutation",
                        "handleManufacturerMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
            // Index 6 and any value outside 0 to 5 map to handleDeleteResult, the same as index 3.
            default:
                return new FunctionReferenceImpl(1, this.activity, SeatCoverMasterListActivity.class, "handleDeleteResult",
                        "handleDeleteResult(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each case casts, checks for null, then calls the handler directly, without going through
        // the delegate.
        switch (this.index) {
            case 0: {
                // The cast throws ClassCastException if the LiveData value is not a NetworkResult.
                NetworkResult result = (NetworkResult) obj;
                // A null value throws here, reported as parameter "p0", before the activity is
                // touched.
                Intrinsics.checkNotNullParameter(result, "p0");
                this.activity.handleListResult(result);
                return;
            }
            case 1: {
                NetworkResult result = (NetworkResult) obj;
                Intrinsics.checkNotNullParameter(result, "p0");
                this.activity.handleCategoryMutation(result);
                return;
            }
            case 2: {
                NetworkResult result = (NetworkResult) obj;
                Intrinsics.checkNotNullParameter(result, "p0");
                this.activity.handleCategoryMutation(result);
                return;
            }
            case 3: {
                NetworkResult result = (NetworkResult) obj;
                Intrinsics.checkNotNullParameter(result, "p0");
                this.activity.handleDeleteResult(result);
                return;
            }
            case 4: {
                NetworkResult result = (NetworkResult) obj;
                Intrinsics.checkNotNullParameter(result, "p0");
                this.activity.handleManufacturerMutation(result);
                return;
            }
            case 5: {
                NetworkResult result = (NetworkResult) obj;
                Intrinsics.checkNotNullParameter(result, "p0");
                this.activity.handleManufacturerMutation(result);
                return;
            }
            default: {
                NetworkResult result = (NetworkResult) obj;
                Intrinsics.checkNotNullParameter(result, "p0");
                // The default case repeats index 3, so unexpected indexes still reach the delete
                // handler.
                this.activity.handleDeleteResult(result);
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Every case runs the same test, so the index never changes the outcome. Only the
        // delegates are compared.
        switch (this.index) {
            case 0:
                // Anything that is not both an Observer and a FunctionAdapter, including null, is
                // unequal. Two instances with indexes 1 and 2 on the same activity compare
                // delegates built from identical receiver, name and signature.
                return obj instanceof Observer && obj instanceof FunctionAdapter ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 1:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 2:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 3:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 4:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 5:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            default:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash follows the same delegate that equals compares, so equal delegates give equal
        // hashes whatever the index.
        switch (this.index) {
            case 0:
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            case 2:
                return getFunctionDelegate().hashCode();
            case 3:
                return getFunctionDelegate().hashCode();
            case 4:
                return getFunctionDelegate().hashCode();
            case 5:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
