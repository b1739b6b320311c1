/*
 * A Runnable with two unrelated jobs chosen by kind, which share four untyped slots. Kind 0 takes
 * a SaleEntryPresenter, a product line row, its owning LinearLayout and a row holder. It
 * highlights the line, scrolls to it, focuses its edit field and asks for the soft keyboard. Any
 * other kind takes a scheduler list, a WorkSpec, a WorkManager Configuration and a WorkDatabase.
 * It cancels the spec on every scheduler and then schedules again through Schedulers.schedule.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Iterator;
import java.util.List;

import app.binding.LedgerBillDetailBinding;

public final class ScrollFocusRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public ScrollFocusRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SaleEntryPresenter p = (SaleEntryPresenter) this.first;
                ProductLineRow line = (ProductLineRow) this.second;
                LinearLayout owner = (LinearLayout) this.third;
                androidx.appcompat.widget.r3_2 vDiscPriceRow = (androidx.appcompat.widget.r3_2) this.fourth;
                TextInputEditText target = (TextInputEditText) vDiscPriceRow.f;
                // The highlight is applied first and happens even when the binding is null, in
                // which case only the scroll is skipped.
                p.setLineHighlight(line, true);
                LedgerBillDetailBinding ledgerBillDetailBinding = p.binding;
                if (ledgerBillDetailBinding != null) {
                    ScrollView scrollView = (ScrollView) ledgerBillDetailBinding.rootFrame;
                    MaterialCardView materialCardView = (MaterialCardView) vDiscPriceRow.a;
                    // The scroll target y is the card's bottom plus the owner layout's top; a card
                    // bottom of 120 in an owner at top 400 scrolls to y=520.
                    scrollView.smoothScrollTo(0, materialCardView.getBottom() + owner.getTop());
                }
                target.requestFocus();
                Object nativeApp = p.activity.getSystemService("input_method");
                // A missing or unexpected service leaves the field focused with no keyboard shown;
                // flag 1 is InputMethodManager.SHOW_IMPLICIT.
                InputMethodManager inputMethodManager = nativeApp instanceof InputMethodManager ? (InputMethodManager) nativeApp : null;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(target, 1);
                    return;
                }
                return;
            default:
                List schedulers = (List) this.first;
                WorkSpec transformation = (WorkSpec) this.second;
                Configuration newWorkSpec = (Configuration) this.third;
                WorkDatabase nativeApp2 = (WorkDatabase) this.fourth;
                Iterator schedulers2 = schedulers.iterator();
                // Every scheduler drops the spec's id before the schedule call below runs.
                while (schedulers2.hasNext()) {
                    ((Scheduler) schedulers2.next()).cancel(transformation.id);
                }
                Schedulers.schedule(newWorkSpec, nativeApp2, schedulers);
                return;
        }
    }
}
