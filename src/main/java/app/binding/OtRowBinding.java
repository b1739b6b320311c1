/*
 * Holds the five views of one overtime row as final fields and exposes the card through
 * ViewBinding's getRoot. It has no inflate or bind, so the code that creates a row must find each
 * view and pass it in constructor order: card, date, delete, edit, meta.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of one overtime row of the employee detail's overtime list (item_employee_ot_list_row):
 * the card, its date and hours/amount lines, and its edit and delete buttons.
 */
public final class OtRowBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView otRowDate;
    public final ImageButton otRowDeleteBtn;
    public final ImageButton otRowEditBtn;
    public final TextView otRowMeta;

    public OtRowBinding(MaterialCardView root, TextView otRowDate, ImageButton otRowDeleteBtn, ImageButton otRowEditBtn, TextView otRowMeta) {
        this.root = root;
        this.otRowDate = otRowDate;
        this.otRowDeleteBtn = otRowDeleteBtn;
        this.otRowEditBtn = otRowEditBtn;
        this.otRowMeta = otRowMeta;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
