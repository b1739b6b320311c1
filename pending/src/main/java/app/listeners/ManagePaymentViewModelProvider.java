/*
 * Binds one PaymentMethodModel to a deferred action on ManagePaymentActivity as a no-argument
 * Kotlin function. A caller can later run edit or delete-confirmation for that particular method,
 * and gets back the handler's result.
 */
package app.listeners;

import com.my.carocushion.data.response.PaymentMethodModel;
import com.my.carocushion.ui.ManagePaymentActivity;

import kotlin.jvm.functions.Function0;

public final class ManagePaymentViewModelProvider implements Function0 {
    public final int kind;
    public final ManagePaymentActivity activity;
    /**
     * The payment method the action applies to. It is captured at construction and passed
     * unchanged to either handler.
     */
    public final PaymentMethodModel model;

    public ManagePaymentViewModelProvider(ManagePaymentActivity managePaymentActivity, PaymentMethodModel paymentMethodModel, int i) {
        this.kind = i;
        this.activity = managePaymentActivity;
        this.model = paymentMethodModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ManagePaymentActivity.onEditMethodClicked(this.activity, this.model);
            // Any kind other than 0 asks to confirm deleting the saved method.
            default:
                return ManagePaymentActivity.confirmDeleteSavedMethod(this.activity, this.model);
        }
    }
}
