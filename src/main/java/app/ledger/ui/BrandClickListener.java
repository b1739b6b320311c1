/*
 * Handles a click on a brand row. When enabled, it opens the brand menu anchored on the clicked
 * view, passing the adapter's activity, its edit and delete permissions, and two actions bound to
 * this brand; when disabled, the click does nothing.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.Utils.ExpenseReportUtils;
import com.my.carocushion.data.response.BrandData;

import kotlin.jvm.internal.Intrinsics;

public final class BrandClickListener implements View.OnClickListener {
    public final boolean enabled;

    public final BrandAdapter brandAdapter;

    public final BrandData brand;

    public BrandClickListener(boolean z7, BrandAdapter brandAdapter, BrandData brandData) {
        this.enabled = z7;
        this.brandAdapter = brandAdapter;
        this.brand = brandData;
    }

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            BrandAdapter brandAdapter = this.brandAdapter;
            // Throws if the clicked view is null, since the menu needs an anchor.
            Intrinsics.checkNotNull(view);
            // The two BrandInvokeAction objects differ only in their action code, 0 and 1.
            ExpenseReportUtils.showBrandMenuSimple(brandAdapter.activity, view, brandAdapter.canEdit, brandAdapter.canDelete, new BrandInvokeAction(brandAdapter, this.brand, 0), new BrandInvokeAction(brandAdapter, this.brand, 1));
        }
    }
}
