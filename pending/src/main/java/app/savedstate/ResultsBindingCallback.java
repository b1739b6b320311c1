/*
 * Adapts many unrelated one-shot actions to Kotlin's Function0. The constructor stores an integer
 * selector and one target object, and invoke() switches on the selector. Each branch casts the
 * target to the type it expects, then either performs a side effect and returns Unit or returns a
 * value it built or looked up. Branches cover AndroidX lifecycle and saved-state wiring, Room and
 * SQLite helper creation, an OkHttp HTTP/2 ping, app activity helpers, returning the target
 * itself, and, by default, building and restoring a NavController for a NavHostFragment. Any
 * Throwable raised inside is rethrown unchanged through sneakyThrow.
 */
package app.savedstate;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntryState;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModel;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.internal.NavControllerImpl;
import androidx.room.InvalidationTracker;
import androidx.room.SharedSQLiteStatement;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateReaderKt;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import app.listeners.ExpenseUserCashFormatter;
import com.my.carocushion.ui.CatalogSearchActivity;
import com.my.carocushion.ui.CompanyBlockedActivity;
import com.my.carocushion.ui.CompanyProfileActivity;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.EmployeeRecycleBinActivity;
import com.my.carocushion.ui.ExpenseGenerateReportActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseRecycleBinActivity;
import com.my.carocushion.ui.ExpenseUserCashActivity;
import com.my.carocushion.ui.ForgotPasswordResetActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.RegistrationActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SaleReportsActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

// Zero-argument callback whose work is selected by getType and applied to target.
public final class ResultsBindingCallback implements Function0 {
    /**
     * Selector for invoke(): values 0 to 28 pick their own branch, and every other value,
     * negatives included, falls to the NavHostFragment branch. The target must match that branch's
     * cast, or a ClassCastException is thrown from invoke().
     */
    public final int getType;
    public final Object target;

    /**
     * Neither argument is checked here, so a selector and target that do not match fail only when
     * invoke() runs.
     */
    public ResultsBindingCallback(int i, Object obj) {
        this.getType = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // One try covers every branch, so checked exceptions from the Callable, IOException
        // handling paths and library errors all leave through sneakyThrow without being wrapped.
        try {
            switch (this.getType) {
                case 0:
                    // SavedStateRegistryOwner extends LifecycleOwner, so its lifecycle can receive
                    // the Recreator, which works from that owner's saved-state registry.
                    LifecycleOwner lifecycleScope = (SavedStateRegistryOwner) this.target;
                    lifecycleScope.getLifecycle().addObserver(new Recreator((SavedStateRegistryOwner) lifecycleScope));
                    return Unit.INSTANCE;
                // Clears the target's blockRunner field and returns Unit.
                case 1:
                    ((CoroutineLiveData) this.target).blockRunner = null;
                    return Unit.INSTANCE;
                case 2:
                    // Returns the SavedStateHandlesVM that the library associates with this
                    // owner's ViewModelStore.
                    return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) this.target);
                case 3:
                    InvalidationTracker holder = (InvalidationTracker) this.target;
                    // Returns a Boolean: true whenever the database is not in compatibility mode,
                    // and otherwise only if it is open. For example, compatibility mode on with
                    // the database closed gives false.
                    return !holder.getDatabase$room_runtime_release().inCompatibilityMode$room_runtime_release() || holder.getDatabase$room_runtime_release().isOpenInternal();
                case 4:
                    ((Runnable) this.target).run();
                    return Unit.INSTANCE;
                case 5:
                    // The Callable's result is returned as is, and a checked exception from call()
                    // passes through the catch below.
                    return ((Callable) this.target).call();
                case 6:
                    SharedSQLiteStatement statement = (SharedSQLiteStatement) this.target;
                    // Builds the SQL text and compiles it on the statement's own database, so each
                    // invoke() returns a newly compiled statement.
                    String sqlQuery = statement.createQuery();
                    return statement.database.compileStatement(sqlQuery);
                case 7:
                    Http2Connection connection = (Http2Connection) this.target;
                    try {
                        // If writing the ping fails, the connection is closed with PROTOCOL_ERROR
                        // as both codes and the IOException as cause. Unit is returned in both
                        // outcomes.
                        connection.getWriter().ping(false, 2, 0);
                    } catch (IOException e) {
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        connection.close$okhttp(errorCode, errorCode, e);
                    }
                    return Unit.INSTANCE;
                case 8:
                    FrameworkSQLiteOpenHelper openHelper = (FrameworkSQLiteOpenHelper) this.target;
                    // Either path creates a new OpenHelper with a fresh DBRefHolder holding null,
                    // and copies the callback, the data-loss flag and the write-ahead-logging flag
                    // from the target.
                    String name = openHelper.name;
                    // Without a name, or with useNoBackupDirectory off, the name is passed as
                    // given. Otherwise the file goes into the no-backup directory by absolute path.
                    if (name == null || !openHelper.useNoBackupDirectory) {
                        Context context = openHelper.context;
                        String databaseFileName = openHelper.name;
                        SupportSQLiteOpenHelper.Callback callback = openHelper.callback;
                        boolean allowDataLossOnRecovery = openHelper.allowDataLossOnRecovery;
                        // Here the stored name is passed as it is, null included.
                        FrameworkSQLiteOpenHelper.OpenHelper helper = new FrameworkSQLiteOpenHelper.OpenHelper(context, databaseFileName, new FrameworkSQLiteOpenHelper.DBRefHolder(null), callback, allowDataLossOnRecovery);
                        // Applied before the helper is returned, so the first database opened
                        // through it already uses the configured journal mode.
                        helper.setWriteAheadLoggingEnabled(openHelper.writeAheadLoggingEnabled);
                        return helper;
                    }
                    Context context2 = openHelper.context;
                    // Example: name "app.db" with useNoBackupDirectory on gives the absolute path
                    // of app.db inside getNoBackupFilesDir().
                    File file = new File(context2.getNoBackupFilesDir(), name);
                    Context context3 = openHelper.context;
                    String absolutePath = file.getAbsolutePath();
                    SupportSQLiteOpenHelper.Callback callback = openHelper.callback;
                    FrameworkSQLiteOpenHelper.OpenHelper noBackupHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context3, absolutePath, new FrameworkSQLiteOpenHelper.DBRefHolder(null), callback, openHelper.allowDataLossOnRecovery);
                    noBackupHelper.setWriteAheadLoggingEnabled(openHelper.writeAheadLoggingEnabled);
                    return noBackupHelper;
                case 9:
                    // Cases 9 to 27 each cast the target to the class named in the call and return
                    // that helper's result. Cases 22 and 24 call an instance method and return
                    // Unit instead.
                    return CatalogSearchActivity.onResultsCloseRequested((CatalogSearchActivity) this.target);
                case 10:
                    return CompanyBlockedActivity.navigateToLogin((CompanyBlockedActivity) this.target);
                case 11:
                    return CompanyProfileActivity.onUpdateFocusCleared((CompanyProfileActivity) this.target);
                case 12:
                    return EmployeeAbsentManagementActivity.supplyLazyValue((EmployeeAbsentManagementActivity) this.target);
                case 13:
                    return EmployeeLeavesActivity.createLoader((EmployeeLeavesActivity) this.target);
                case 14:
                    return EmployeeListActivity.createLoaderDialog((EmployeeListActivity) this.target);
                case 15:
                    return EmployeePaymentsActivity.supplyLazyValue((EmployeePaymentsActivity) this.target);
                case 16:
                    return EmployeePieceEntriesActivity.loaderOf((EmployeePieceEntriesActivity) this.target);
                case 17:
                    return EmployeeRecycleBinActivity.createLoader((EmployeeRecycleBinActivity) this.target);
                case 18:
                    return ExpenseGenerateReportActivity.buildKindChips((ExpenseGenerateReportActivity) this.target);
                case 19:
                    // Cases 19 and 25 share AppUtils.createLoaderDialog and differ only in the
                    // activity type they cast to.
                    return AppUtils.createLoaderDialog((ExpenseListActivity) this.target);
                case 20:
                    return ExpenseRecycleBinActivity.createLoader((ExpenseRecycleBinActivity) this.target);
                case 21:
                    // Each invoke() constructs a new formatter around the activity instead of
                    // reusing one.
                    return new ExpenseUserCashFormatter((ExpenseUserCashActivity) this.target);
                case 22:
                    ((ForgotPasswordResetActivity) this.target).navigateToLogin(); return Unit.INSTANCE;
                case 23:
                    // Unlike its neighbours, this case casts the target to a TextView rather than
                    // an activity.
                    return MainActivity.supplyForTextView((TextView) this.target);
                case 24:
                    ((RegistrationActivity) this.target).goToLogin(); return Unit.INSTANCE;
                case 25:
                    return AppUtils.createLoaderDialog((RetailerLedgerActivity) this.target);
                case 26:
                    return RetailerPaymentsActivity.createLoader((RetailerPaymentsActivity) this.target);
                case 27:
                    return SaleReportsActivity.loadOverviewValueSkeletons((SaleReportsActivity) this.target);
                case 28:
                    // Returns the target unchanged, so this selector acts as a constant supplier.
                    return this.target;
                default:
                    // Builds a NavHostController for the fragment. It binds the lifecycle and
                    // ViewModelStore, registers the dialog and fragment navigators, restores the
                    // saved controller state, registers providers for later saves, and sets a
                    // graph if an id is known.
                    NavHostFragment navHostFragment = (NavHostFragment) this.target;
                    Context context4 = navHostFragment.getContext();
                    // The fragment must already be attached, and the later requireContext() calls
                    // rely on this check having passed.
                    if (context4 == null) {
                        throw new IllegalStateException("NavController cannot be created before the fragment is attached");
                    }
                    NavController navController = new NavHostController(context4);
                    NavControllerImpl controllerImpl = navController.impl;
                    LifecycleObserver lifecycleObserver = controllerImpl.lifecycleObserver;
                    NavigatorProvider navigatorProvider = controllerImpl._navigatorProvider;
                    // Moves the controller's lifecycle observer from any earlier owner to this
                    // fragment. Skipping the step when the owner is already the fragment keeps the
                    // observer from being added twice.
                    if (!navHostFragment.equals(controllerImpl.lifecycleOwner)) {
                        LifecycleOwner lifecycleScope2 = controllerImpl.lifecycleOwner;
                        if (lifecycleScope2 != null) {
                            Lifecycle lifecycle = lifecycleScope2.getLifecycle();
                            if (lifecycle != null) {
                                lifecycle.removeObserver(lifecycleObserver);
                            }
                        }
                        controllerImpl.lifecycleOwner = navHostFragment;
                        Lifecycle lifecycle2 = navHostFragment.getLifecycle();
                        lifecycle2.addObserver(lifecycleObserver);
                    }
                    ViewModelStore viewModelStore = navHostFragment.getViewModelStore();
                    // The view model is replaced only when it differs from the one held in the
                    // fragment's store, and only while backQueue has no entries.
                    if (!Intrinsics.areEqual(controllerImpl.viewModel, NavControllerViewModel.Companion.getInstance(viewModelStore))) {
                        // Swapping the ViewModelStore is allowed only while backQueue is empty;
                        // once it has entries a different store throws.
                        if (!controllerImpl.backQueue.isEmpty()) {
                            throw new IllegalStateException("ViewModelStore should be set before setGraph call");
                        }
                        controllerImpl.viewModel = NavControllerViewModel.Companion.getInstance(viewModelStore);
                    }
                    Context requireContext = navHostFragment.requireContext();
                    FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                    // Both navigators use the fragment's child FragmentManager, so destinations
                    // are hosted inside this fragment.
                    navigatorProvider.addNavigator(new DialogFragmentNavigator(requireContext, childFragmentManager));
                    Context requireContext2 = navHostFragment.requireContext();
                    FragmentManager childFragmentManager2 = navHostFragment.getChildFragmentManager();
                    int id = navHostFragment.getId();
                    // Zero or -1, which is View.NO_ID, means the fragment has no usable id, so the
                    // navigator falls back to the app's container id.
                    if (id == 0 || id == -1) {
                        id = R.id.nav_host_fragment_container;
                    }
                    navigatorProvider.addNavigator(new FragmentNavigator(requireContext2, childFragmentManager2, id));
                    String savedStateKey = "android-support-nav:fragment:navControllerState";
                    // Restored state can be consumed only once, and it is null on a fresh start,
                    // which skips the whole restore block.
                    Bundle savedState = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey(savedStateKey);
                    if (savedState != null) {
                        // Sets the class loader before any nested bundles or parcelables are read,
                        // so app classes inside them can be unmarshalled.
                        savedState.setClassLoader(context4.getClassLoader());
                        LinkedHashMap backQueue = controllerImpl.backStackStates;
                        Bundle navHostState;
                        // If the key is absent, navHostState is null. If the key is present but
                        // its value is null, the library error is raised.
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            navHostState = savedState.getBundle("android-support-nav:controller:navigatorState");
                            if (navHostState == null) {
                                SavedStateReaderKt.keyOrValueNotFoundError("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        } else {
                            navHostState = null;
                        }
                        controllerImpl.navigatorStateToRestore = navHostState;
                        // The parcelable list is copied into a Bundle array. When the key is
                        // absent, backStackToRestore is null.
                        controllerImpl.backStackToRestore = savedState.containsKey("android-support-nav:controller:backStack")
                                ? (Bundle[]) BundleCompat.getParcelableArrayList(savedState, "android-support-nav:controller:backStack", Bundle.class)
                                .toArray(new Bundle[0]) : null;
                        // The local named backQueue is the controller's backStackStates map. It is
                        // emptied so that only entries restored below remain.
                        backQueue.clear();
                        // Both keys are needed because the arrays are paired by index: destIds[i]
                        // maps to stateIds.get(i). stateIds must therefore hold at least as many
                        // entries as destIds.
                        if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                                && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (destIds == null) {
                                SavedStateReaderKt.keyOrValueNotFoundError("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                            ArrayList<String> stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (stateIds == null) {
                                SavedStateReaderKt.keyOrValueNotFoundError("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            int index = 0;
                            while (index < destIds.length) {
                                int id2 = destIds[index];
                                String str = stateIds.get(index);
                                // An empty string is stored as null. For example, destIds {5, 7}
                                // with stateIds ["a", ""] puts 5 -> "a" and 7 -> null.
                                controllerImpl.backStackMap.put(Integer.valueOf(id2), !Intrinsics.areEqual(str, "") ? str : null);
                                index++;
                            }
                        }
                        if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                            ArrayList<String> stateHistoryIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (stateHistoryIds == null) {
                                SavedStateReaderKt.keyOrValueNotFoundError("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            // Each listed id has its own entries key. Ids without that key are
                            // skipped, and addLast keeps the saved order of the entries.
                            for (String stateHistoryId : stateHistoryIds) {
                                String elementKey = "android-support-nav:controller:backStackStates:" + stateHistoryId;
                                if (savedState.containsKey(elementKey)) {
                                    ArrayList<Bundle> backQueueBundles = BundleCompat.getParcelableArrayList(savedState, "android-support-nav:controller:backStackStates:" + stateHistoryId, Bundle.class);
                                    ArrayDeque queue = new ArrayDeque(backQueueBundles.size());
                                    for (final Bundle bundle2 : backQueueBundles) {
                                        queue.addLast(new NavBackStackEntryState(bundle2));
                                    }
                                    backQueue.put(stateHistoryId, queue);
                                }
                            }
                        }
                        // Worked cases: stored true reads true, so the flag becomes true. Stored
                        // false reads false under both defaults, so it stays false. When the key
                        // is absent, the two reads give null, which also leaves false.
                        boolean deepLinkHandled = false;
                        Boolean handledState = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        // A key missing from the bundle reads differently under both defaults and counts as unset.
                        if (!handledState && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            handledState = null;
                        }
                        if (handledState != null) {
                            deepLinkHandled = handledState;
                        }
                        navController.deepLinkHandled = deepLinkHandled;
                    }
                    // Registering happens only after the consume above, so a later save writes
                    // fresh controller state under the same key.
                    navHostFragment.getSavedStateRegistry().registerSavedStateProvider(savedStateKey, new d.g_2(2, navController));
                    String key = "android-support-nav:fragment:graphId";
                    // A restored graph id is copied into the fragment before the choice below, so
                    // it takes priority over the arguments.
                    Bundle graphIdState = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey(key);
                    if (graphIdState != null) {
                        navHostFragment.graphId = graphIdState.getInt(key);
                    }
                    navHostFragment.getSavedStateRegistry().registerSavedStateProvider(key, new d.g_2(3, navHostFragment));
                    int graphId = navHostFragment.graphId;
                    // The graph source is chosen in order: the fragment's graphId first, with no
                    // start arguments; then the graph id from the arguments, with
                    // startDestinationArgs. If both are 0, no graph is set and the controller is
                    // returned without one.
                    if (graphId != 0) {
                        controllerImpl.setGraph(navController.getNavInflater().inflate(graphId), null);
                    } else {
                        Bundle navHostArgs = navHostFragment.getArguments();
                        int fragmentGraphId = 0;
                        if (navHostArgs != null) {
                            fragmentGraphId = navHostArgs.getInt(key);
                        }
                        Bundle startDestinationArgs = navHostArgs != null ? navHostArgs.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                        if (fragmentGraphId != 0) {
                            controllerImpl.setGraph(navController.getNavInflater().inflate(fragmentGraphId), startDestinationArgs);
                        }
                    }
                    return navController;
            }
        } catch (Throwable thrown) {
            // The original Throwable is rethrown rather than wrapped, so callers see the same
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable itself is thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
