/*
 * Dispatches, through invoke, to one action chosen by the int g fixed at construction; each action
 * casts the stored object h and the call's argument to the types that kind needs. The first
 * constructor takes any kind and target, while the second fixes the kind at 21 and keeps only the
 * mutex. Several kinds null-check the argument with Kotlin's intrinsics before using it, so a null
 * argument fails with a NullPointerException for those kinds. A kind that matches no case ends in
 * an IllegalStateException.
 */
package androidx.room;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.my.carocushion.data.expense.ExpensePdfReportPart;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.ExpenseReportPartsActivity;
import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;
import com.my.carocushion.ui.RegistrationActivity;

import dispatch.EntryDispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.listeners.PendingPieceLine;
import app.listeners.PendingPieceLine2;

import kotlinx.coroutines.sync.Mutex;

import sync.MutexOwner;

import text.KeyResolver;

import app.viewmodel.QueuedSeatFetch;
import app.viewmodel.SeatCoverViewModel;

import app.work.BooleanQueryCallable;

public final class b_2 implements Function1 {
    // Record: the cases/members that the built copy (src/main/java/androidx/room/b_2.java) leaves out; the rest of this class stands there.
    public final int g;
    /**
     * Its type depends on g; pairing a kind with an object of another type fails with a
     * ClassCastException when invoke runs.
     */
    public final Object h;

    /**
     * Nothing here checks that kind has a case in invoke; a mismatch only shows when invoke runs.
     */
    public b_2(int kind, Object target) {
        this.g = kind;
        this.h = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (g) {
            case 0:
                BooleanQueryCallable query = (BooleanQueryCallable) h;
                // The connection argument is only null-checked; the query result is returned as
                // is.
                Intrinsics.checkNotNullParameter((SQLiteConnection) argument, "it");
                return query.call();

            case 1:
                RoomConnectionManager manager = (RoomConnectionManager) h;
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) argument;
                // The null check runs before the store, so this path never sets supportDatabase to
                // null.
                Intrinsics.checkNotNullParameter(database, "db");
                // Stores the database on the manager in its supportDatabase field and returns Unit.
                manager.supportDatabase = database;
                return Unit.INSTANCE;

            case 6:
                // Cases 6 to 14 hand h and the argument to a static member of a screen class and
                // return its result unchanged.
                return DisplayImageActivity.onBooleanResult((DisplayImageActivity) h, (Boolean) argument);

            case 7:
                return EmployeeDetailActivity.isSamePendingPieceLine((PendingPieceLine2) h, (PendingPieceLine2) argument);

            case 8:
                return EmployeePieceEntriesActivity.isSameLine((PendingPieceLine) h, (PendingPieceLine) argument);

            // openPart's own result is not passed on; this case always returns Unit.
            case 9:
                ((ExpenseReportPartsActivity) h).openPart((ExpensePdfReportPart) argument); return Unit.INSTANCE;

            case 10:
                return ExpenseUserCashLedgerActivity.onAdapterEntryClick((ExpenseUserCashLedgerActivity) h, (ExpenseEntryItem) argument);

            case 14:
                return RegistrationActivity.handleBackPress((RegistrationActivity) h, (OnBackPressedCallback) argument);

            case 16:
                SeatCoverViewModel viewModel = (SeatCoverViewModel) h;
                // The throwable is ignored; only a queued fetch matters here.
                Throwable throwable = (Throwable) argument;
                // The queued fetch's fields go to startSeatCoversFetch in the order it takes them;
                // with no queued fetch, nothing is restarted.
                QueuedSeatFetch queued = viewModel.pendingFetch;
                if (queued != null) {
                    // Clearing pendingFetch before restarting means a fetch queued during the
                    // restart is kept rather than wiped.
                    viewModel.pendingFetch = null;
                    viewModel.startSeatCoversFetch(queued.modelId, queued.silent, queued.page, queued.search, queued.categoryName, queued.stockStatus, queued.append);
                }
                return Unit.INSTANCE;

            case 17:
                k provider = (k) h;
                // The argument is checked for null and then not used; the result comes from h
                // alone.
                Intrinsics.checkNotNullParameter(argument, "it");
                return provider.a();

            case 18:
                // The argument must be an Integer; any other type fails at the cast.
                return ((KeyResolver) h).resolve((Integer) argument);

            case 20:
                FragmentNavigator navigator = (FragmentNavigator) h;
                NavBackStackEntry entry2 = (NavBackStackEntry) argument;
                Intrinsics.checkNotNullParameter(entry2, "entry");
                // Wraps the navigator and entry in an EntryDispatch of kind 1.
                return new EntryDispatch(1, navigator, entry2);
        }
        // Reached only when no case matches, e.g. kind 3 gives "Unknown kind: 3".
        throw new IllegalStateException("Unknown kind: " + g);
    }

    /**
     * Builds the kind 21 action. Only the mutex is kept, and the owner is not stored.
     */
    public b_2(Mutex mutex, MutexOwner owner) {
        g = 21;
        h = mutex;
    }
}
