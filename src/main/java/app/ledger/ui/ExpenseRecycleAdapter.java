/*
 * Displays deleted expense entries in a recycle-bin list, one card per entry with a restore
 * button. Each bind reads one ExpenseEntryItem and picks colours, icon and text from its direction
 * and category: credit entries get green styling, an income badge and a plus sign, and every other
 * entry gets orange styling and a minus sign. Amounts use an Indian-English currency format, and
 * the deletion timestamp is parsed as UTC and shown in the device's locale and zone. The restore
 * button gets a MultiClickListener carrying this adapter and the entry.
 */
package app.ledger.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.ExpenseEntryItem;

import android.view.LayoutInflater;

import app.listeners.ExpenseRecycleBinHandler;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.CharsKt;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public final class ExpenseRecycleAdapter extends RecyclerView.Adapter {
    public final ExpenseRecycleBinHandler handler;

    /**
     * Backing list, empty at construction and filled through getEntries; getItemCount reports its
     * size.
     */
    public final ArrayList items;

    /**
     * Fixed to the en-IN locale, so amounts are formatted the same whatever the device locale is.
     */
    public final NumberFormat currencyFormat;

    public final SimpleDateFormat dateFormat;

    public final SimpleDateFormat displayDateFormat;

    public final SimpleDateFormat timestampFormat;

    public final SimpleDateFormat displayTimestampFormat;

    public ExpenseRecycleAdapter(ExpenseRecycleBinHandler expenseRecycleBinHandler) {
        this.handler = expenseRecycleBinHandler;
        this.items = new ArrayList();
        this.currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // The UTC zone makes a parsed timestamp an absolute instant, which displayTimestampFormat
        // then shows in the device's default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.timestampFormat = simpleDateFormat;
        // Uses the device locale and zone, so the shown deletion time follows the user's settings.
        this.displayTimestampFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i8) {
        RecycleItemViewHolder holder = (RecycleItemViewHolder) viewHolder;
        ArrayList entries = this.items;
        ExpenseEntryItem entry = (ExpenseEntryItem) entries.get(i8);
        TextView amountText = holder.amountText;
        ImageView icon = holder.icon;
        ExpenseRecycleAdapter adapter = holder.adapter;
        MaterialButton restoreButton = holder.restoreButton;
        TextView typeBadge = holder.typeBadge;
        Intrinsics.checkNotNullParameter(entry, "item");

        Context context = holder.itemView.getContext();
        // Direction is matched ignoring case, so "CREDIT" and "Credit" both count; a null
        // direction counts as not credit.
        boolean equalsIgnoreCase = StringsKt.equals(entry.getDirection(), "credit", true);
        String category = entry.getCategory();
        if (category == null) {
            category = "";
        }
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        // Lower-casing with Locale.US keeps category matching stable under locales such as
        // Turkish, where "I" lowers differently.
        String lowercase = category.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");

        // This one colour is reused for the icon tint, badge text, amount and restore button.
        int color = context.getColor(equalsIgnoreCase ? R.color.seat_stock_green : R.color.seat_stock_orange);
        holder.accentView.setBackgroundResource(equalsIgnoreCase ? R.drawable.expense_card_accent_green : R.drawable.expense_card_accent_orange);
        holder.iconWrap.setBackgroundResource(equalsIgnoreCase ? R.drawable.ledger_stat_icon_circle_green : R.drawable.ledger_stat_icon_circle_orange);

        // First match wins: self_sale or other_income gives the receipt icon, purchase the bag,
        // personal_expense the person, company_expense or any non-credit entry the building, and
        // any other credit entry the receipt; for example, a debit with category "fuel" gets the
        // building.
        icon.setImageResource(
                (lowercase.equals("self_sale") || lowercase.equals("other_income"))
                        ? R.drawable.ic_ledger_receipt_24
                        : lowercase.equals("purchase")
                        ? R.drawable.ic_shopping_bag_20
                        : lowercase.equals("personal_expense")
                        ? R.drawable.ic_person_24
                        : (lowercase.equals("company_expense") || !equalsIgnoreCase)
                        ? R.drawable.ic_company_building_24
                        : R.drawable.ic_ledger_receipt_24
        );
        icon.setColorFilter(color);
        TextView categoryText = holder.categoryText;
        // A supplied label is used as is; otherwise the raw category becomes one, for example
        // "company_expense" turns into "company expense" and then "Company expense" after
        // title-casing the first character. A null or blank category gives an empty label.
        String categoryLabel = entry.getCategoryLabel();
        if (categoryLabel == null) {
            String category2 = entry.getCategory();
            categoryLabel = (category2 == null || StringsKt.isBlank(category2))
                    ? ""
                    : StringsKt.replace(category2, '_', ' ', false);
            // Guards charAt(0) against the empty label.
            if (categoryLabel.length() > 0) {
                categoryLabel = new StringBuilder().append(Character.isLowerCase(categoryLabel.charAt(0))
                                ? CharsKt.titlecase(categoryLabel.charAt(0), Locale.getDefault())
                                : String.valueOf(categoryLabel.charAt(0)))
                        .append(categoryLabel.substring(1))
                        .toString();
            }
        }
        categoryText.setText(categoryLabel);
        // Non-credit rows hide the badge, so its text and colours are set only when it is visible.
        typeBadge.setVisibility(equalsIgnoreCase ? View.VISIBLE : View.GONE);
        if (equalsIgnoreCase) {
            typeBadge.setText(context.getString(R.string.expense_type_income));
            typeBadge.setTextColor(color);
            typeBadge.setBackgroundResource(R.drawable.seat_status_pill_green);
        }
        TextView descriptionText = holder.descriptionText;
        String description = entry.getDescription();
        // A null, empty or whitespace-only description falls back to the no-description string.
        String value = description != null
                ? StringsKt.trim(description).toString()
                : null;
        if (value == null) {
            value = "";
        }
        if (StringsKt.isBlank(value)) {
            value = context.getString(R.string.expense_no_description);
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        }
        descriptionText.setText(value);
        holder.dateText.setText(holder.formatDate(entry.getEntryDate()));
        NumberFormat numberFormat = adapter.currencyFormat;
        Double amount2 = entry.getAmount();
        // The sign comes from the direction, not from the amount, and a null amount shows as zero;
        // for example, a debit of 250.0 shows as "-" followed by the formatted 250.
        amountText.setText((equalsIgnoreCase ? "+" : "-") + numberFormat.format(amount2 != null ? amount2.doubleValue() : 0.0d));
        amountText.setTextColor(color);
        String deletedByName = entry.getDeletedByName();
        // Same trimming and fallback as the description, using the unknown-user string.
        String value2 = deletedByName != null
                ? StringsKt.trim(deletedByName).toString()
                : null;
        if (value2 == null) {
            value2 = "";
        }
        if (StringsKt.isBlank(value2)) {
            value2 = context.getString(R.string.expense_used_by_unknown);
            Intrinsics.checkNotNullExpressionValue(value2, "getString(...)");
        }
        holder.deletedByText.setText(context.getString(R.string.expense_recycle_deleted_by, value2));
        String deletedAt = entry.getDeletedAt();
        // A blank value stays empty; otherwise only the first 19 characters, the
        // yyyy-MM-ddTHH:mm:ss part, are parsed, so any fraction or zone suffix is dropped before
        // parsing.
        if (deletedAt == null || StringsKt.isBlank(deletedAt)) {
            deletedAt = "";
        } else {
            try {
                Date parse = adapter.timestampFormat.parse(StringsKt.take(deletedAt, 19));
                if (parse != null) {
                    deletedAt = adapter.displayTimestampFormat.format(parse);
                    Intrinsics.checkNotNull(deletedAt);
                }
            } catch (Exception unused) {
                // On a parse failure the raw text is shown to the minute: its first 16 characters
                // with T replaced by a space.
                deletedAt = StringsKt.replace(StringsKt.take(deletedAt, 16), 'T', ' ', false);
            }
        }
        // With no usable deletion time, the entry date is shown instead.
        if (StringsKt.isBlank(deletedAt)) {
            deletedAt = holder.formatDate(entry.getEntryDate());
        }
        holder.deletedOnText.setText(context.getString(R.string.expense_recycle_deleted_on, deletedAt));
        holder.noteText.setText(context.getString(R.string.expense_recycle_note_deleted));
        restoreButton.setTextColor(color);
        restoreButton.setIconTint(ColorStateList.valueOf(color));
        restoreButton.setStrokeColor(ColorStateList.valueOf(color));
        restoreButton.setOnClickListener(new MultiClickListener(24, adapter, entry));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i8) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_recycle_bin, parent, false);
        Intrinsics.checkNotNull(view);
        // The holder keeps this adapter so bind code can reach its shared formats.
        return new RecycleItemViewHolder(this, view);
    }

    /** The rows shown, in display order; callers notify the adapter after changing them. */
    @SuppressWarnings("unchecked")
    public final java.util.List<ExpenseEntryItem> getEntries() {
        // Returns the live backing list, not a copy, so edits through it change what the adapter
        // shows.
        return (java.util.List<ExpenseEntryItem>) this.items;
    }
}
