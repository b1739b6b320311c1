package app.coroutine;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.lifecycle.b1_2;

import com.my.carocushion.R;
import com.my.carocushion.data.response.PaymentAllocationItem;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.lock.AppLockPinOtpActivity;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import com.my.raido.models.Database.Dao.UserDao_Impl;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Single-argument function whose behaviour and argument type are chosen by kind. Only case 2
 * accepts null: it returns true for null and false otherwise.
 */
public final class InitializerFunction implements b8.l_2 {
    public final int kind;

    public InitializerFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean defaultValue = true;
        Object result = null;

        switch (this.kind) {
            case 0:
                return SeatCoversFragment.firstDetailKey((SeatDetail) obj);
            case 1:
                return SeatCoversFragment.secondDetailKey((SeatDetail) obj);
            case 2:
                // The initial value is true so that a null argument yields true.
                if (obj != null) {
                    defaultValue = false;
                }
                return defaultValue;
            case 3:
                return UserDao_Impl.loadUserList((c2.a_2) obj);
            case 4:
                return UserDao_Impl.nukeTableStatement((c2.a_2) obj);
            case 5: {
                r7.f_2 element = (r7.f_2) obj;
                if (element instanceof m8.v_2) {
                    result = (m8.v_2) element;
                }
                return result;
            }
            case 6: {
                // Unwraps one ContextWrapper layer and returns null at the innermost context,
                // which ends an iteration through the wrappers.
                Context context = (Context) obj;
                c8.j.e(context, "it");
                if (context instanceof ContextWrapper) {
                    result = ((ContextWrapper) context).getBaseContext();
                }
                return result;
            }
            case 7: {
                Context context = (Context) obj;
                c8.j.e(context, "it");
                if (context instanceof ContextWrapper) {
                    result = ((ContextWrapper) context).getBaseContext();
                }
                return result;
            }
            case 8:
                c8.j.e((l1.c_2) obj, "$this$initializer");
                return new o1.n_2();
            case 9: {
                o1.u_2 destination = (o1.u_2) obj;
                c8.j.e(destination, "it");
                return destination.i;
            }
            case 10: {
                o1.u_2 destination = (o1.u_2) obj;
                c8.j.e(destination, "it");
                if (destination instanceof o1.v_2) {
                    o1.v_2 graph = (o1.v_2) destination;
                    // For a navigation graph, returns its start destination; any other destination
                    // gives null.
                    result = graph.g(graph.m.a_3);
                }
                return result;
            }
            case 11: {
                View view = (View) obj;
                c8.j.e(view, "it");
                ViewParent parent = view.getParent();

                // Returns null at the root, where the parent is not a View, so that walking up the
                // hierarchy stops there.
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            }
            case 12: {
                View view = (View) obj;
                c8.j.e(view, "it");
                // The controller may be stored under the tag directly or behind a WeakReference; a
                // cleared reference yields null.
                Object tag = view.getTag(R.id.nav_controller_view_tag);
                if (tag instanceof WeakReference) {
                    result = (o1.m_2) ((WeakReference) tag).get();
                } else if (tag instanceof o1.m_2) {
                    result = (o1.m_2) tag;
                }
                return result;
            }
            case 13:
                c8.j.e((l1.c_2) obj, "$this$initializer");
                return new q1.g_2.a_2();
            case 14: {
                PaymentAllocationItem item = (PaymentAllocationItem) obj;
                c8.j.e(item, "it");
                String invoiceNumber = item.getInvoiceNumber();
                // A missing invoice number is shown as a dash instead of an empty cell.
                return invoiceNumber == null ? "—" : invoiceNumber;
            }
            case 15: {
                String word = (String) obj;
                c8.j.e(word, "word");
                Locale locale = Locale.getDefault();
                c8.j.d(locale, "getDefault(...)");
                // Lower-cases the whole word and then title-cases its first character in the
                // default locale, so "hELLO" becomes "Hello". An empty word is returned unchanged.
                String lower = word.toLowerCase(locale);
                c8.j.d(lower, "toLowerCase(...)");
                if (lower.length() > 0) {
                    char first = lower.charAt(0);
                    Locale locale1 = Locale.getDefault();
                    c8.j.d(locale1, "getDefault(...)");
                    String head = String.valueOf(q2.c0_2.E(first, locale1));
                    String tail = lower.substring(1);
                    c8.j.d(tail, "substring(...)");
                    lower = head + tail;
                }
                return lower;
            }
            case 16:
                c8.j.e((l1.c_2) obj, "$this$initializer");
                return new r1.b_2(b1_2.c((l1.c_2) obj));
            case 17: {
                o1.u_2 destination = (o1.u_2) obj;
                c8.j.e(destination, "destination");
                o1.v_2 entry = destination.i;
                // Keeps the parent only when this destination is that parent's start destination;
                // otherwise the result is null.
                if (entry != null && entry.m.a_3 == destination.h.a) {
                    result = entry;
                }
                return result;
            }
            case 18: {
                o1.u_2 destination = (o1.u_2) obj;
                c8.j.e(destination, "destination");
                o1.v_2 entry = destination.i;
                if (entry != null && entry.m.a_3 == destination.h.a) {
                    result = entry;
                }
                return result;
            }
            case 19: {
                o1.u_2 destination = (o1.u_2) obj;
                c8.j.e(destination, "it");
                return destination.h.a;
            }
            case 20: {
                w8.b_2 entry = (w8.b_2) obj;
                c8.j.e(entry, "it");
                com.bumptech.glide.f_2 m = entry.m;
                return m instanceof w8.b_2 ? (w8.b_2) m : null;
            }
            case 21: {
                w8.b_2 entry = (w8.b_2) obj;
                c8.j.e(entry, "it");
                // Formats an entry as key=value, for example "a=1".
                return entry.k + "=" + entry.l;
            }
            default: {
                EditText text = (EditText) obj;
                int otpInitialFlag = AppLockPinOtpActivity.otpInitialFlag;

                c8.j.e(text, "it");
                Editable text1 = text.getText();
                if (text1 != null) {
                    result = text1.toString();
                }

                // A null Editable becomes an empty string, so callers never see null.
                if (result == null) {
                    result = "";
                }

                return result;
            }
        }
    }
}
