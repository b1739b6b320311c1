/*
 * Holds the payment-method picker sheet's root, its RecyclerView grid and its continue button. The
 * inflate overloads build the layout and pass its root to bind. bind resolves paymentMethodsGrid
 * and then paymentSheetContinueBtn, and returns an instance only when both exist. Otherwise it
 * throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the sheet that picks the kind of payment method to add.
 */
public final class BottomSheetAddPaymentMethodBinding {
    public final LinearLayout rootView;
    public final RecyclerView paymentMethodsGrid;
    public final MaterialButton paymentSheetContinueBtn;

    /**
     * Public and unchecked: any views, including null, can be passed. Only instances made through
     * bind are sure to hold non-null views.
     */
    public BottomSheetAddPaymentMethodBinding(LinearLayout rootView, RecyclerView paymentMethodsGrid, MaterialButton paymentSheetContinueBtn) {
        this.rootView = rootView;
        this.paymentMethodsGrid = paymentMethodsGrid;
        this.paymentSheetContinueBtn = paymentSheetContinueBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetAddPaymentMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetAddPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_add_payment_method, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static BottomSheetAddPaymentMethodBinding bind(View rootView) {
        // Holds the id being looked up so the throw below can name it. If the grid is missing, the
        // continue button is never searched for.
        int id;
        missingId: {
            id = R.id.paymentMethodsGrid;
            RecyclerView paymentMethodsGrid = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodsGrid == null) {
                break missingId;
            }
            id = R.id.paymentSheetContinueBtn;
            MaterialButton paymentSheetContinueBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentSheetContinueBtn == null) {
                break missingId;
            }
            // Assumes the sheet's root element is a LinearLayout; any other type throws
            // ClassCastException.
            return new BottomSheetAddPaymentMethodBinding((LinearLayout) rootView, paymentMethodsGrid, paymentSheetContinueBtn);
        }
        // The message carries the resource name, not the number, of the view that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
