package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.NetworkResult;
import com.my.carocushion.ui.SeatCoverMasterListActivity;

/**
 * Forwards LiveData values to the activity method chosen by index, and reports that method through
 * a().
 */
public final class SeatCoverMasterListObserver implements Observer, c8.g_2 {
    public final int index;
    public final SeatCoverMasterListActivity activity;

    public SeatCoverMasterListObserver(SeatCoverMasterListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final n7.a_2 a() {
        switch (this.index) {
            case 0:
                return new c8.i_2(1, this.activity, SeatCoverMasterListActivity.class, "handleListResult",
                        "handleListResult(Lcom/my/carocushion/Utils/NetworkResult;)V", 0, 0);
            // Indexes 1 and 2 both go to handleCategoryMutation, and 4 and 5 both go to
            // handleManufacturerMutation.
            case 1:
                return new c8.i_2(1, this.activity, SeatCoverMasterListActivity.class, "handleCategoryMutation",
                        "handleCategoryMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0, 0);
            case 2:
                return new c8.i_2(1, this.activity, SeatCoverMasterListActivity.class, "handleCategoryMutation",
                        "handleCategoryMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0, 0);
            case 3:
                return new c8.i_2(1, this.activity, SeatCoverMasterListActivity.class, "handleDeleteResult",
                        "handleDeleteResult(Lcom/my/carocushion/Utils/NetworkResult;)V", 0, 0);
            case 4:
                return new c8.i_2(1, this.activity, SeatCoverMasterListActivity.class, "handleManufacturerMutation",
                        "handleManufacturerMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0, 0);
            case 5:
                return new c8.i_2(1, this.activity, SeatCoverMasterListActivity.class, "handleManufacturerMutation",
                        "handleManufacturerMutation(Lcom/my/carocushion/Utils/NetworkResult;)V", 0, 0);
            // Any index above 5 gets the same target as index 3, handleDeleteResult.
            default:
                return new c8.i_2(1, this.activity, SeatCoverMasterListActivity.class, "handleDeleteResult",
                        "handleDeleteResult(Lcom/my/carocushion/Utils/NetworkResult;)V", 0, 0);
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0: {
                NetworkResult result = (NetworkResult) obj;
                c8.j.e(result, "p0");
                this.activity.handleListResult(result);
                return;
            }
            case 1: {
                NetworkResult result = (NetworkResult) obj;
                c8.j.e(result, "p0");
                this.activity.handleCategoryMutation(result);
                return;
            }
            case 2: {
                NetworkResult result = (NetworkResult) obj;
                c8.j.e(result, "p0");
                this.activity.handleCategoryMutation(result);
                return;
            }
            case 3: {
                NetworkResult result = (NetworkResult) obj;
                c8.j.e(result, "p0");
                this.activity.handleDeleteResult(result);
                return;
            }
            case 4: {
                NetworkResult result = (NetworkResult) obj;
                c8.j.e(result, "p0");
                this.activity.handleManufacturerMutation(result);
                return;
            }
            case 5: {
                NetworkResult result = (NetworkResult) obj;
                c8.j.e(result, "p0");
                this.activity.handleManufacturerMutation(result);
                return;
            }
            default: {
                NetworkResult result = (NetworkResult) obj;
                c8.j.e(result, "p0");
                this.activity.handleDeleteResult(result);
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.index) {
            case 0:
                return obj instanceof Observer && obj instanceof c8.g_2 ? a().equals(((c8.g_2) obj).a()) : false;
            case 1:
                return obj instanceof Observer && obj instanceof c8.g_2 ? a().equals(((c8.g_2) obj).a()) : false;
            case 2:
                return obj instanceof Observer && obj instanceof c8.g_2 ? a().equals(((c8.g_2) obj).a()) : false;
            case 3:
                return obj instanceof Observer && obj instanceof c8.g_2 ? a().equals(((c8.g_2) obj).a()) : false;
            case 4:
                return obj instanceof Observer && obj instanceof c8.g_2 ? a().equals(((c8.g_2) obj).a()) : false;
            case 5:
                return obj instanceof Observer && obj instanceof c8.g_2 ? a().equals(((c8.g_2) obj).a()) : false;
            default:
                return obj instanceof Observer && obj instanceof c8.g_2 ? a().equals(((c8.g_2) obj).a()) : false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.index) {
            case 0:
                return a().hashCode();
            case 1:
                return a().hashCode();
            case 2:
                return a().hashCode();
            case 3:
                return a().hashCode();
            case 4:
                return a().hashCode();
            case 5:
                return a().hashCode();
            default:
                return a().hashCode();
        }
    }
}
