/*
 * Holds the views of one report-kind chip (container, icon and label) together with the expense
 * PDF report kind it selects. Two chips are equal when all four fields match, which lets a chip
 * serve as a key or be found in a collection.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.my.carocushion.data.expense.ExpensePdfReportKind;

public final class KindChip {
    public final View container;
    public final ImageView icon;
    public final TextView label;
    public final ExpensePdfReportKind kind;

    public KindChip(View container, ImageView imageView, TextView textView, ExpensePdfReportKind expensePdfReportKind) {
        // Only kind is checked for null; the three views are not checked.
        Intrinsics.checkNotNullParameter(expensePdfReportKind, "kind");
        this.container = container;
        this.icon = imageView;
        this.label = textView;
        this.kind = expensePdfReportKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KindChip)) {
            return false;
        }
        KindChip kindChip = (KindChip) obj;
        // The views are compared null-safely with areEqual, and kind is compared by reference.
        if (!Intrinsics.areEqual(this.container, kindChip.container)) {
            return false;
        }
        return Intrinsics.areEqual(this.icon, kindChip.icon) && Intrinsics.areEqual(this.label, kindChip.label) && this.kind == kindChip.kind;
    }

    @Override
    public final int hashCode() {
        // The hash is built as ((container*31 + icon)*31 + label)*31 + kind. Because hashCode is
        // called on each view directly, the views must be non-null here even though equals accepts
        // nulls.
        int hashCode = (this.icon.hashCode() + (this.container.hashCode() * 31)) * 31;
        return this.kind.hashCode() + ((this.label.hashCode() + hashCode) * 31);
    }

    @Override
    public final String toString() {
        return "KindChip(container=" + this.container + ", icon=" + this.icon + ", label=" + this.label + ", kind=" + this.kind + ")";
    }
}
