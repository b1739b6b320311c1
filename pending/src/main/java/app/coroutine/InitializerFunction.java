/*
 * Runs one conversion, picked by kind, on the argument: detail keys for seat details, user queries
 * on a connection, type checks on context elements and entries, a saved-state wrapper for
 * view-model creation, key=value text, or an edit field's text. Each case casts the argument to
 * the type it expects, so a mismatch fails with a ClassCastException.
 */
package app.coroutine;

import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.lock.AppLockPinOtpActivity;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import com.my.raido.models.Database.Dao.UserDao_Impl;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InitializerFunction implements Function1 {
    // Record: the cases/members that the built copy (src/main/java/app/coroutine/InitializerFunction.java) leaves out; the rest of this class stands there.
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless a case sets it; case 5 returns it as it stands.
        Object result = null;

        switch (this.kind) {
            case 0:
                return SeatCoversFragment.firstDetailKey((SeatDetail) obj);
            case 1:
                return SeatCoversFragment.secondDetailKey((SeatDetail) obj);
            case 3:
                return UserDao_Impl.loadUserList((SQLiteConnection) obj);
            case 4:
                return UserDao_Impl.nukeTableStatement((SQLiteConnection) obj);
            case 5: {
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // An element of any other class yields null rather than an error.
                if (element instanceof m8.v_2) {
                    result = (m8.v_2) element;
                }
                return result;
            }
            case 16:
                Intrinsics.checkNotNullParameter((CreationExtras) obj, "$this$initializer");
                // The extras are checked for null and then turned into a SavedStateHandle, which
                // is wrapped in an r1.b_2 and returned.
                return new r1.b_2(SavedStateHandleSupport.createSavedStateHandle((CreationExtras) obj));
            case 20: {
                w8.b_2 entry = (w8.b_2) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                com.bumptech.glide.f_2 m = entry.m;
                // Returns the entry's m field only when that field is itself a w8.b_2; otherwise
                // returns null.
                return m instanceof w8.b_2 ? (w8.b_2) m : null;
            }
            case 21: {
                w8.b_2 entry = (w8.b_2) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                // Formats an entry as key=value, for example "a=1".
                return entry.k + "=" + entry.l;
            }
            default: {
                // Every kind without its own case, such as 2 or 17, is treated as an EditText.
                EditText text = (EditText) obj;
                int otpInitialFlag = AppLockPinOtpActivity.otpInitialFlag;

                Intrinsics.checkNotNullParameter(text, "it");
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
