/*
 * Binds expense ledger entries to ExpenseEntryHolder rows. submitEntries and setCanManage change
 * the adapter's state and trigger a full rebind. onBindViewHolder then derives a row's category
 * title, signed amount, credit or debit styling, scope badge, date, person line, running balance
 * and menu from one ExpenseEntryItem. Rows open their action menu through DispatchClickListener2
 * kind 1 and send row taps to a MultiClickListener.
 */
package app.ledger.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import com.my.carocushion.R;
import com.my.carocushion.data.response.ExpenseEntryItem;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;
import kotlin.collections.CollectionsKt;

public final class ExpenseEntryAdapter extends RecyclerView.Adapter {

    public final Function1<ExpenseEntryItem, kotlin.Unit> onEntryClick;

    public final Function1<ExpenseEntryItem, kotlin.Unit> onSaleClick;

    public final Function1<ExpenseEntryItem, kotlin.Unit> onPayClick;
    /**
     * Adapter-owned list in which each position is one row; only submitEntries refills it.
     */
    public final ArrayList entries;
    public final NumberFormat amountFormat;
    public final SimpleDateFormat isoDateFormat;
    public final SimpleDateFormat displayDateFormat;
    /**
     * While this is true, rows that are not system-locked show a menu button instead of the
     * chevron. Change it through setCanManage so that rows rebind.
     */
    public boolean editable;

    @Override
    public final int getItemCount() {return this.entries.size();}

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpenseEntryHolder expenseholder = (ExpenseEntryHolder)holder;

        final ExpenseEntryItem item = (ExpenseEntryItem)this.entries.get(position);
        View container = expenseholder.chevron;
        TextView primaryText = expenseholder.description;
        ImageView userIcon = expenseholder.metaIcon;
        TextView amountText = expenseholder.amount;
        View overlay = expenseholder.menuButton;
        ExpenseEntryAdapter adapter = expenseholder.adapter;
        NumberFormat format = adapter.amountFormat;
        View host = expenseholder.itemView;

        // Direction is matched exactly, so only "credit" is a credit; anything else, null
        // included, renders as a debit. Scope is matched ignoring case.
        boolean isCredit_inner = Intrinsics.areEqual(item.getDirection(), "credit");
        String scope = item.getScope();
        boolean isCompany = scope != null && scope.equalsIgnoreCase("company");

        // Personal means scope "personal" or, failing that, category "personal_expense". When the
        // badge is chosen below, personal wins over company.
        String personalScope = item.getScope();
        boolean isPersonal;
        if (personalScope != null && personalScope.equalsIgnoreCase("personal")) {
            isPersonal = true;
        } else {
            String personalCategory = item.getCategory();
            isPersonal = personalCategory != null && personalCategory.equalsIgnoreCase("personal_expense");
        }

        Context context = host.getContext();
        TextView categoryText = expenseholder.category;
        // Recycled rows may still carry listeners and link settings from a previous entry, so both
        // branches below reset them.
        categoryText.setOnTouchListener(null);
        String category = item.getCategory();
        String note;
        // The invoice title is used only for a self_sale entry with a non-blank first invoice
        // number and either a retailer payment id or a sale id. Because && binds before ||, the
        // checks reduce to that, and note keeps the invoice number.
        if (category != null && category.equalsIgnoreCase("self_sale") && (item.getRetailerPaymentId() != null || !StringsKt.isBlank(ExpenseEntryHolder.firstInvoiceNumber(item)) && item.getSaleId() != null) && !StringsKt.isBlank(note = ExpenseEntryHolder.firstInvoiceNumber(item))) {
            String bareTitle = context.getString(R.string.expense_list_invoice_paid);
            // Example: with a paid title of "Invoice paid" and number INV-7, fullTitle is "Invoice
            // paid (INV-7)", which is 20 characters long. The spans then cover 13..20, exactly the
            // bracketed tag.
            String invoiceTag = "(" + note + ")";
            String fullTitle = bareTitle + " " + invoiceTag;
            SpannableString spannable = new SpannableString(fullTitle);
            int invStart = fullTitle.length() - invoiceTag.length();
            int invEnd = fullTitle.length();
            // Two lines leave room for the tag; the plain path resets the row to one line.
            categoryText.setMaxLines(2);
            spannable.setSpan(new RelativeSizeSpan(0.82F), invStart, invEnd, 33);
            spannable.setSpan(new StyleSpan(0), invStart, invEnd, 33);
            spannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.black)), invStart, invEnd, 33);
            Integer saleId = item.getSaleId();
            // Only a sale id makes the tag a clickable InvoiceLinkSpan. LinkMovementMethod is what
            // routes taps to the span, and it is removed otherwise.
            if (saleId != null) {
                InvoiceLinkSpan linkSpan = new InvoiceLinkSpan(context, saleId, expenseholder, 0);
                spannable.setSpan(linkSpan, invStart, invEnd, 33);
                categoryText.setMovementMethod(LinkMovementMethod.getInstance());
                categoryText.setLinksClickable(true);
            } else {
                categoryText.setMovementMethod(null);
                categoryText.setLinksClickable(false);
            }

            categoryText.setText(spannable);
        } else {
            categoryText.setMaxLines(1);
            categoryText.setMovementMethod(null);
            categoryText.setLinksClickable(false);
            String categoryLabel = item.getCategoryLabel();
            // Without a label, the raw category is humanised, e.g. "fuel_purchase" becomes "Fuel
            // purchase": underscores turn into spaces and only the first character is title-cased
            // in the default locale. A null or blank category gives an empty label.
            if (categoryLabel == null) {
                String rawCategory = item.getCategory();
                if (rawCategory != null && !StringsKt.isBlank(rawCategory)) {
                    categoryLabel = StringsKt.replace(rawCategory, '_', ' ', false);
                    if (categoryLabel.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char firstChar = categoryLabel.charAt(0);
                        String firstLetter;
                        if (Character.isLowerCase(firstChar)) {
                            Locale locale = Locale.getDefault();
                            firstLetter = CharsKt.titlecase(firstChar, locale);
                        } else {
                            firstLetter = String.valueOf(firstChar);
                        }

                        categoryLabel = builder.append(firstLetter).append(categoryLabel.substring(1)).toString();
                    }
                } else {
                    categoryLabel = "";
                }
            }

            categoryText.setText(categoryLabel);
        }

        // The sign comes from direction, not from the amount's own sign. A debit of 250.0 shows
        // "-" before the en-IN currency text for 250, and a null amount shows as zero.
        Double amount = item.getAmount();
        amountText.setText((isCredit_inner ? "+" : "-") + format.format(amount != null ? amount.doubleValue() : 0.0));
        amountText.setTextColor(host.getContext().getColor(isCredit_inner ? R.color.ledger_credit_text : R.color.ledger_debit_text));
        Context iconContext = host.getContext();
        // The accent bar, icon circle and symbol take the same credit or debit variant as the
        // amount.
        expenseholder.accentBar.setBackgroundResource(isCredit_inner ? R.drawable.expense_card_accent_green : R.drawable.expense_card_accent_red);
        expenseholder.iconWrap.setBackgroundResource(isCredit_inner ? R.drawable.ledger_stat_icon_circle_green : R.drawable.ledger_stat_icon_circle_red);
        expenseholder.iconSymbol.setTextColor(iconContext.getColor(isCredit_inner ? R.color.ledger_credit_text : R.color.ledger_debit_text));
        TextView textView = expenseholder.scopeLabel;
        ImageView scopeIcon = expenseholder.scopeIcon;
        View scopeLayout = expenseholder.scopeBadge;
        Context context2 = host.getContext();
        // The scope badge hides (visibility 8, GONE) when the entry is neither personal nor
        // company, so it takes no space.
        if (isPersonal) {
            scopeLayout.setVisibility(0);
            scopeIcon.setImageResource(R.drawable.ic_person_24);
            scopeIcon.setColorFilter(context2.getColor(R.color.seat_stock_red));
            textView.setText(context2.getString(R.string.expense_scope_personal));
            textView.setTextColor(context2.getColor(R.color.seat_stock_red));
            scopeLayout.setBackgroundResource(R.drawable.seat_status_pill_red);
        } else if (isCompany) {
            scopeLayout.setVisibility(0);
            scopeIcon.setImageResource(R.drawable.ic_company_building_24);
            scopeIcon.setColorFilter(context2.getColor(R.color.seat_stock_green));
            textView.setText(context2.getString(R.string.expense_scope_company));
            textView.setTextColor(context2.getColor(R.color.seat_stock_green));
            scopeLayout.setBackgroundResource(R.drawable.seat_status_pill_green);
        } else {
            scopeLayout.setVisibility(8);
        }

        expenseholder.date.setText(expenseholder.formatDate(item.getEntryDate()));
        // Credits name who received the money; other entries name who used or paid it, with the
        // used-by label for personal entries. Blank names add no line.
        List contextLines = CollectionsKt.createListBuilder();
        if (Intrinsics.areEqual(item.getDirection(), "credit")) {
            String receivedByName = item.getReceivedByName();
            if (receivedByName != null && !StringsKt.isBlank(receivedByName)) {
                contextLines.add(expenseholder.buildLabel(R.string.expense_received_by, receivedByName));
            }
        } else {
            String usedByName = item.getUsedByName();
            if (usedByName != null && !StringsKt.isBlank(usedByName)) {
                contextLines.add(expenseholder.buildLabel(isPersonal ? R.string.expense_used_by : R.string.expense_paid_by, usedByName));
            }
        }

        List builtLines = CollectionsKt.build(contextLines);
        int lineCount = builtLines.size();
        CharSequence contextText;
        // No lines give empty text, one line is used as is, and more are joined, e.g. "A" and "B"
        // become "A · B". TextUtils.concat keeps the spans of the built labels.
        if (lineCount != 0) {
            if (lineCount != 1) {
                // Join the lines with a middle dot separator
                ListIterator iterator = builtLines.listIterator(0);
                if (!iterator.hasNext()) {
                    throw new UnsupportedOperationException("Empty collection can't be reduced.");
                }

                Object accumulator = iterator.next();
                while (iterator.hasNext()) {
                    CharSequence line = (CharSequence)iterator.next();
                    accumulator = TextUtils.concat((CharSequence)accumulator, " \u00b7 ", line);
                }

                contextText = (CharSequence)accumulator;
            } else {
                contextText = (CharSequence)CollectionsKt.first(builtLines);
            }
        } else {
            contextText = "";
        }

        // The icon and separator show only when there is context text. Otherwise the text is
        // cleared, so a recycled row keeps no earlier name.
        boolean hasContextText = !StringsKt.isBlank(contextText);
        expenseholder.metaSeparator.setVisibility(hasContextText ? 0 : 8);
        userIcon.setVisibility(hasContextText ? 0 : 8);
        if (hasContextText) {
            primaryText.setText(contextText);
            userIcon.setImageResource(R.drawable.ic_person_24);
        } else {
            primaryText.setText("");
        }

        // The meta row hides only when the formatted date is blank and there is no context text.
        expenseholder.metaRow.setVisibility(!StringsKt.isBlank(expenseholder.formatDate(item.getEntryDate())) || hasContextText ? 0 : 8);
        Double runningBalance = item.getRunningBalance();
        // A null running balance shows as zero in the same currency format.
        expenseholder.balance.setText(host.getContext().getString(R.string.expense_balance_format, format.format(runningBalance != null ? runningBalance.doubleValue() : 0.0)));
        // The else branch also drops the old listener, since a recycled view may hold one bound to
        // another entry.
        if (adapter.editable && !item.isSystemLocked()) {
            container.setVisibility(8);
            overlay.setVisibility(0);
            overlay.setOnClickListener(new DispatchClickListener2(expenseholder, adapter, item, 1));
        } else {
            overlay.setVisibility(8);
            overlay.setOnClickListener(null);
            container.setVisibility(0);
        }

        // Row listeners are rebuilt on each bind so they carry this position's item.
        host.setOnClickListener(new com.my.carocushion.Utils.MultiClickListener(23, adapter, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to the parent, because RecyclerView adds the row
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_entry, parent, false);
        return new ExpenseEntryHolder(this, v);
    }

    public ExpenseEntryAdapter(Function1<ExpenseEntryItem, kotlin.Unit> onEntryClick, Function1<ExpenseEntryItem, kotlin.Unit> onSaleClick, Function1<ExpenseEntryItem, kotlin.Unit> onPayClick, boolean editable) {
        this.onEntryClick = onEntryClick;
        this.onSaleClick = onSaleClick;
        this.onPayClick = onPayClick;
        this.editable = editable;
        this.entries = new ArrayList();
        // Amounts and balances share this en-IN currency format.
        this.amountFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    /** Shows these entries in place of the current ones. */
    public final void submitEntries(java.util.List<ExpenseEntryItem> items) {
        // Items are copied into the adapter's list, so later changes to the caller's list show
        // only after another call. A null list makes addAll throw.
        this.entries.clear();
        this.entries.addAll(items);
        notifyDataSetChanged();
    }

    /** Turns the rows' action menu on or off. */
    public final void setCanManage(boolean canManage) {
        // Skips the full rebind when nothing changes.
        if (this.editable == canManage) return;
        this.editable = canManage;
        notifyDataSetChanged();
    }
}
