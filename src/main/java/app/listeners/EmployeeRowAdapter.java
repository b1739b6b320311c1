/*
 * Feeds a RecyclerView with one of two row styles, fixed by the constructor that built it: leave
 * rows for EmployeeAbsentManagementActivity, or piece-rate cards for EmployeeDetailActivity.
 * onCreateViewHolder inflates the matching layout and binds its child views by id.
 * onBindViewHolder casts the holder, the activity and the row back to the types that kind implies,
 * so kind, activity and list contents must agree. Both bind paths fill in text from the row,
 * replacing nulls with defaults, and attach a MultiClickListener that carries this adapter and the
 * row.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemEmployeeAbsentRowBinding;
import app.binding.ItemEmployeePieceRateBinding;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.EmployeeCompanyLeaveRow;
import com.my.carocushion.data.response.EmployeePieceRateItem;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EmployeeRowAdapter extends RecyclerView.Adapter {

    // 0 = absent rows, 1 = piece rates
    public final int kind;
    /**
     * Used for resources and strings, and, once cast to the concrete activity, for its formatting
     * helpers.
     */
    public final BaseActivity activity;
    /**
     * Read by position on every bind and sized by getItemCount, so it must be non-null and hold
     * the element type that kind expects.
     */
    public final List rows;
    public final Function1 callback;

    /**
     * Sets kind 0, which selects the absent-row layout and binding.
     */
    public EmployeeRowAdapter(EmployeeAbsentManagementActivity employeeAbsentManagementActivity, List list, EmployeeAbsentCallbacks absentRowClickCallback) {
        this.kind = 0;
        this.activity = employeeAbsentManagementActivity;
        this.rows = list;
        this.callback = absentRowClickCallback;
    }

    /**
     * Sets kind 1; every kind other than 0 takes the piece-rate branches, so this constructor is
     * the only way to reach them.
     */
    public EmployeeRowAdapter(EmployeeDetailActivity employeeDetailActivity, List list, EmployeeDetailDispatcher employeeDetailDispatcher) {
        this.kind = 1;
        this.activity = employeeDetailActivity;
        this.rows = list;
        this.callback = employeeDetailDispatcher;
    }

    @Override
    public int getItemCount() {
        // One item per list element, with no extra header or footer rows.
        return this.rows.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.kind) {
            case 0: {
                // This cast holds only because onCreateViewHolder of this same adapter creates an
                // AbsentRowHolder for kind 0.
                AbsentRowHolder absentRowHolder = (AbsentRowHolder) viewHolder;
                EmployeeAbsentManagementActivity absentActivity = (EmployeeAbsentManagementActivity) this.activity;
                ItemEmployeeAbsentRowBinding rowBinding = absentRowHolder.binding;
                EmployeeCompanyLeaveRow row = (EmployeeCompanyLeaveRow) this.rows.get(i);
                String name = row.getName();
                if (name == null) {
                    name = "";
                }
                Integer leaveCount = row.getLeaveCount();
                // Null counts and null days become zero, so a row with no data shows as not on
                // leave.
                int count = leaveCount != null ? leaveCount : 0;
                Double leaveDays = row.getLeaveDays();
                double days = leaveDays != null ? leaveDays : 0.0d;
                // Only the count decides the state, not the days. A count of 2 picks the blue
                // colour, on-leave text, blue pill and blue icon backgrounds; a count of 0 picks
                // the paid-text colour, the green pill and green backgrounds.
                boolean onLeave = count > 0;
                int color = absentActivity.getColor(onLeave ? R.color.ledger_stat_blue : R.color.ledger_paid_text);
                TextView avatarView = rowBinding.employeeAbsentRowAvatar;
                TextView daysValueView = rowBinding.employeeAbsentRowDaysValue;
                TextView leavesValueView = (TextView) rowBinding.employeeAbsentRowLeavesValue;
                TextView statusView = rowBinding.employeeAbsentRowStatus;
                avatarView.setText(absentActivity.initialsFor(name));
                rowBinding.employeeAbsentRowName.setText(name);
                statusView.setText(absentActivity.getString(onLeave ? R.string.employee_absent_status_on_leave
                        : R.string.employee_absent_status_no_leave));
                statusView.setBackgroundResource(onLeave ? R.drawable.seat_status_pill_blue
                        : R.drawable.seat_status_pill_green);
                statusView.setTextColor(color);
                // The singular text is used only for exactly 1; a count of 0 or 2 takes the plural
                // form.
                leavesValueView.setText(count == 1
                        ? absentActivity.getString(R.string.employee_absent_leave_count_one, Integer.valueOf(count))
                        : absentActivity.getString(R.string.employee_absent_leave_count_other, Integer.valueOf(count)));
                String daysText = absentActivity.formatLeaveDays(days);
                // The days test is exact equality on the raw double, so 1.0 gets the singular form
                // while 0.5 or 1.5 get the plural; the formatted text, not the number, is put into
                // the string.
                daysValueView.setText(days == 1.0d ? absentActivity.getString(R.string.employee_absent_day_count_one, daysText)
                        : absentActivity.getString(R.string.employee_absent_day_count_other, daysText));
                leavesValueView.setTextColor(color);
                daysValueView.setTextColor(color);
                ((ImageView) rowBinding.employeeAbsentRowLeavesIcon).setImageTintList(ColorStateList.valueOf(color));
                ((ImageView) rowBinding.employeeAbsentRowDaysIcon).setImageTintList(ColorStateList.valueOf(color));
                // One background drawable is chosen here and applied to both icon frames, so the
                // two match. The card click after it is wired to a MultiClickListener of kind 2
                // with this adapter and the row.
                int iconBackground = onLeave ? R.drawable.employee_absent_row_icon_blue_bg
                        : R.drawable.employee_absent_row_icon_green_bg;
                ((FrameLayout) rowBinding.employeeAbsentRowLeavesIconWrap).setBackgroundResource(iconBackground);
                ((FrameLayout) rowBinding.employeeAbsentRowDaysIconWrap).setBackgroundResource(iconBackground);
                ((MaterialCardView) rowBinding.rootView).setOnClickListener(new MultiClickListener(2, this, row));
                return;
            }
            default: {
                // The piece-rate branch reads the row first, then casts the holder to the
                // CardViewHolder4 that this adapter creates for that branch.
                EmployeePieceRateItem employeePieceRateItem = (EmployeePieceRateItem) this.rows.get(i);
                ItemEmployeePieceRateBinding itemEmployeePieceRateBinding = ((CardViewHolder4) viewHolder).binding;
                TextView textView = itemEmployeePieceRateBinding.pieceRateCoverName;
                String seatCoverLabel = employeePieceRateItem.getSeatCoverLabel();
                // The label falls back from the seat-cover label to its name, and then to '#' plus
                // the id: a row with id 12 and neither text shows #12, and a null id shows #null.
                if (seatCoverLabel == null && (seatCoverLabel = employeePieceRateItem.getSeatCoverName()) == null) {
                    seatCoverLabel = "#" + employeePieceRateItem.getSeatCoverId();
                }
                textView.setText(seatCoverLabel);
                TextView textView2 = itemEmployeePieceRateBinding.pieceRateAmount;
                BaseActivity baseActivity = this.activity;
                EmployeeDetailActivity employeeDetailActivity = (EmployeeDetailActivity) baseActivity;
                Double rate = employeePieceRateItem.getRate();
                // A null rate is shown as 0 through the activity's money formatter, inside the
                // per-piece string.
                textView2.setText(baseActivity.getString(R.string.employee_rate_per_piece, employeeDetailActivity.formatMoney(rate != null ? rate.doubleValue() : 0.0d)));
                // Tapping the card fires a MultiClickListener of kind 5 that carries this adapter
                // and the item.
                itemEmployeePieceRateBinding.pieceRateCard.setOnClickListener(new MultiClickListener(5, this, employeePieceRateItem));
                return;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is ignored; the layout depends only on kind, so every row in one
        // adapter has the same shape.
        switch (this.kind) {
            case 0: {
                // Inflated without attaching to the parent, because RecyclerView adds item views
                // itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee_absent_row, viewGroup, false);
                // missingId is advanced just before each lookup. The lookups run in a fixed chain
                // and stop at the first null, so the exception below names the first id that was
                // not found.
                int missingId = R.id.employeeAbsentRowAvatar;
                TextView avatar = (TextView) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowAvatar);
                if (avatar != null) {
                    missingId = R.id.employeeAbsentRowDaysIcon;
                    ImageView daysIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowDaysIcon);
                    if (daysIcon != null) {
                        missingId = R.id.employeeAbsentRowDaysIconWrap;
                        FrameLayout daysIconWrap = (FrameLayout) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowDaysIconWrap);
                        if (daysIconWrap != null) {
                            missingId = R.id.employeeAbsentRowDaysValue;
                            TextView daysValue = (TextView) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowDaysValue);
                            if (daysValue != null) {
                                missingId = R.id.employeeAbsentRowLeavesIcon;
                                ImageView leavesIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowLeavesIcon);
                                if (leavesIcon != null) {
                                    missingId = R.id.employeeAbsentRowLeavesIconWrap;
                                    FrameLayout leavesIconWrap = (FrameLayout) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowLeavesIconWrap);
                                    if (leavesIconWrap != null) {
                                        missingId = R.id.employeeAbsentRowLeavesValue;
                                        TextView leavesValue = (TextView) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowLeavesValue);
                                        if (leavesValue != null) {
                                            missingId = R.id.employeeAbsentRowName;
                                            TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowName);
                                            if (nameView != null) {
                                                missingId = R.id.employeeAbsentRowStatus;
                                                TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.employeeAbsentRowStatus);
                                                if (statusView != null) {
                                                    // All nine children were found. The root is cast to
                                                    // MaterialCardView, so the layout's root view must
                                                    // be of that type.
                                                    return new AbsentRowHolder(new ItemEmployeeAbsentRowBinding((MaterialCardView) view, avatar, daysIcon, daysIconWrap, daysValue, leavesIcon, leavesIconWrap, leavesValue, nameView, statusView));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; giving the resource name of the
                // missing id makes the failure readable.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee_piece_rate, viewGroup, false);
                // Same pattern for the two piece-rate views, with the amount checked before the
                // cover name.
                int missingId = R.id.pieceRateAmount;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.pieceRateAmount);
                if (textView != null) {
                    missingId = R.id.pieceRateCoverName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.pieceRateCoverName);
                    if (textView2 != null) {
                        return new CardViewHolder4(new ItemEmployeePieceRateBinding((MaterialCardView) view, textView, textView2));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
