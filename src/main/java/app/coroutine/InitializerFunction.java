/*
 * A set of small one-argument helpers selected by kind. Most are single steps for walking Android
 * structures: unwrapping a Context, climbing or descending NavDestination graphs, climbing view
 * parents, and finding a view's NavController. Two kinds create navigation ViewModels for an
 * initializer, and a few format text. Every branch except kind 2 first checks its argument through
 * Intrinsics and throws a NullPointerException on null. Kinds with no case of their own, which
 * include 0, 1, 3 to 5, 16, 20 and above and all negatives, fall to the EditText branch.
 */
package app.coroutine;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModel;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.sqlite.SQLiteConnection;

import com.my.carocushion.R;
import com.my.carocushion.data.response.PaymentAllocationItem;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.lock.AppLockPinOtpActivity;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import com.my.raido.models.Database.Dao.UserDao_Impl;

import java.lang.ref.WeakReference;
import java.util.Locale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class InitializerFunction implements Function1 {
    public final int kind;

    public InitializerFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // defaultValue is used only by kind 2. result starts as null, so a branch whose type test
        // fails returns null.
        boolean defaultValue = true;
        Object result = null;

        switch (this.kind) {
            // Returns true for a null argument and false for anything else.
            case 2:
                if (obj != null) {
                    defaultValue = false;
                }
                return defaultValue;
            // Returns the base context of a ContextWrapper, or null for any other Context. Applied
            // repeatedly, it steps down a wrapper chain until null.
            case 6: {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "it");
                if (context instanceof ContextWrapper) {
                    result = ((ContextWrapper) context).getBaseContext();
                }
                return result;
            }
            // Behaves exactly like kind 6.
            case 7: {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "it");
                if (context instanceof ContextWrapper) {
                    result = ((ContextWrapper) context).getBaseContext();
                }
                return result;
            }
            // Uses the extras only for the null check, and builds a new NavControllerViewModel on
            // every call.
            case 8:
                Intrinsics.checkNotNullParameter((CreationExtras) obj, "$this$initializer");
                return new NavControllerViewModel();
            // Returns the enclosing graph, or null for a destination with no parent, so repeated
            // application climbs to the root.
            case 9: {
                NavDestination destination = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(destination, "it");
                return destination.getParent();
            }
            // For a graph, returns the node found for its start destination id. For a plain
            // destination, or when findNode finds nothing, it returns null. Applied repeatedly, it
            // descends through nested start destinations.
            case 10: {
                NavDestination destination = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(destination, "it");
                if (destination instanceof NavGraph) {
                    NavGraph graph = (NavGraph) destination;
                    result = graph.findNode(graph.getStartDestinationId());
                }
                return result;
            }
            // Returns the parent only when that parent is itself a View, so a walk up the
            // hierarchy ends with null at the first parent that is not a View.
            case 11: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ViewParent parent = view.getParent();

                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            }
            // Accepts either a WeakReference to a NavController, which yields null once cleared,
            // or the NavController itself. Any other tag, or no tag, gives null.
            case 12: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                Object tag = view.getTag(R.id.nav_controller_view_tag);
                if (tag instanceof WeakReference) {
                    result = (NavController) ((WeakReference) tag).get();
                } else if (tag instanceof NavController) {
                    result = (NavController) tag;
                }
                return result;
            }
            // Like kind 8, it ignores the extras apart from the null check and returns a new
            // instance each time.
            case 13:
                Intrinsics.checkNotNullParameter((CreationExtras) obj, "$this$initializer");
                return new FragmentNavigator.ClearEntryStateViewModel();
            case 14: {
                PaymentAllocationItem item = (PaymentAllocationItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                String invoiceNumber = item.getInvoiceNumber();
                // Only null is replaced by the em dash; an empty invoice number is returned as it
                // is.
                return invoiceNumber == null ? "—" : invoiceNumber;
            }
            // Lower-cases the whole word in the default locale, then title-cases its first
            // character. For example, "hELLO" becomes "hello" and then "Hello". An empty word is
            // returned empty, and the result can change with the device locale.
            case 15: {
                String word = (String) obj;
                Intrinsics.checkNotNullParameter(word, "word");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String lower = word.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                if (lower.length() > 0) {
                    char first = lower.charAt(0);
                    Locale locale1 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale1, "getDefault(...)");
                    String head = String.valueOf(CharsKt.titlecase(first, locale1));
                    String tail = lower.substring(1);
                    Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                    lower = head + tail;
                }
                return lower;
            }
            // Returns the parent graph only when this destination is that graph's start
            // destination, and null otherwise. Applied repeatedly, it climbs for as long as each
            // step is a start destination.
            case 17: {
                NavDestination destination = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(destination, "destination");
                NavGraph entry = destination.getParent();
                if (entry != null && entry.getStartDestinationId() == destination.getId()) {
                    result = entry;
                }
                return result;
            }
            // Behaves exactly like kind 17.
            case 18: {
                NavDestination destination = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(destination, "destination");
                NavGraph entry = destination.getParent();
                if (entry != null && entry.getStartDestinationId() == destination.getId()) {
                    result = entry;
                }
                return result;
            }
            case 19: {
                NavDestination destination = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(destination, "it");
                // The int id is boxed to an Integer because Function1 returns an Object.
                return destination.getId();
            }
            // Returns the field's current text as a String, or "" when getText gives null, so this
            // branch never returns null.
            default: {
                EditText text = (EditText) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                Editable text1 = text.getText();
                if (text1 != null) {
                    result = text1.toString();
                }

                if (result == null) {
                    result = "";
                }

                return result;
            }
        }
    }
}
