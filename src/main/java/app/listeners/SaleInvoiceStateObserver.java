/*
 * Acts as a LiveData observer that forwards each value, cast to DataState, to one of three state
 * handlers on the sale invoice activity. It also exposes the chosen handler as a function
 * reference. equals and hashCode are computed from that reference, so two observers built for the
 * same activity and the same code compare equal even though they are different objects.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.SaleInvoiceActivity;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Observer bound to one of the invoice screen's state handlers; {@code which} selects it. */
public final class SaleInvoiceStateObserver implements Observer, FunctionAdapter {

    public final int which;
    public final SaleInvoiceActivity activity;

    public SaleInvoiceStateObserver(SaleInvoiceActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    /**
     * Builds a new reference on every call: arity 1, bound to activity. The name and descriptor
     * strings describe the same handler that onChanged calls for the same code.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (which) {
            case 0:
                return new FunctionReferenceImpl(1, activity, SaleInvoiceActivity.class, "handleSaleDetailState", "handleSaleDetailState(Lcom/my/carocushion/data/DataState;)V", 0);

            case 1:
                return new FunctionReferenceImpl(1, activity, SaleInvoiceActivity.class, "handleRetailersState", "handleRetailersState(Lcom/my/carocushion/data/DataState;)V", 0);

            default:
                return new FunctionReferenceImpl(1, activity, SaleInvoiceActivity.class, "handleCompanyProfileState", "handleCompanyProfileState(Lcom/my/carocushion/data/DataState;)V", 0);

        }
    }

    @Override
    public final void onChanged(Object p) {
        // 0 handles sale detail, 1 retailers, and any other value the company profile. A value
        // that is not a DataState throws ClassCastException.
        switch (which) {
            case 0:
                activity.handleSaleDetailState((DataState) p);
                break;

            case 1:
                activity.handleRetailersState((DataState) p);
                break;

            default:
                activity.handleCompanyProfileState((DataState) p);
                break;

        }
    }

    @Override
    public final boolean equals(Object p) {
        // All three branches run the same check; which matters only through the delegate it
        // builds. The other object must be both an Observer and a FunctionAdapter, or the result
        // is false.
        switch (which) {
            case 0:
                if (p instanceof Observer && p instanceof FunctionAdapter) {
                    return getFunctionDelegate().equals(((FunctionAdapter) p).getFunctionDelegate());
                }
                return false;

            case 1:
                if (p instanceof Observer && p instanceof FunctionAdapter) {
                    return getFunctionDelegate().equals(((FunctionAdapter) p).getFunctionDelegate());
                }
                return false;

            default:
                if (p instanceof Observer && p instanceof FunctionAdapter) {
                    return getFunctionDelegate().equals(((FunctionAdapter) p).getFunctionDelegate());
                }
                return false;

        }
    }

    @Override
    public final int hashCode() {
        // Taken from the delegate so it stays consistent with equals.
        switch (which) {
            case 0:
                return getFunctionDelegate().hashCode();

            case 1:
                return getFunctionDelegate().hashCode();

            default:
                return getFunctionDelegate().hashCode();

        }
    }
}
