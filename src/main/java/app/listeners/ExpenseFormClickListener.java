/*
 * Handles the three buttons of the expense form dialog: save, delete and load users. All of them
 * read and change the shared ExpenseFormDialog. Save checks the amount, the category and, when
 * required, the user, then builds an ExpenseEntryRequest and starts SaveExpenseTask on the
 * activity's lifecycle scope. Delete starts ExpenseDeleteHandler for the loaded entry. The third
 * action requests the user list once per open form.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.LifecycleOwnerKt;


import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.request.ExpenseEntryRequest;
import com.my.carocushion.data.response.ExpenseCategoryMeta;
import com.my.carocushion.data.response.ExpenseUserItem;
import com.my.carocushion.ui.ExpenseListActivity;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ExpenseFormClickListener implements View.OnClickListener {
   public final ExpenseFormDialog holder;
   public final int          kind;

   public ExpenseFormClickListener(ExpenseFormDialog holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         // Save path. Without a binding nothing happens. A failed check shows a toast and stops
         // before any request is sent.
         case 0 -> {
            ExpenseFormDialog form = this.holder;
            ExpenseListActivity activity = form.activity;
            DateFieldBinding binding = form.binding;
            if (binding != null) {
               Editable amountText = ((TextInputEditText)binding.amountInput).getText();
               String amountString;
               Double amount;
               // Text that is missing or not a number gives null, which is rejected below.
               if (amountText != null && (amountString = amountText.toString()) != null) {
                  amount = StringsKt.toDoubleOrNull(amountString);
               } else {
                  amount = null;
               }

               // Zero or negative amounts are rejected just like null, with the expense_amount
               // toast.
               if (amount != null && !(amount <= 0.0)) {
                  int selectedCategory = form.selectedCategoryIndex;
                  Integer categoryIndex = selectedCategory;
                  // A negative selected index means no list item was picked. It falls back to
                  // matching the typed text.
                  if (selectedCategory < 0) {
                     categoryIndex = null;
                  }

                  int userIndex = -1;
                  int userPosition = 0;
                  int index;
                  // The label match is exact and case-sensitive, and the first hit wins. For
                  // example, with categories [A, B] and typed text B, the index is 1. No match
                  // gives -1.
                  if (categoryIndex == null) {
                     // no picked position: match the typed label against the categories
                     Iterator iterator = ((List)form.categories).iterator();
                     index = 0;
                     while (true) {
                        if (!iterator.hasNext()) {
                           index = -1;
                           break;
                        }
                        String label = ((ExpenseCategoryMeta)iterator.next()).getLabel();
                        Editable categoryText = ((AutoCompleteTextView)binding.categoryInput).getText();
                        if (Intrinsics.areEqual(label, categoryText != null ? categoryText.toString() : null)) {
                           break;
                        }
                        index++;
                     }
                  } else {
                     index = categoryIndex;
                  }

                  // Guards both the -1 from a failed match and a stored index past the end of the
                  // list. Either case shows the expense_category toast.
                  if (index >= 0 && index < ((Collection)form.categories).size()) {
                     ExpenseCategoryMeta meta = (ExpenseCategoryMeta)((List)form.categories).get(index);
                     // The category's own flag or a fixed set of category values can each make a
                     // user field required. Both can be true for one category.
                     boolean needsUsedBy = meta.getRequiresUsedBy()
                        || SetsKt.setOf(new String[]{"personal_expense", "company_expense", "purchase"}).contains(meta.getValue());
                     boolean needsReceivedBy = meta.getRequiresReceivedBy()
                        || SetsKt.setOf(new String[]{"self_sale", "other_income"}).contains(meta.getValue());

                     Integer usedById;
                     Integer receivedById;
                     // When neither field is required, both ids stay null and no user lookup is
                     // done.
                     if (!needsUsedBy && !needsReceivedBy) {
                        usedById = null;
                        receivedById = null;
                     } else {
                        int selectedUser = form.selectedUserIndex;
                        Integer selectedUserIndex = selectedUser;
                        // A stored user index is only trusted if it lies inside usedByUsers. For
                        // example, 5 with three users falls back to name matching.
                        if (selectedUser < 0 || selectedUser >= form.usedByUsers.size()) {
                           selectedUserIndex = null;
                        }

                        if (selectedUserIndex == null) {
                           // no picked position: match the typed name, ignoring case
                           for (ExpenseUserItem item : (List<ExpenseUserItem>)form.usedByUsers) {
                              String name = item.getName();
                              Editable userText = ((AutoCompleteTextView)binding.usedByInput).getText();
                              if (StringsKt.equals(name, userText != null ? userText.toString() : null, true)) {
                                 userIndex = userPosition;
                                 break;
                              }
                              userPosition++;
                           }
                        } else {
                           userIndex = selectedUserIndex;
                        }

                        // No user found: the toast asks for the received-by user if that field is
                        // required, otherwise for the expense user. The method returns without
                        // saving.
                        if (userIndex < 0 || userIndex >= form.usedByUsers.size()) {
                           String message = activity.getString(needsReceivedBy ? R.string.toast_select_received_by
                              : R.string.toast_select_expense_user);
                           Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                           AppUtils.showToast(activity, message);
                           return;
                        }

                        // The same user id fills whichever field is required. If both are
                        // required, it goes into both.
                        Integer id = ((ExpenseUserItem)form.usedByUsers.get(userIndex)).getId();
                        receivedById = needsReceivedBy ? id : null;
                        usedById = needsUsedBy ? id : null;
                     }

                     // Starts at the current moment, so a date that is missing or can't be parsed
                     // saves as today.
                     Calendar calendar = Calendar.getInstance();
                     try {
                        DateFormat displayFormat = form.displayDateFormat;
                        Editable dateText = ((TextInputEditText)binding.dateInput).getText();
                        String dateString;
                        if (dateText != null) {
                           dateString = dateText.toString();
                        } else {
                           dateString = null;
                        }
                        // An empty string is parsed in place of null text, so a missing date goes
                        // through the exception path.
                        Date date = displayFormat.parse(dateString == null ? "" : dateString);
                        calendar.setTime(date == null ? calendar.getTime() : date);
                     } catch (Exception e) {
                        // an unparsable date keeps the current day
                     }

                     Editable noteText;
                     // The date is re-sent in the ISO format held by the form. The category is
                     // sent as its value, not its label. The sixth argument is always null here.
                     ExpenseEntryRequest request = new ExpenseEntryRequest(form.isoDateFormat.format(calendar.getTime()), amount.doubleValue(), meta.getValue(), form.scope,
                        (noteText = ((TextInputEditText)binding.descriptionInput).getText()) != null ? noteText.toString() : null,
                        null, usedById, receivedById);
                     // The save runs in the activity's lifecycle scope, so it is cancelled if the
                     // activity is destroyed. SaveExpenseTask receives the form and the request.
                     BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new SaveExpenseTask(form, request, null));
                  } else {
                     String message = activity.getString(R.string.expense_category);
                     Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                     AppUtils.showToast(activity, message);
                  }
               } else {
                  String message = activity.getString(R.string.expense_amount);
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  AppUtils.showToast(activity, message);
               }
            }
         }
         // Delete needs the id of an existing entry. A new form with no entryId does nothing.
         case 1 -> {
            ExpenseFormDialog form = this.holder;
            Integer entryId = form.entryId;
            if (entryId != null) {
               int id = entryId;
               BuildersKt.launch(
                  LifecycleOwnerKt.getLifecycleScope(form.activity),
                  EmptyCoroutineContext.INSTANCE,
                  CoroutineStart.DEFAULT,
                  new ExpenseDeleteHandler(form, id, null)
               );
            }
         }
         // The flag is set before the load starts, so repeated clicks while the form is open
         // request the users only once. awaitingUsedByData and the loading state mark that a reply
         // is pending.
         default -> {
            ExpenseFormDialog form = this.holder;
            if (form.formOpen && !form.usedByLoadRequested) {
               form.usedByLoadRequested = true;
               form.awaitingUsedByData = true;
               form.setFormLoading(true);
               form.viewModel.loadUsedByUsers();
            }
         }
      }
   }
}
