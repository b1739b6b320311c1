package app.ledger.ui;

import android.view.View;

import com.my.carocushion.Utils.ExpenseReportUtils;
import com.my.carocushion.data.response.BrandData;

/**
 * The brand card's menu button: when the grid allows it, a popup offers edit and delete, which go
 * to the adapter's edit and delete callbacks.
 */
public final class BrandMenuListener implements View.OnClickListener {
    public final boolean enabled;
    public final BrandAdapter adapter;
    public final BrandData brand;

    public BrandMenuListener(boolean enabled, BrandAdapter adapter, BrandData brand) {
        this.enabled = enabled;
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override
    public void onClick(View view) {
        if (!enabled) {
            return;
        }
        ExpenseReportUtils.showBrandMenuSimple(adapter.activity, view, true, true,
                () -> adapter.onMenuClick.invoke(brand), () -> adapter.onLogoClick.invoke(brand));
    }
}
