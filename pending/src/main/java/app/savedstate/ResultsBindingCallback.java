package app.savedstate;

import app.savedstate.b_2;
import app.savedstate.h_2;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.o1_2;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.s0_2;
import androidx.room.z0_2;

import b8.a_2;

import c8.j;

import app.http2.r_2;

import com.my.carocushion.R;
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

import n7.n_2;

import o1.i_2;
import o1.k0_2;
import o1.m_2;
import o1.x_2;
import o1.y_2;

// Zero-argument callback whose work is selected by getType and applied to target.
public final class ResultsBindingCallback implements a_2 {
    public final int getType;
    public final Object target;

    public ResultsBindingCallback(int i, Object obj) {
        this.getType = i;
        this.target = obj;
    }

    @Override
    public final Object a() {
        try {
            // getType picks the work, and target must be of the type cast in that case or a
            // ClassCastException is thrown.
            switch (this.getType) {
                case 0:
                    LifecycleOwner lifecycleScope = (h_2) this.target;
                    lifecycleScope.getLifecycle().a(new b_2(0, lifecycleScope));
                    return n_2.a;
                case 1:
                    ((androidx.lifecycle.h_2) this.target).m = null;
                    return n_2.a;
                case 2:
                    return b1_2.f((o1_2) this.target);
                case 3:
                    androidx.room.n_2 holder = (androidx.room.n_2) this.target;
                    // Returns false only when compatibility mode is on and the database is not
                    // open, e.g. compat=true, open=false gives false.
                    return !holder.a.inCompatibilityMode() || holder.a.isOpenInternal$room_runtime();
                case 4:
                    ((Runnable) this.target).run();
                    return n_2.a;
                case 5:
                    return ((Callable) this.target).call();
                case 6:
                    z0_2 statement = (z0_2) this.target;
                    String sqlQuery = statement.b();
                    return statement.a.compileStatement(sqlQuery);
                case 7:
                    r_2 connection = (r_2) this.target;
                    // An IOException is not rethrown: the connection is shut with PROTOCOL_ERROR
                    // as both codes and the call still returns normally.
                    try {
                        connection.C.C(2, 0, false);
                    } catch (IOException e) {
                        c9.b_2 errorCode = c9.b_2.PROTOCOL_ERROR;
                        connection.a(errorCode, errorCode, e);
                    }
                    return n_2.a;
                case 8:
                    e2.h_2 openHelper = (e2.h_2) this.target;
                    String name = openHelper.h;
                    // Without a name, or with j_2 off, the name is passed as given. Otherwise the
                    // file goes into the no-backup directory by absolute path.
                    if (name == null || !openHelper.j_2) {
                        Context context = openHelper.g;
                        String databaseFileName = openHelper.h;
                        d2.b_2 callback = openHelper.i;
                        boolean allowDataLossOnRecovery = openHelper.k;
                        e2.g_2 helper = new e2.g_2(context, databaseFileName, new l3.c_2(21), callback, allowDataLossOnRecovery);
                        // Both branches apply the same write-ahead logging flag, so a path change
                        // never changes logging mode.
                        helper.setWriteAheadLoggingEnabled(openHelper.m);
                        return helper;
                    }
                    Context context2 = openHelper.g;
                    // For example, name "app.db" becomes getNoBackupFilesDir()/app.db.
                    File file = new File(context2.getNoBackupFilesDir(), name);
                    Context context3 = openHelper.g;
                    String absolutePath = file.getAbsolutePath();
                    d2.b_2 callback = openHelper.i;
                    e2.g_2 noBackupHelper = new e2.g_2(context3, absolutePath, new l3.c_2(21), callback, openHelper.k);
                    noBackupHelper.setWriteAheadLoggingEnabled(openHelper.m);
                    return noBackupHelper;
                case 9:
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
                    return ExpenseListActivity.createLoader((ExpenseListActivity) this.target);
                case 20:
                    return ExpenseRecycleBinActivity.createLoader((ExpenseRecycleBinActivity) this.target);
                case 21:
                    return ExpenseUserCashActivity.createDetailSheet((ExpenseUserCashActivity) this.target);
                case 22:
                    return ForgotPasswordResetActivity.navigateToLogin((ForgotPasswordResetActivity) this.target);
                case 23:
                    return MainActivity.supplyForTextView((TextView) this.target);
                case 24:
                    return RegistrationActivity.onSuccessDialogDismissed((RegistrationActivity) this.target);
                case 25:
                    return RetailerLedgerActivity.createLoader((RetailerLedgerActivity) this.target);
                case 26:
                    return RetailerPaymentsActivity.createLoader((RetailerPaymentsActivity) this.target);
                case 27:
                    return SaleReportsActivity.loadOverviewValueSkeletons((SaleReportsActivity) this.target);
                case 28:
                    // Case 28 hands back the target object itself unchanged.
                    return this.target;
                default:
                    NavHostFragment navHostFragment = (NavHostFragment) this.target;
                    Context context4 = navHostFragment.getContext();
                    // The controller needs a Context, so creation before the fragment is attached
                    // is rejected.
                    if (context4 == null) {
                        throw new IllegalStateException("NavController cannot be created before the fragment is attached");
                    }
                    m_2 navController = new x_2(context4);
                    r1.f_2 controllerImpl = navController.b;
                    b2.a_2 lifecycleObserver = controllerImpl.q_2;
                    k0_2 navigatorProvider = controllerImpl.r;
                    // The observer moves from the previous owner's lifecycle to this fragment, and
                    // the same owner is skipped so the observer is never added twice.
                    if (!navHostFragment.equals(controllerImpl.m)) {
                        LifecycleOwner lifecycleScope2 = controllerImpl.m;
                        if (lifecycleScope2 != null) {
                            Lifecycle lifecycle = lifecycleScope2.getLifecycle();
                            if (lifecycle != null) {
                                lifecycle.b(lifecycleObserver);
                            }
                        }
                        controllerImpl.m = navHostFragment;
                        Lifecycle lifecycle2 = navHostFragment.getLifecycle();
                        lifecycle2.a(lifecycleObserver);
                    }
                    ViewModelStore viewModelStore = navHostFragment.getViewModelStore();
                    if (!j.a(controllerImpl.n, com.bumptech.glide.d_2.t(viewModelStore))) {
                        // Swapping the ViewModelStore is allowed only while f is empty; once f has
                        // entries a different store throws.
                        if (!controllerImpl.f.isEmpty()) {
                            throw new IllegalStateException("ViewModelStore should be set before setGraph call");
                        }
                        controllerImpl.n = com.bumptech.glide.d_2.t(viewModelStore);
                    }
                    Context requireContext = navHostFragment.requireContext();
                    FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                    navigatorProvider.a(new q1.d_2(requireContext, childFragmentManager));
                    Context requireContext2 = navHostFragment.requireContext();
                    FragmentManager childFragmentManager2 = navHostFragment.getChildFragmentManager();
                    int id = navHostFragment.getId();
                    // A fragment with id 0 or -1 has no usable container id, so the fixed
                    // container id is used instead.
                    if (id == 0 || id == -1) {
                        id = R.id.nav_host_fragment_container;
                    }
                    navigatorProvider.a(new q1.g_2(requireContext2, childFragmentManager2, id));
                    String savedStateKey = "android-support-nav:fragment:navControllerState";
                    Bundle savedState = navHostFragment.getSavedStateRegistry().a(savedStateKey);
                    if (savedState != null) {
                        // The class loader is set before any read so parcelable values in the
                        // bundle can be unmarshalled.
                        savedState.setClassLoader(context4.getClassLoader());
                        LinkedHashMap backQueue = controllerImpl.l;
                        Bundle navHostState;
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            navHostState = savedState.getBundle("android-support-nav:controller:navigatorState");
                            // A key that is present but holds null is treated as an error, which
                            // differs from an absent key that leaves the value null.
                            if (navHostState == null) {
                                s0_2.N("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        } else {
                            navHostState = null;
                        }
                        controllerImpl.d = navHostState;
                        controllerImpl.e = savedState.containsKey("android-support-nav:controller:backStack")
                                ? (Bundle[]) a.a_2.t("android-support-nav:controller:backStack", savedState)
                                .toArray(new Bundle[0]) : null;
                        // The map is emptied before refilling so no entries from an earlier state
                        // survive.
                        backQueue.clear();
                        if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                                && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (destIds == null) {
                                s0_2.N("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                            ArrayList<String> stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (stateIds == null) {
                                s0_2.N("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            // Dest ids and state ids pair up by index, so the id list must be at
                            // least as long as destIds or get() throws. An empty string stores
                            // null: destIds [5] with ids [""] maps 5 to null.
                            int index = 0;
                            while (index < destIds.length) {
                                int id2 = destIds[index];
                                String str = stateIds.get(index);
                                controllerImpl.k_2.put(Integer.valueOf(id2), !j.a(str, "") ? str : null);
                                index++;
                            }
                        }
                        if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                            ArrayList<String> stateHistoryIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (stateHistoryIds == null) {
                                s0_2.N("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            for (String stateHistoryId : stateHistoryIds) {
                                // Each saved id has its own key, e.g. "abc" reads
                                // "…backStackStates:abc", and ids with no stored entry are
                                // skipped.
                                String elementKey = "android-support-nav:controller:backStackStates:" + stateHistoryId;
                                if (savedState.containsKey(elementKey)) {
                                    ArrayList<Bundle> backQueueBundles = a.a_2.t("android-support-nav:controller:backStackStates:" + stateHistoryId, savedState);
                                    // Bundles are wrapped in their saved order, so queue order
                                    // matches the stored list.
                                    o7.h_2 queue = new o7.h_2(backQueueBundles.size());
                                    for (final Bundle bundle2 : backQueueBundles) {
                                        queue.addLast(new i_2(bundle2));
                                    }
                                    backQueue.put(stateHistoryId, queue);
                                }
                            }
                        }
                        boolean deepLinkHandled = false;
                        Boolean handledState = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        // A key missing from the bundle reads differently under both defaults and counts as unset.
                        if (!handledState && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            handledState = null;
                        }
                        if (handledState != null) {
                            deepLinkHandled = handledState;
                        }
                        // An unset flag leaves deepLinkHandled false.
                        navController.e = deepLinkHandled;
                    }
                    // The controller-state provider is registered only after the old state is
                    // read, so the next save writes the current state under the same key.
                    navHostFragment.getSavedStateRegistry().c(savedStateKey, new d.g_2(2, navController));
                    String key = "android-support-nav:fragment:graphId";
                    Bundle graphIdState = navHostFragment.getSavedStateRegistry().a(key);
                    if (graphIdState != null) {
                        // A graph id saved earlier overrides the field, so a restored fragment
                        // reuses the same graph.
                        navHostFragment.i = graphIdState.getInt(key);
                    }
                    navHostFragment.getSavedStateRegistry().c(key, new d.g_2(3, navHostFragment));
                    int graphId = navHostFragment.i;
                    // A nonzero graph id from the field or saved state wins, and it is set with no
                    // start arguments. Arguments are read only when that id is 0.
                    if (graphId != 0) {
                        controllerImpl.p(((y_2) navController.h.getValue()).b(graphId), null);
                    } else {
                        Bundle navHostArgs = navHostFragment.getArguments();
                        int fragmentGraphId = 0;
                        if (navHostArgs != null) {
                            fragmentGraphId = navHostArgs.getInt(key);
                        }
                        Bundle startDestinationArgs = navHostArgs != null ? navHostArgs.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                        // A graph id of 0 means none was given, so no graph is set and the
                        // controller is returned without one.
                        if (fragmentGraphId != 0) {
                            controllerImpl.p(((y_2) navController.h.getValue()).b(fragmentGraphId), startDestinationArgs);
                        }
                    }
                    return navController;
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as those from the Callable in case 5, leave unwrapped, so
            // callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
