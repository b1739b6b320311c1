/*
 * Turns a click into one of three static handlers on CatalogSearchActivity, picked by the kind
 * code fixed at construction, so one class can serve several buttons of that screen.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.CatalogSearchActivity;

public final class CatalogSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final CatalogSearchActivity activity;

    public CatalogSearchClickListener(CatalogSearchActivity catalogSearchActivity, int i) {
        this.kind = i;
        this.activity = catalogSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CatalogSearchActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                CatalogSearchActivity.onFilterButtonClicked(this.activity, view);
                return;
            // Any kind other than 0 or 1, including negative codes, runs the clear handler.
            default:
                CatalogSearchActivity.onClearClicked(this.activity, view);
                return;
        }
    }
}
