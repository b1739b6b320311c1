/*
 * Kotlin function used as the list adapter's row-click callback: the clicked item goes to the
 * controller's showForm, which opens it in the edit form, and Unit is returned as Kotlin expects.
 * Both kind values run the same code.
 */
package app.syvodex;

import com.my.carocushion.data.response.SyvoDexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickAction implements Function1 {
    public final int kind;
    public final MattingCategoryController host;

    public ItemClickAction(MattingCategoryController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SyvoDexItem item = (SyvoDexItem) obj;
                // A null item throws here rather than opening an add form.
                Intrinsics.checkNotNullParameter(item, "it");
                this.host.showForm(item);
                break;
            default:
                SyvoDexItem item2 = (SyvoDexItem) obj;
                Intrinsics.checkNotNullParameter(item2, "it");
                this.host.showForm(item2);
                break;
        }
        return Unit.INSTANCE;
    }
}
