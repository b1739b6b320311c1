/*
 * One click listener class serves the whole ManagePaymentActivity screen. Each instance holds the
 * activity and a kind, and onClick forwards the click and its view to the matching static handler
 * on the activity. Kinds 0 to 12 each map to one control, such as back, profile, support, PhonePe
 * pay or the two screenshots, and the default branch handles invoice rows.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ManagePaymentActivity;

public final class ManagePaymentClickListener implements View.OnClickListener {
    public final int kind;
    public final ManagePaymentActivity result2;

    /**
     * The kind fixed here selects the handler for every later click, and because the field is
     * final one instance never switches targets.
     */
    public ManagePaymentClickListener(ManagePaymentActivity managePaymentActivity, int kind) {
        this.kind = kind;
        this.result2 = managePaymentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ManagePaymentActivity.onViewAllInvoicesClicked(this.result2, view);
                return;
            case 1:
                ManagePaymentActivity.toggleQrHistoryExpanded(this.result2, view);
                return;
            case 2:
                ManagePaymentActivity.onBackClicked(this.result2, view);
                return;
            case 3:
                ManagePaymentActivity.onCurrentPaymentClicked(this.result2, view);
                return;
            case 4:
                ManagePaymentActivity.onAddPaymentClicked(this.result2, view);
                return;
            case 5:
                ManagePaymentActivity.onProfileClicked(this.result2, view);
                return;
            case 6:
                ManagePaymentActivity.onEditAddressClicked(this.result2, view);
                return;
            case 7:
                ManagePaymentActivity.onSupportClicked(this.result2, view);
                return;
            case 8:
                ManagePaymentActivity.onQrProofClicked(this.result2, view);
                return;
            case 9:
                ManagePaymentActivity.onPhonePePayClicked(this.result2, view);
                return;
            case 10:
                ManagePaymentActivity.onBillingHistoryHeaderClicked(this.result2, view);
                return;
            case 11:
                ManagePaymentActivity.onScreenshot1Clicked(this.result2, view);
                return;
            case 12:
                ManagePaymentActivity.onScreenshot2Clicked(this.result2, view);
                return;
            // Reached for kind 13 and for any value outside 0..12, negatives included, so an
            // unexpected kind calls the invoice-row handler rather than failing.
            default:
                ManagePaymentActivity.onInvoiceRowClicked(this.result2, view);
                return;
        }
    }
}
