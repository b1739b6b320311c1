/*
 * Binds deleted employees into recycle-bin rows. Each row shows the name, a wage-type badge, a
 * trimmed mobile number, and who moved the employee to the bin, plus the date when it can be
 * formatted. The list lives in the adapter's own items field; getItemCount and binding read it
 * directly. Each row gets two EmployeeClickListener instances built on the holder's adapter, one
 * for the restore button and one for the row.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.carocushion.R;
import com.my.carocushion.data.response.EmployeeItem;

import app.listeners.EmployeeRecycleBinFunction;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Adapter for the employee recycle bin list.
 */
public final class EmployeeRecycleAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty; any change to it needs an adapter notification before the rows update.
     */
    public final ArrayList<EmployeeItem> items;
    public final EmployeeRecycleBinFunction onRestore;
    public final EmployeeRecycleBinFunction onItemClick;

    public EmployeeRecycleAdapter(EmployeeRecycleBinFunction onRestore, EmployeeRecycleBinFunction employeeNameRaw) {
        // onItemClick receives the constructor's second callback.
        this.items = new ArrayList();
        this.onRestore = onRestore;
        this.onItemClick = employeeNameRaw;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EmployeeRecycleHolder viewHolder = (EmployeeRecycleHolder) holder;
        EmployeeItem emp = (EmployeeItem) items.get(i);
        // The holder's adapter, not a fresh reference, is handed to the click listeners.
        EmployeeRecycleAdapter owner = viewHolder.adapter;

        View view = viewHolder.itemView;
        Context ctx = view.getContext();
        viewHolder.icon.setImageResource(R.drawable.ic_contact_person_24);
        String name = emp.getName();
        if (name == null) {
            name = "";
        }
        // A null or whitespace-only name shows as a dash.
        viewHolder.category.setText(StringsKt.isBlank(name) ? "—" : name);
        String wageTypeRaw = emp.getWageType();
        String wageTypeToLower = wageTypeRaw != null ? wageTypeRaw : "";
        Locale target = Locale.US;
        Intrinsics.checkNotNullExpressionValue(target, "US");
        // Lowercasing with Locale.US matches the labels the same way whatever the device locale
        // is.
        String wageTypeLower = wageTypeToLower.toLowerCase(target);
        Intrinsics.checkNotNullExpressionValue(wageTypeLower, "toLowerCase(...)");
        String desc;
        String before;
        String sb;
        String string;
        // The badge is hidden when the type is blank, even though its text is still set below.
        viewHolder.typeBadge.setVisibility(!StringsKt.isBlank(wageTypeLower) ? 0 : 8);
        // Each case re-checks with equals. "Monthly" becomes "monthly" and gets the localized
        // monthly label; "Hourly" falls to the default and shows "Hourly" with its original case.
        switch (wageTypeLower.hashCode()) {
            case -757325935: {
                // "piece_rate" and "piece" both map to the same piece-work label.
                if (wageTypeLower.equals("piece_rate")) {
                    desc = ctx.getString(R.string.employee_wage_piece);
                } else {
                    desc = emp.getWageType();
                    if (desc == null) {
                        desc = "";
                    }
                }
                break;
            }
            case 106662638: {
                if (wageTypeLower.equals("piece")) {
                    desc = ctx.getString(R.string.employee_wage_piece);
                } else {
                    desc = emp.getWageType();
                    if (desc == null) {
                        desc = "";
                    }
                }
                break;
            }
            case 1236635661: {
                if (wageTypeLower.equals("monthly")) {
                    desc = ctx.getString(R.string.employee_wage_monthly);
                } else {
                    desc = emp.getWageType();
                    if (desc == null) {
                        desc = "";
                    }
                }
                break;
            }
            default: {
                desc = emp.getWageType();
                if (desc == null) {
                    desc = "";
                }
                break;
            }
        }
        viewHolder.typeBadge.setText(desc);

        TextView descView = viewHolder.description;
        before = emp.getMobile();
        if (before == null) {
            before = "";
        }
        String phone = StringsKt.trim(before).toString();
        // The phone line is hidden when the trimmed number is empty.
        descView.setVisibility(phone.length() > 0 ? 0 : 8);
        viewHolder.description.setText(phone);
        // The date, amount, deleted-on and note rows of the shared layout stay hidden for employee
        // rows.
        viewHolder.dateRow.setVisibility(8);
        viewHolder.amount.setVisibility(8);
        viewHolder.deletedOnRow.setVisibility(8);
        viewHolder.noteRow.setVisibility(8);

        // Show who moved the employee to the recycle bin, and when if the date is known
        String date = emp.getRecycledAt();
        if (date != null && !StringsKt.isBlank(date)) {
            // A "—" result from the formatter is treated the same as having no date, so the
            // shorter message is used.
            date = com.my.carocushion.Utils.DateUtils2.formatDisplayDate(null, date);

            if (Intrinsics.areEqual(date, "—")) {
                date = null;
            }
        } else {
            date = null;
        }
        String recycledByName = emp.getRecycledByName();
        sb = recycledByName != null ? recycledByName : "";
        // A missing or blank name falls back to a generic unknown-user string.
        if (StringsKt.isBlank(sb)) {
            String string2 = ctx.getString(R.string.expense_used_by_unknown);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            sb = string2;
        }
        TextView tv2 = viewHolder.deletedBy;
        if (date != null) {
            // Chooses the message with both name and date only when a usable date exists.
            string = ctx.getString(R.string.employee_recycle_moved_by_at, sb, date);
        } else {
            string = ctx.getString(R.string.employee_recycle_moved_by, sb);
        }
        tv2.setText(string);

        // Variant 0 is attached to the restore button and variant 1 to the whole row.
        viewHolder.restoreButton.setOnClickListener(new EmployeeClickListener(owner, emp, 0));
        view.setOnClickListener(new EmployeeClickListener(owner, emp, 1));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_recycle_bin, parent, false);

        // Inflating with attachToRoot false returns the row view itself, which the holder wraps.
        Intrinsics.checkNotNull(v);
        return new EmployeeRecycleHolder(this, v);
    }

}
