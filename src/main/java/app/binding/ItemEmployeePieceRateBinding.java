/*
 * Builds the typed view holder of one piece rate row. inflate creates the row from its layout and
 * passes it to bind, which finds the amount and cover-name text views under the root and fails
 * with the missing view's resource name. The root itself is cast to MaterialCardView and kept as
 * pieceRateCard, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of one piece rate row of the employee detail screen (item_employee_piece_rate); the root
 * card is the row's click target.
 */
public final class ItemEmployeePieceRateBinding {
    public final MaterialCardView pieceRateCard;
    public final TextView pieceRateAmount;
    public final TextView pieceRateCoverName;

    public ItemEmployeePieceRateBinding(MaterialCardView pieceRateCard, TextView pieceRateAmount, TextView pieceRateCoverName) {
        this.pieceRateCard = pieceRateCard;
        this.pieceRateAmount = pieceRateAmount;
        this.pieceRateCoverName = pieceRateCoverName;
    }

    public MaterialCardView getRoot() {
        return pieceRateCard;
    }

    public static ItemEmployeePieceRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. The add
        // below happens only on request, and then parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.item_employee_piece_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmployeePieceRateBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.pieceRateAmount;
            TextView pieceRateAmount = ViewBindings.findChildViewById(rootView, id);
            if (pieceRateAmount == null) {
                break missingId;
            }
            id = R.id.pieceRateCoverName;
            TextView pieceRateCoverName = ViewBindings.findChildViewById(rootView, id);
            if (pieceRateCoverName == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top view is not a
            // MaterialCardView, even after both lookups succeed.
            return new ItemEmployeePieceRateBinding((MaterialCardView) rootView, pieceRateAmount, pieceRateCoverName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
