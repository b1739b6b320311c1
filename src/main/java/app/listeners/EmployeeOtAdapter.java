/*
 * RecyclerView adapter that shows one card per EmployeeOtEntry held in entries. onCreateViewHolder
 * inflates the row layout and builds an OtRowBinding by looking up each child view.
 * onBindViewHolder fills in the date and the hours/amount text, using the owning
 * EmployeeDetailActivity to format hours and money. It then attaches OtEntryClickListener
 * instances carrying the entry, with kind 0 on the edit button and kind 1 on the delete button.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;
import android.view.LayoutInflater;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.data.response.EmployeeOtEntry;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class EmployeeOtAdapter extends RecyclerView.Adapter {

    public final EmployeeDetailActivity activity;
    // EmployeeDetailDispatcher in the first commit (it names handlers no screen has); any function of the entry here.
    public final Function1 deleteHandler;
    public final Function1 editHandler;
    /**
     * Starts as Kotlin's EmptyList, so a new adapter reports zero rows; getItemCount and
     * onBindViewHolder both read this field directly.
     */
    public List entries;

    public final SimpleDateFormat displayDateFormat;

    public final SimpleDateFormat dayFormat;

    public final SimpleDateFormat isoDateFormat;

    public EmployeeOtAdapter(EmployeeDetailActivity activity, Function1 employeeDetailDispatcher, Function1 employeeDetailDispatcher2) {
        this.activity = activity;
        this.deleteHandler = employeeDetailDispatcher;
        this.editHandler = employeeDetailDispatcher2;
        this.entries = EmptyList.INSTANCE;
        this.displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        this.dayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        // The parser uses a fixed numeric pattern under Locale.US. The display formats use
        // English, so month and weekday abbreviations do not follow the device language.
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OtRowViewHolder otEntryViewHolder = (OtRowViewHolder) holder;
        app.binding.OtRowBinding otRowBinding = otEntryViewHolder.binding;
        EmployeeOtEntry employeeOtEntry = (EmployeeOtEntry) this.entries.get(i);
        String str = null;
        String entryDate = employeeOtEntry.getEntryDate();
        if (entryDate != null) {
            // Only the first 10 characters are parsed, so a value that carries a time after the
            // yyyy-MM-dd part keeps just the date.
            str = StringsKt.take(entryDate, 10);
        }
        if (str == null) {
            str = "";
        }
        Object parsed;
        // A parse failure (any Throwable) is caught and wrapped as a Result.Failure, which the
        // next step turns into a null date instead of failing the bind.
        try {
            parsed = this.isoDateFormat.parse(str);
        } catch (Throwable th) {
            parsed = ResultKt.createFailure(th);
        }
        // A parsed date shows as the display date, a middle dot, then the weekday abbreviation.
        // Otherwise the raw 10-character text is shown, or an em dash when that text is blank.
        Date date = (Date) (!(parsed instanceof Result.Failure) ? parsed : null);
        ((TextView) otRowBinding.otRowDate).setText(date != null ? this.displayDateFormat.format(date) + " · " + this.dayFormat.format(date) : StringsKt.isBlank(str) ? "—" : str);
        Double otHours = employeeOtEntry.getOtHours();
        double doubleValue = otHours != null ? otHours.doubleValue() : 0.0d;
        // Missing hours or amount count as 0.0. The amount is appended after the hours only when
        // it exceeds 0.009, so a zero, missing, negative or 0.005 amount leaves just the hours
        // text.
        Double amount = employeeOtEntry.getAmount();
        double doubleValue2 = amount != null ? amount.doubleValue() : 0.0d;
        EmployeeDetailActivity activity = this.activity;
        // The hours text is a string resource with the activity's formatOtHoursPlain result filled
        // in.
        String string = activity.getString(R.string.employee_ot_row_hours, new Object[]{activity.formatOtHoursPlain(doubleValue)});
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ((TextView) otRowBinding.otRowMeta).setText(doubleValue2 > 0.009d ? string + " · " + activity.formatMoney(doubleValue2) : string);
        ((ImageButton) otRowBinding.otRowEditBtn).setOnClickListener(new OtEntryClickListener(this, employeeOtEntry, 0));
        ((ImageButton) otRowBinding.otRowDeleteBtn).setOnClickListener(new OtEntryClickListener(this, employeeOtEntry, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee_ot_list_row, viewGroup, false);
        // i2 tracks the ID currently being looked up, so a failed lookup reports the first child
        // that is absent.
        int i2 = R.id.otRowDate;
        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.otRowDate);
        if (textView != null) {
            i2 = R.id.otRowDeleteBtn;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.otRowDeleteBtn);
            if (imageButton != null) {
                i2 = R.id.otRowEditBtn;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.otRowEditBtn);
                if (imageButton2 != null) {
                    i2 = R.id.otRowMeta;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.otRowMeta);
                    if (textView2 != null) {
                        // The root view is cast to MaterialCardView, so the row layout's root
                        // element must be one.
                        return new OtRowViewHolder(new app.binding.OtRowBinding((MaterialCardView) itemView, textView, imageButton, imageButton2, textView2));
                    }
                }
            }
        }
        // Reached only when a child lookup returned null; the message carries the resource name of
        // that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i2)));
    }
}
