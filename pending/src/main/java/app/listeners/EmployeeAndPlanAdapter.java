/*
 * Adapts a list for a RecyclerView in one of several modes; mode 0 shows employee picker rows for
 * the absence management screen. onCreateViewHolder inflates the row layout and binds its avatar,
 * meta and name views into a binding kept by the holder. onBindViewHolder fills those views from
 * rows at the position and attaches a click listener that carries the row. host is cast to the
 * activity that supplies initials and strings, so mode and host must agree.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BillDetailProductBinding;
import app.ledger.ui.ClickListener;

import com.my.carocushion.R;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.EmployeeCompanyLeaveRow;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;

import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class EmployeeAndPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/EmployeeAndPlanAdapter.java) leaves out; the rest of this class stands there.
    // 0: employee picker rows, otherwise: subscription plan cards
    public final int mode;
    public final Object host;
    public final List items;
    /**
     * Mode 0 indexes this list by adapter position, so it must hold a row for every position the
     * adapter reports.
     */
    public List rows;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        String name = "";
        switch (mode) {
            case 0: {
                EmployeeSelectViewHolder rowHolder = (EmployeeSelectViewHolder) holder;
                EmployeeAbsentManagementActivity activity = (EmployeeAbsentManagementActivity) this.host;
                BillDetailProductBinding binding = rowHolder.binding;
                EmployeeCompanyLeaveRow row = (EmployeeCompanyLeaveRow) this.rows.get(position);
                String rowName = row.getName();
                if (rowName != null) {
                    name = rowName;
                }
                Integer leaveCount = row.getLeaveCount();
                int count;
                // A missing leave count is treated as zero.
                if (leaveCount != null) {
                    count = leaveCount;
                } else {
                    count = 0;
                }
                // The name is "" when the row has no name, so initials and the label never get
                // null.
                binding.avatar.setText(activity.initialsFor(name));
                binding.name.setText(name);
                // Zero or fewer leaves use the none text. Exactly one leave and larger counts use
                // two separate strings.
                binding.meta.setText(count <= 0 ? activity.getString(R.string.employee_select_meta_none)
                        : count == 1
                        ? activity.getString(R.string.employee_select_meta_leaves, Integer.valueOf(count))
                        : activity.getString(R.string.employee_select_meta_leaves_other, Integer.valueOf(count)));
                // The listener keeps the row object itself, so a tap acts on the row bound here,
                // not on whatever later occupies this position.
                binding.root.setOnClickListener(new MultiClickListener(3, this, row));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // If avatar, meta or name is missing from the row layout, creation throws and
                // names the missing id.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_select_row, parent, false);
                // missingId moves forward before each lookup, so when the chain stops it holds the
                // id of the first view that was not found.
                int missingId = R.id.employeeSelectAvatar;
                TextView avatar = (TextView) ViewBindings.findChildViewById(view, R.id.employeeSelectAvatar);
                if (avatar != null) {
                    missingId = R.id.employeeSelectMeta;
                    TextView meta = (TextView) ViewBindings.findChildViewById(view, R.id.employeeSelectMeta);
                    if (meta != null) {
                        missingId = R.id.employeeSelectName;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.employeeSelectName);
                        if (nameView != null) {
                            // The cast assumes the layout's root is a LinearLayout.
                            LinearLayout layout = (LinearLayout) view;
                            BillDetailProductBinding binding = new BillDetailProductBinding(layout, avatar, meta, nameView);
                            return new EmployeeSelectViewHolder(binding);
                        }
                    }
                }
                // getResourceName gives the id's package:type/name form for the message.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
    }
}
