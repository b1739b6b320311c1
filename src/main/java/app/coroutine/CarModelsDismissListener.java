/*
 * Forwards a dialog dismissal to a static CarModelsFragment handler. Kind 0 goes to
 * onChildAlertDismissed and any other kind to onBrandAlertDismissed, each receiving the fragment
 * and the dismissed dialog, so one class serves both alert dialogs.
 */
package app.coroutine;

import android.content.DialogInterface;

import com.my.carocushion.ui.fragments.CarModelsFragment;

/** OnDismissListener for CarModelsFragment — forwards to onChildAlertDismissed / onBrandAlertDismissed. */
public final class CarModelsDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final CarModelsFragment fragment;

    public CarModelsDismissListener(CarModelsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: CarModelsFragment.onChildAlertDismissed(fragment, dialog); break;
            default: CarModelsFragment.onBrandAlertDismissed(fragment, dialog); break;
        }
    }
}
