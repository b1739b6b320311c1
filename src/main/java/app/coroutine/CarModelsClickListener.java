/*
 * Forwards a click to one of three static CarModelsFragment handlers by kind: 0 cancels the child
 * alert, 1 handles the sort button, and any other value cancels the brand alert. The fragment and
 * the clicked view are passed through unchanged.
 */
package app.coroutine;

import android.view.View;

import com.my.carocushion.ui.fragments.CarModelsFragment;

/** OnClickListener for CarModelsFragment — forwards to onChildAlertCancelClick / onSortButtonClick / onBrandAlertCancelClick. */
public final class CarModelsClickListener implements View.OnClickListener {
    public final int kind;
    public final CarModelsFragment fragment;

    public CarModelsClickListener(CarModelsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: CarModelsFragment.onChildAlertCancelClick(fragment, view); break;
            case 1: CarModelsFragment.onSortButtonClick(fragment, view); break;
            default: CarModelsFragment.onBrandAlertCancelClick(fragment, view); break;
        }
    }
}
