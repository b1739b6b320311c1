/*
 * Makes one of thirteen kinds of target usable as a lifecycle Observer, with $id deciding how
 * onChanged forwards each value, what getFunctionDelegate reports, and how equals and hashCode
 * compare wrappers. For ids 1, 3, 4 and 8 the target is an activity whose state handler is called
 * directly, and the delegate is a newly built function reference to that handler. For the
 * remaining ids the target is returned as the delegate unchanged and its invoke receives the raw
 * value. The constructor's id and target must agree in type, since every branch casts target.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseUserCashActivity;
import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;
import com.my.carocushion.ui.SaleListActivity;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Adapts a function or activity method to the lifecycle observer interface while also exposing the
 * wrapped function through getFunctionDelegate(). Equality is then based on that function, so two
 * wrappers around the same target compare equal.
 */
public final class ForwardingObserver implements Observer, FunctionAdapter {
    /**
     * Selects the branch in all four methods; 0 to 11 are distinct cases, and any other value uses
     * the last branch. It is fixed at construction, so an instance always forwards to the same
     * handler.
     */
    public final /* synthetic */ int $id;
    /**
     * Either the activity (ids 1, 3, 4, 8) or the object whose invoke receives each value (other
     * ids); it also anchors equality and hashing.
     */
    public final Object target;

    public /* synthetic */ ForwardingObserver(int id, Object obj) {
        this.$id = id;
        this.target = obj;
    }

    /**
     * The activity branches build a new FunctionReferenceImpl on every call, so results must be
     * compared with equals rather than ==. This matters because equals and hashCode for those ids
     * call this method on both sides.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.$id) {
            case 0:
                return (EmployeeRecycleBinFunction) this.target;
            case 1:
                // Arity 1 and the JVM signature string describe handleListState taking one
                // DataState and returning void; the activity is passed as the bound receiver, so
                // the reference is tied to this particular activity instance.
                return new FunctionReferenceImpl(1, (ExpenseListActivity) this.target, ExpenseListActivity.class, "handleListState", "handleListState(Lcom/my/carocushion/data/DataState;)V", 0);
            case 2:
                return (ExpenseStateCallback) this.target;
            case 3:
                return new FunctionReferenceImpl(1, (ExpenseUserCashActivity) this.target, ExpenseUserCashActivity.class, "handleState", "handleState(Lcom/my/carocushion/data/DataState;)V", 0);
            case 4:
                return new FunctionReferenceImpl(1, (ExpenseUserCashLedgerActivity) this.target, ExpenseUserCashLedgerActivity.class, "handleState", "handleState(Lcom/my/carocushion/data/DataState;)V", 0);
            case 5:
                return (androidx.room.b_2) this.target;
            case 6:
                return (ListenerFunction) this.target;
            case 7:
                return (MainActivityCallback) this.target;
            case 8:
                return new FunctionReferenceImpl(1, (SaleListActivity) this.target, SaleListActivity.class, "handleSalesState", "handleSalesState(Lcom/my/carocushion/data/DataState;)V", 0);
            case 9:
                return (SaleReportsCallback) this.target;
            case 10:
                return (SubscriptionExpiredCallback) this.target;
            case 11:
                return (SupportCenterCallback) this.target;
            // Reached by 12 and by any other id not listed above, including negative ones.
            default:
                return (q1.f_2) this.target;
        }
    }

    /**
     * Activity branches cast the value to DataState before calling the handler, so a value of
     * another type throws ClassCastException there. Callback branches pass the value through
     * uncast.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.$id) {
            case 0:
                ((EmployeeRecycleBinFunction) this.target).invoke(obj);
                return;
            case 1:
                DataState dataState = (DataState) obj;
                ((ExpenseListActivity) this.target).handleListState(dataState);
                return;
            case 2:
                ((ExpenseStateCallback) this.target).invoke(obj);
                return;
            case 3:
                DataState dataState2 = (DataState) obj;
                ((ExpenseUserCashActivity) this.target).handleState(dataState2);
                return;
            case 4:
                DataState dataState3 = (DataState) obj;
                ((ExpenseUserCashLedgerActivity) this.target).handleState(dataState3);
                return;
            case 5:
                ((androidx.room.b_2) this.target).invoke(obj);
                return;
            case 6:
                ((ListenerFunction) this.target).invoke(obj);
                return;
            case 7:
                ((MainActivityCallback) this.target).invoke(obj);
                return;
            case 8:
                DataState dataState4 = (DataState) obj;
                ((SaleListActivity) this.target).handleSalesState(dataState4);
                return;
            case 9:
                ((SaleReportsCallback) this.target).invoke(obj);
                return;
            case 10:
                ((SubscriptionExpiredCallback) this.target).invoke(obj);
                return;
            case 11:
                ((SupportCenterCallback) this.target).invoke(obj);
                return;
            default:
                ((q1.f_2) this.target).invoke(obj);
                return;
        }
    }

    /**
     * Two wrappers can be equal only if the other object is both an Observer and a
     * FunctionAdapter, so a plain Observer or a bare function never matches, even when it wraps
     * the same target. Null fails both instanceof tests and yields false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        switch (this.$id) {
            case 0:
                // Callback branches compare the raw target with the other side's delegate. Because
                // for these ids this wrapper's delegate is the target itself, two wrappers with id
                // 0 around one callback object compare equal.
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    // Activity branches compare delegate with delegate, so the other wrapper must
                    // yield an equal function reference, meaning the same handler on the same
                    // activity.
                    result = getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 3:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 4:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 5:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 6:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 7:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 8:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 9:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 10:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            case 11:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.target.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
        }
    }

    /**
     * Mirrors equals: each branch hashes the same object that equals compares. Wrappers that are
     * equal therefore share a hash code and behave consistently in a HashMap or HashSet.
     */
    @Override
    public final int hashCode() {
        switch (this.$id) {
            case 0:
                return this.target.hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            case 2:
                return this.target.hashCode();
            case 3:
                return getFunctionDelegate().hashCode();
            case 4:
                return getFunctionDelegate().hashCode();
            case 5:
                return this.target.hashCode();
            case 6:
                return this.target.hashCode();
            case 7:
                return this.target.hashCode();
            case 8:
                return getFunctionDelegate().hashCode();
            case 9:
                return this.target.hashCode();
            case 10:
                return this.target.hashCode();
            case 11:
                return this.target.hashCode();
            default:
                return this.target.hashCode();
        }
    }
}
