/*
 * Zero-argument Kotlin function that forwards a captured brand to one of its adapter's callbacks.
 * Kind 0 calls onMenuClick and any other kind calls onLogoClick. It always returns Unit, so
 * callers get no result back.
 */
package app.ledger.ui;

import com.my.carocushion.data.response.BrandData;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BrandInvokeAction implements Function0 {

    public final BrandAdapter owner;
    public final BrandData brand;
    public final int kind;

    public BrandInvokeAction(BrandAdapter brandAdapter, BrandData brandData, int i) {
        this.kind = i;
        this.owner = brandAdapter;
        this.brand = brandData;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.owner.onMenuClick.invoke(this.brand);
                break;
            default:
                this.owner.onLogoClick.invoke(this.brand);
                break;
        }
        return Unit.INSTANCE;
    }
}
