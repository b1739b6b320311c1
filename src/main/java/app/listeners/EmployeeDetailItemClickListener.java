/*
 * Routes an adapter-view item click to EmployeeDetailActivity by kind: 0 goes to the seat-cover
 * option handler and every other kind to the pay-by-user handler, each receiving the parent, row
 * view, position and id unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.my.carocushion.ui.EmployeeDetailActivity;

/** List-item click listeners bound to EmployeeDetailActivity. */
public final class EmployeeDetailItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final EmployeeDetailActivity activity;

    public EmployeeDetailItemClickListener(EmployeeDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is the index in the adapter, while id is the adapter's row id.
        switch (kind) {
            case 0:
                EmployeeDetailActivity.onSeatCoverOptionSelected(activity, parent, view, position, id);
                break;
            default:
                EmployeeDetailActivity.onPayByUserItemSelected(activity, parent, view, position, id);
                break;
        }
    }
}
