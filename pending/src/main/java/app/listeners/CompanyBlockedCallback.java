/*
 * Adapts one of two static CompanyBlockedActivity handlers to Kotlin's one-argument function type,
 * choosing the handler by the kind fixed at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.my.carocushion.ui.CompanyBlockedActivity;
import kotlin.jvm.functions.Function1;

public final class CompanyBlockedCallback implements Function1 {
    public final int kind;
    public final CompanyBlockedActivity activity;

    public CompanyBlockedCallback(CompanyBlockedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to PopupWindow and any other kind casts it to View, so passing
        // the wrong argument type for a kind throws ClassCastException.
        switch (this.kind) {
            case 0: {
                return CompanyBlockedActivity.h(this.activity, (PopupWindow) obj);
            }
            default: {
                return CompanyBlockedActivity.l(this.activity, (View) obj);
            }
        }
    }
}
