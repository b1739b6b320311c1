/*
 * Lists the parts of an expense PDF report, each with a label, an optional date range, an entry
 * count with file size, a divider and a tap action. As a ListAdapter, it diffs submitted lists
 * with a shared static callback and reads rows through getItem. onCreateViewHolder finds four
 * child views and wraps them, with the root, in a FiveViewRowBinding inside a BoundHolder that
 * also keeps this adapter. onBindViewHolder fills that binding from one ExpensePdfReportPart and
 * hands the adapter and the part to a MultiClickListener.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.FiveViewRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.room.b_2;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;
import com.my.carocushion.Utils.DateUtils2;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.expense.ExpensePdfReportPart;
import com.my.carocushion.data.expense.ExpensePdfReportPartKind;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Locale;

public final class ExpenseReportPartAdapter extends ListAdapter {

    /**
     * One diff callback instance is shared by every adapter of this type. ListAdapter uses it to
     * decide which rows changed when a new list is submitted.
     */
    public static final EmployeeSelectCallback diffCallback = new EmployeeSelectCallback(1);
    /**
     * Not invoked here. BoundHolder keeps this adapter and the row listener receives it, so a tap
     * can reach these actions through it.
     */
    public final kotlin.jvm.functions.Function1<ExpensePdfReportPart, kotlin.Unit> actions;

    public ExpenseReportPartAdapter(kotlin.jvm.functions.Function1<ExpensePdfReportPart, kotlin.Unit> actions) {
        super(diffCallback);
        this.actions = actions;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BoundHolder boundHolder = (BoundHolder) viewHolder;
        Object item = getItem(i);
        ExpensePdfReportPart expensePdfReportPart = (ExpensePdfReportPart) item;
        // The holder's adapter is the one that created it. It supplies the row count for the
        // divider and is the target of the click listener.
        ListAdapter adapter = boundHolder.adapter;
        FiveViewRowBinding bindingVo = boundHolder.binding;
        LinearLayout linearLayout = (LinearLayout) bindingVo.g;
        TextView textView = (TextView) bindingVo.h;
        Context context = linearLayout.getContext();
        ((TextView) bindingVo.j_2).setText(expensePdfReportPart.getLabel());
        // The date start prefers entriesFromDate, then fromDate. A blank result becomes null, so
        // the check below hides the date line.
        String entriesFromDate = expensePdfReportPart.getEntriesFromDate();
        String entriesToDate = null;
        if (entriesFromDate == null || StringsKt.isBlank(entriesFromDate)) {
            entriesFromDate = expensePdfReportPart.getFromDate();
            if (StringsKt.isBlank(entriesFromDate)) {
                entriesFromDate = null;
            }
        }
        // The date end follows the same rule: entriesToDate if non-blank, else toDate if
        // non-blank, else null.
        String entryDate = expensePdfReportPart.getEntriesToDate();
        if (entryDate != null && !StringsKt.isBlank(entryDate)) {
            entriesToDate = entryDate;
        } else {
            entryDate = expensePdfReportPart.getToDate();
            if (!StringsKt.isBlank(entryDate)) {
                entriesToDate = entryDate;
            }
        }
        // Both ends are needed. A part with only a start or only an end shows no date at all.
        if (entriesFromDate == null || StringsKt.isBlank(entriesFromDate) || entriesToDate == null || StringsKt.isBlank(entriesToDate)) {
            textView.setVisibility(8);
        } else {
            String formatDate = DateUtils2.formatDate(entriesFromDate);
            String formatDate2 = DateUtils2.formatDate(entriesToDate);
            // When both ends format to the same text, a single date is shown. Otherwise the two
            // dates fill the expense_pdf_part_date_range pattern.
            if (!Intrinsics.areEqual(formatDate, formatDate2)) {
                formatDate = context.getString(R.string.expense_pdf_part_date_range, new Object[]{formatDate, formatDate2});
            }
            textView.setText(formatDate);
            textView.setVisibility(0);
        }
        // Size in KB is bytes divided by 1024. Under 1024 KB it shows whole kilobytes, otherwise
        // megabytes with two decimals. For example, 512000 bytes give 500 KB, and 3145728 bytes
        // give 3072 KB, shown as 3.00 MB. Locale.US keeps the decimal separator a dot.
        double fileSizeBytes = ((double) expensePdfReportPart.getFileSizeBytes()) / 1024.0d;
        String format = fileSizeBytes < 1024.0d ? String.format(Locale.US, "%.0f KB", Arrays.copyOf(new Object[]{Double.valueOf(fileSizeBytes)}, 1)) : String.format(Locale.US, "%.2f MB", Arrays.copyOf(new Object[]{Double.valueOf(fileSizeBytes / 1024.0d)}, 1));
        // Summary parts use their own meta string. Both strings receive the entry count first and
        // the size text second.
        String string = context.getString(expensePdfReportPart.getKind() == ExpensePdfReportPartKind.SUMMARY ? R.string.expense_pdf_part_meta_summary : R.string.expense_pdf_part_meta, new Object[]{Integer.valueOf(expensePdfReportPart.getEntryCount()), format});
        TextView textView2 = (TextView) bindingVo.k;
        textView2.setText(string);
        // Position -1 means the holder has no adapter position, so the divider is hidden in that
        // case.
        int b = boundHolder.getBindingAdapterPosition();
        // The divider is shown on every row but the last
        boolean z = b != -1 && b < adapter.getItemCount() - 1;
        View view = (View) bindingVo.i;
        view.setVisibility(z ? 0 : 8);
        ((LinearLayout) bindingVo.g).setOnClickListener(new MultiClickListener(25, adapter, expensePdfReportPart));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expense_report_part, viewGroup, false);
        // missingId tracks the lookup in progress, so the exception below names the first absent
        // child.
        int missingId = R.id.expenseReportPartDateRange;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.expenseReportPartDateRange);
        if (textView != null) {
            missingId = R.id.expenseReportPartDivider;
            View divider = ViewBindings.findChildViewById(view, R.id.expenseReportPartDivider);
            if (divider != null) {
                missingId = R.id.expenseReportPartLabel;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.expenseReportPartLabel);
                if (textView2 != null) {
                    missingId = R.id.expenseReportPartMeta;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.expenseReportPartMeta);
                    if (textView3 != null) {
                        // The inflated root must be a LinearLayout. It is wrapped with the date,
                        // divider, label and meta views in that order.
                        return new BoundHolder(this, new FiveViewRowBinding((LinearLayout) view, textView, divider, textView2, textView3));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
