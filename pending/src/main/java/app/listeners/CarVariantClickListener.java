/*
 * Routes a click in CarVariantActivity to one of two static handlers, picked by $id fixed at
 * construction: 0 runs onBackButtonClick, and any other value runs navigateToBrandRootOnClick.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.CarVariantActivity;

public final class CarVariantClickListener implements View.OnClickListener {
    public final /* synthetic */ int $id;
    public final CarVariantActivity activity;

    public /* synthetic */ CarVariantClickListener(CarVariantActivity carVariantActivity, int id) {
        this.$id = id;
        this.activity = carVariantActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                CarVariantActivity.onBackButtonClick(this.activity, view);
                return;
            // Any $id besides 0, such as 1 or 7, lands here.
            default:
                CarVariantActivity.navigateToBrandRootOnClick(this.activity, view);
                return;
        }
    }
}
