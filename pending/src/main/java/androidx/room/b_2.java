package androidx.room;

import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import databinding.BottomSheetAddPaymentMethodBinding;

import com.my.carocushion.data.expense.ExpensePdfReportPart;
import com.my.carocushion.data.response.CatalogSearchItem;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.ExpenseReportPartsActivity;
import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;
import com.my.carocushion.ui.ForgotPasswordEmailActivity;
import com.my.carocushion.ui.MaintenanceActivity;
import com.my.carocushion.ui.ManagePaymentActivity;
import com.my.carocushion.ui.RegistrationActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;

import dispatch.EntryDispatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.listeners.PendingPieceLine;
import app.listeners.PendingPieceLine2;

import lock.otp.AppLockCoordinator;

import app.ledger.ui.PaymentMethodOption;

import kotlinx.coroutines.sync.Mutex;

import sync.MutexOwner;

import text.KeyResolver;

import app.viewmodel.QueuedSeatFetch;
import app.viewmodel.SeatCoverViewModel;

import app.work.BooleanQueryCallable;

/**
 * One Function1 whose behavior is chosen by g. The captured h is cast per case, so h's type must
 * match g or invoke throws ClassCastException.
 */
public final class b_2 implements Function1 {
    public final int g;
    public final Object h;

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
                Intrinsics.checkNotNullParameter(database, "db");
                // Stores the database on the manager in its supportDatabase field and returns Unit.
                manager.supportDatabase = database;
                return Unit.INSTANCE;

            case 2:
                RoomDatabase roomDatabase = (RoomDatabase) h;
                DatabaseConfiguration config = (DatabaseConfiguration) argument;
                Intrinsics.checkNotNullParameter(config, "config");
                // Delegates to createOpenHelper with the config passed in.
                return roomDatabase.createOpenHelper(config);

            case 3:
                Function0 supplier = (Function0) h;
                // The argument is only null-checked; the result comes from the supplier alone.
                Intrinsics.checkNotNullParameter((SQLiteConnection) argument, "it");
                return supplier.invoke();

            case 4:
                // Every search word must occur in the item's normalized text
                ArrayList words = (ArrayList) h;
                CatalogSearchItem item = (CatalogSearchItem) argument;
                Intrinsics.checkNotNullParameter(item, "item");
                // An empty word list matches every item.
                if (!words.isEmpty()) {
                    Iterator iterator = words.iterator();
                    while (iterator.hasNext()) {
                        String word = (String) iterator.next();
                        String searchText = item.getSearchText();
                        String normalized;
                        String trimmed = null;
                        // A null searchText is treated like an empty one.
                        if (searchText != null) {
                            trimmed = StringsKt.trim(searchText).toString();
                        }
                        if (trimmed == null) {
                            normalized = "";
                        } else {
                            normalized = trimmed;
                        }
                        // A non-blank searchText is used directly; otherwise the text is built
                        // from name, brand, model, category, keywords and id.
                        if (normalized.length() > 0) {
                            // Locale.ROOT keeps lowercasing the same on every device locale. For
                            // example, "  Leather Set " becomes "leather set".
                            normalized = normalized.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(normalized, "toLowerCase(...)");
                        } else {
                            List fields = CollectionsKt.createListBuilder();
                            fields.add(item.getName());
                            fields.add(item.getBrandName());
                            fields.add(item.getModelName());
                            fields.add(item.getCategoryName());
                            fields.add(item.getSearchKeywords());
                            Integer id = item.getId();
                            String idText = null;
                            if (id != null) {
                                idText = String.valueOf(id.intValue());
                            }
                            fields.add(idText);
                            List table = CollectionsKt.build(fields);
                            ArrayList visibleFields = new ArrayList();
                            // Null and blank fields are dropped before joining with single spaces.
                            for (Object field : table) {
                                String f = (String) field;
                                if (f != null) {
                                    if (!StringsKt.isBlank(f)) {
                                        visibleFields.add(field);
                                    }
                                }
                            }
                            normalized = CollectionsKt.joinToString(visibleFields, " ", "", "", -1, "...", null).toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(normalized, "toLowerCase(...)");
                        }

                        // The match is case-sensitive, but the haystack is already lowercase, so
                        // only lowercase words can match.
                        if (!StringsKt.contains(normalized, word, false)) {
                            return false;
                        }
                    }
                }
                return true;

            case 5:
                Set keys = (Set) h;
                Pair entry = (Pair) argument;
                Intrinsics.checkNotNullParameter(entry, "it");
                // Gives 0 for pairs whose first value is in keys and 1 otherwise, boxed as an
                // Integer.
                return keys.contains(entry.getFirst()) ? 0 : 1;

            case 6:
                return DisplayImageActivity.onBooleanResult((DisplayImageActivity) h, (Boolean) argument);

            case 7:
                return EmployeeDetailActivity.isSamePendingPieceLine((PendingPieceLine2) h, (PendingPieceLine2) argument);

            case 8:
                return EmployeePieceEntriesActivity.isSameLine((PendingPieceLine) h, (PendingPieceLine) argument);

            case 9:
                ((ExpenseReportPartsActivity) h).openPart((ExpensePdfReportPart) argument); return Unit.INSTANCE;

            case 10:
                return ExpenseUserCashLedgerActivity.onAdapterEntryClick((ExpenseUserCashLedgerActivity) h, (ExpenseEntryItem) argument);

            case 11:
                ((ForgotPasswordEmailActivity) h).handleRequiresCompanySlug((Boolean) argument); return Unit.INSTANCE;

            case 12:
                ((MaintenanceActivity) h).checkIfMaintenanceEnded(); return Unit.INSTANCE;

            case 13:
                BottomSheetAddPaymentMethodBinding sheet = (BottomSheetAddPaymentMethodBinding) h; sheet.paymentSheetContinueBtn.setEnabled(true); sheet.paymentSheetContinueBtn.setAlpha(1f); return Unit.INSTANCE;

            case 14:
                return RegistrationActivity.handleBackPress((RegistrationActivity) h, (OnBackPressedCallback) argument);

            case 15:
                ((RetailerLedgerActivity) h).refreshLedger(); return Unit.INSTANCE;

            case 16:
                SeatCoverViewModel viewModel = (SeatCoverViewModel) h;
                // The throwable is ignored; only a queued fetch matters here.
                Throwable throwable = (Throwable) argument;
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
                Intrinsics.checkNotNullParameter(argument, "it");
                return provider.a();

            case 18:
                return ((KeyResolver) h).resolve((Integer) argument);

            case 19:
                AbstractCollection collection = (AbstractCollection) h;
                // A collection that contains itself prints as "(this Collection)" instead of
                // recursing without end.
                return argument == collection ? "(this Collection)" : String.valueOf(argument);

            case 20:
                FragmentNavigator navigator = (FragmentNavigator) h;
                NavBackStackEntry entry2 = (NavBackStackEntry) argument;
                Intrinsics.checkNotNullParameter(entry2, "entry");
                // Wraps the navigator and entry in an EntryDispatch of kind 1.
                return new EntryDispatch(1, navigator, entry2);

            case 21:
                Mutex mutex = (Mutex) h;
                Throwable throwable2 = (Throwable) argument;
                // The throwable is ignored; the mutex is always released with a null owner.
                mutex.unlock(null);
                return Unit.INSTANCE;

            default:
                AppLockCoordinator coordinator = (AppLockCoordinator) h;
                // Only a false argument acts. It bumps resetCount, clears the lock flags and
                // timestamp, then broadcasts the dismiss action.
                if (!((Boolean) argument).booleanValue()) {
                    coordinator.resetCount += 1;
                    coordinator.unlocked.set(false);
                    coordinator.lockActive = false;
                    coordinator.backgroundTimestamp = null;
                    coordinator.lockShown.set(false);
                    coordinator.unlocked.set(false);
                    Intent dismissIntent = new Intent("com.my.carocushion.lock.ACTION_DISMISS_APP_LOCK");
                    // setPackage limits delivery of the broadcast to receivers in this app's own
                    // package.
                    dismissIntent.setPackage(coordinator.context.getPackageName());
                    coordinator.context.sendBroadcast(dismissIntent);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the kind 21 action. Only the mutex is kept, and the owner is not stored.
     */
    public b_2(Mutex mutex, MutexOwner owner) {
        g = 21;
        h = mutex;
    }
}
