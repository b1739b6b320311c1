/*
 * Feeds three LiveData streams into an open expense form dialog: expense categories, the result of
 * an entry request, and the list of users an expense can be marked as used by. onChanged casts the
 * value to DataState or ApiResult by kind, then updates fields on ExpenseFormDialog such as
 * categories, usedByUsers, selectedUserIndex and several flags, rebinds its adapters and toggles
 * the progress indicator in its binding. Updates are skipped when the dialog is not showing or,
 * for users, when the form is not open or has no binding, so emissions that arrive after the form
 * closes change nothing. equals and hashCode both go through getFunctionDelegate.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.Observer;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.data.DataState;
import com.my.carocushion.data.expense.ExpenseListCacheData;
import com.my.carocushion.data.response.ExpenseCategoryMeta;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.ExpenseEntryPayload;
import com.my.carocushion.data.response.ExpenseEntryResModel;
import com.my.carocushion.data.response.ExpenseListMeta;
import com.my.carocushion.data.response.ExpenseUserItem;
import com.my.carocushion.data.response.ExpenseUsersData;
import com.my.carocushion.data.response.ExpenseUsersResModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind selects the observed stream: 0 categories, 1 entry result, anything else the user list.
 * getFunctionDelegate() names the target handler so equals and hashCode treat two observers for
 * the same handler as equal.
 */
public final class ExpenseViewModelObserver implements Observer, FunctionAdapter {

    /**
     * Fixed at construction; onChanged, getFunctionDelegate, equals and hashCode all switch on it.
     */
    public final int kind;

    public final ExpenseFormDialog formDialog;

    public ExpenseViewModelObserver(ExpenseFormDialog expenseFormDialog, int kind) {
        this.kind = kind;
        this.formDialog = expenseFormDialog;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                // Arity 1, with the handler name and JVM signature; the reference is bound to
                // formDialog, so observers for different dialog instances are not equal.
                return new FunctionReferenceImpl(1, this.formDialog, ExpenseFormDialog.class, "handleCategoriesResult", "handleCategoriesResult(Lcom/my/carocushion/data/DataState;)V", 0);
            case 1:
                return new FunctionReferenceImpl(1, this.formDialog, ExpenseFormDialog.class, "handleEntryResult", "handleEntryResult(Lcom/my/carocushion/Utils/NetworkResult;)V", 0);
            default:
                return new FunctionReferenceImpl(1, this.formDialog, ExpenseFormDialog.class, "handleUsersState", "handleUsersState(Lcom/my/carocushion/data/DataState;)V", 0);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                DataState p0 = (DataState) obj;
                // A null emission throws here before any field of the dialog is touched.
                Intrinsics.checkNotNullParameter(p0, "p0");
                ExpenseFormDialog expenseFormDialog = this.formDialog;
                Dialog dialog = expenseFormDialog.dialog;
                // Emissions while the dialog is absent or hidden are ignored entirely.
                if (dialog != null && dialog.isShowing()) {
                    // Any state that carries a value is used, whatever its kind; only a state
                    // without a value is checked for being an error.
                    ExpenseListCacheData valueOrNull = (ExpenseListCacheData) p0.getValueOrNull();
                    if (valueOrNull != null) {
                        ExpenseListMeta meta = valueOrNull.getMeta();
                        // Missing meta or a null category list becomes an empty list, leaving the
                        // category adapter with no choices.
                        List categories = meta != null ? meta.getCategories() : null;
                        if (categories == null) {
                            categories = EmptyList.INSTANCE;
                        }
                        ArrayList arrayList = new ArrayList();
                        for (Object obj2 : categories) {
                            // Categories that require a party are left out: of three categories
                            // where one requires a party, two reach the adapter.
                            if (!((ExpenseCategoryMeta) obj2).getRequiresParty()) {
                                arrayList.add(obj2);
                            }
                        }
                        // The filtered list replaces the dialog's previous categories before the
                        // adapter is rebound.
                        expenseFormDialog.categories = arrayList;
                        expenseFormDialog.bindCategoryAdapter();
                        DateFieldBinding dateFieldBinding = expenseFormDialog.binding;
                        if (dateFieldBinding != null) {
                            ((LinearProgressIndicator) dateFieldBinding.progressIndicator).setVisibility(8);
                        }
                    } else if (p0 instanceof DataState.Error) {
                        // Reached only when the state has no value; a state with no value that is
                        // not an Error changes nothing.
                        DateFieldBinding dateFieldBinding2 = expenseFormDialog.binding;
                        if (dateFieldBinding2 != null) {
                            ((LinearProgressIndicator) dateFieldBinding2.progressIndicator).setVisibility(8);
                        }
                        AppUtils.showToast(expenseFormDialog.activity, ((DataState.Error) p0).getMessage());
                    }
                    break;
                }
                break;
            case 1:
                ApiResult p02 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(p02, "p0");
                ExpenseFormDialog expenseFormDialog2 = this.formDialog;
                Dialog dialog2 = expenseFormDialog2.dialog;
                // Same visibility gate as for categories: results that arrive while the dialog is
                // hidden are dropped.
                if (dialog2 != null && dialog2.isShowing()) {
                    // Each result kind sets the progress indicator: 0 (VISIBLE) for Loading, and 8
                    // (GONE) for Success, Error and Idle.
                    if (p02 instanceof ApiResult.Loading) {
                        DateFieldBinding dateFieldBinding3 = expenseFormDialog2.binding;
                        if (dateFieldBinding3 != null) {
                            ((LinearProgressIndicator) dateFieldBinding3.progressIndicator).setVisibility(0);
                        }
                    } else if (p02 instanceof ApiResult.Success) {
                        DateFieldBinding dateFieldBinding4 = expenseFormDialog2.binding;
                        if (dateFieldBinding4 != null) {
                            ((LinearProgressIndicator) dateFieldBinding4.progressIndicator).setVisibility(8);
                        }
                        Object value = p02.getData();
                        // Data of any other type counts as no entry, so a success with unexpected
                        // data only hides the progress bar.
                        ExpenseEntryResModel expenseEntryResModel2 = value instanceof ExpenseEntryResModel ? (ExpenseEntryResModel) value : null;
                        // Only the entry being edited is reloaded into the form
                        if (expenseEntryResModel2 != null && expenseFormDialog2.isEditing) {
                            Integer entryId = null;
                            ExpenseEntryPayload data = expenseEntryResModel2.getData();
                            if (data != null) {
                                ExpenseEntryItem entry = data.getEntry();
                                if (entry != null) {
                                    entryId = entry.getId();
                                }
                            }
                            // areEqual also matches two nulls; with a form entryId of 15, a
                            // returned id of 15 fills the form again and a returned id of 16 is
                            // ignored.
                            if (Intrinsics.areEqual(entryId, expenseFormDialog2.entryId)) {
                                ExpenseEntryPayload data3 = expenseEntryResModel2.getData();
                                if (data3 != null) {
                                    ExpenseEntryItem entry2 = data3.getEntry();
                                    if (entry2 != null) {
                                        expenseFormDialog2.populateForm(entry2);
                                    }
                                }
                            }
                        }
                    } else if (p02 instanceof ApiResult.Error) {
                        DateFieldBinding dateFieldBinding5 = expenseFormDialog2.binding;
                        if (dateFieldBinding5 != null) {
                            ((LinearProgressIndicator) dateFieldBinding5.progressIndicator).setVisibility(8);
                        }
                        Context context = expenseFormDialog2.activity;
                        String str = p02.getMessage();
                        // A null message falls back to the something_went_wrong string, so the
                        // toast always has text.
                        if (str == null) {
                            str = context.getString(R.string.something_went_wrong);
                            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        }
                        AppUtils.showToast(context, str);
                    } else {
                        // Any ApiResult other than Loading, Success, Error or Idle throws
                        // NoWhenBranchMatchedException.
                        if (!(p02 instanceof ApiResult.Idle)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        DateFieldBinding dateFieldBinding6 = expenseFormDialog2.binding;
                        if (dateFieldBinding6 != null) {
                            ((LinearProgressIndicator) dateFieldBinding6.progressIndicator).setVisibility(8);
                        }
                    }
                    break;
                }
                break;
            default:
                DataState p03 = (DataState) obj;
                Intrinsics.checkNotNullParameter(p03, "p0");
                ExpenseFormDialog expenseFormDialog3 = this.formDialog;
                Context context2 = expenseFormDialog3.activity;
                // Unlike the other kinds, this gate checks formOpen and binding instead of whether
                // the dialog is showing.
                if (expenseFormDialog3.formOpen && expenseFormDialog3.binding != null) {
                    ExpenseUsersResModel valueOrNull2 = (ExpenseUsersResModel) p03.getValueOrNull();
                    if (valueOrNull2 != null) {
                        ExpenseUsersData data2 = valueOrNull2.getData();
                        List users = data2 != null ? data2.getUsers() : null;
                        if (users == null) {
                            users = EmptyList.INSTANCE;
                        }
                        // A state without data keeps the previous users list; a null data block or
                        // a null user list replaces it with an empty list.
                        expenseFormDialog3.usedByUsers = users;
                        // Resolve the preselected user's position once the list arrives
                        if (expenseFormDialog3.selectedUserIndex < 0 && expenseFormDialog3.usedByUserId != null) {
                            // Linear search for the first user whose id equals usedByUserId; with
                            // ids 7, 12 and 30 and usedByUserId 12 the index is 1, and with no
                            // match it stays -1, so a later list can try again.
                            int index = -1;
                            int position = 0;
                            for (Object user : users) {
                                if (Intrinsics.areEqual(((ExpenseUserItem) user).getId(), expenseFormDialog3.usedByUserId)) {
                                    index = position;
                                    break;
                                }
                                position++;
                            }
                            expenseFormDialog3.selectedUserIndex = index;
                        }
                        expenseFormDialog3.bindUserAdapter();
                        List list2 = expenseFormDialog3.usedByUsers;
                        // When the list was empty before and now has users, the flag is cleared
                        // and the drop-down opens once, so the user sees the options that just
                        // arrived.
                        if (expenseFormDialog3.usedByListEmpty && !list2.isEmpty()) {
                            expenseFormDialog3.usedByListEmpty = false;
                            DateFieldBinding dateFieldBinding7 = expenseFormDialog3.binding;
                            if (dateFieldBinding7 != null) {
                                ((AutoCompleteTextView) dateFieldBinding7.usedByInput).showDropDown();
                            }
                        }
                    }
                    // Runs only after a load was requested; Cached states keep waiting, so loading
                    // stays on until a Fresh or Error state ends the request.
                    if (expenseFormDialog3.usedByLoadRequested && !(p03 instanceof DataState.Cached)) {
                        if (p03 instanceof DataState.Fresh) {
                            expenseFormDialog3.usedByLoadRequested = false;
                            expenseFormDialog3.setFormLoading(false);
                            // The refreshed toast shows only if awaitingUsedByData was already
                            // true; it is then set true, so a Fresh result seen while it was false
                            // stays silent and later ones are announced.
                            if (expenseFormDialog3.awaitingUsedByData) {
                                String string = context2.getString(R.string.expense_used_by_refreshed);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                AppUtils.showToast(context2, string);
                            }
                            expenseFormDialog3.awaitingUsedByData = true;
                        } else {
                            // Besides Cached and Fresh, only Error is handled; any other DataState
                            // while a request is pending throws NoWhenBranchMatchedException.
                            if (!(p03 instanceof DataState.Error)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            expenseFormDialog3.usedByLoadRequested = false;
                            expenseFormDialog3.setFormLoading(false);
                            // Clearing usedByListEmpty stops a later non-empty list from opening
                            // the drop-down by itself.
                            expenseFormDialog3.usedByListEmpty = false;
                            AppUtils.showToast(context2, ((DataState.Error) p03).getMessage());
                            expenseFormDialog3.awaitingUsedByData = true;
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Accepts any object that is both an Observer and a FunctionAdapter, not only this
                // class, and compares function delegates; all three kinds do the same.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashes the delegate, so observers that are equal under equals above get equal
                // hash codes.
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
