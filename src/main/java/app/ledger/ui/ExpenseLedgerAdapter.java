/*
 * Shows expense ledger entries as cards, with one LedgerItemHolder per row. setItems replaces the
 * adapter's own list and triggers a full rebind. onBindViewHolder then works out from each
 * ExpenseEntryItem whether it is a credit or a debit and whether its scope is personal or company.
 * It also builds a category line that may carry a tappable invoice suffix, a signed currency
 * amount, a formatted date and a "received, paid or used by" meta line. Holders are recycled, so
 * each branch of the bind sets colours, visibility, text and click handling afresh, and a previous
 * row's state does not carry over.
 */
package app.ledger.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.carocushion.R;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.ExpenseEntryItem;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import android.view.LayoutInflater;
import kotlin.text.CharsKt;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ExpenseLedgerAdapter extends RecyclerView.Adapter {
    /**
     * Callback that takes an entry. The adapter stores it, and row clicks hand the whole adapter
     * to MultiClickListener, which can reach it through this field.
     */
    public final kotlin.jvm.functions.Function1<ExpenseEntryItem, kotlin.Unit> dao;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat localDateFormat;
    /**
     * Backing list read by position in onBindViewHolder; within this class only setItems changes
     * it.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Currency formatter for the en-IN locale, shared by all rows. NumberFormat instances are not
     * synchronized, so sharing this one relies on binding happening on one thread.
     */
    public final NumberFormat amountFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

    public ExpenseLedgerAdapter(kotlin.jvm.functions.Function1<ExpenseEntryItem, kotlin.Unit> dao) {
        this.dao = dao;
        Locale locale = Locale.US;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        this.localDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String expenseCategory;
        LedgerItemHolder ledgerItemHolder = (LedgerItemHolder) viewHolder;
        ExpenseEntryItem item = (ExpenseEntryItem) this.items.get(position);
        ExpenseLedgerAdapter adapter = ledgerItemHolder.adapter;
        TextView amount = ledgerItemHolder.amount;
        View itemView = ledgerItemHolder.itemView;
        Intrinsics.checkNotNullParameter(item, "item");
        // StringsKt.equals is null-safe, so a missing direction counts as a debit; the match
        // ignores case, so "Credit" and "CREDIT" are credits too.
        boolean isCredit = StringsKt.equals(item.getDirection(), "credit", true);
        String scope = item.getScope();
        boolean isCompany = scope != null && scope.equalsIgnoreCase("company");
        String scope2 = item.getScope();
        // Personal is true for a "personal" scope, or for the "personal_expense" category even
        // when the scope is "company". It is checked before company below, so it wins when both
        // apply.
        boolean isPersonal = (scope2 != null && scope2.equalsIgnoreCase("personal")) || ((expenseCategory = item.getCategory()) != null && expenseCategory.equalsIgnoreCase("personal_expense"));
        Context context = itemView.getContext();
        // Credit rows get green accents and text, debits red; all three are set on every bind, so
        // a recycled holder drops the previous row's colours.
        ledgerItemHolder.accentBar.setBackgroundResource(isCredit ? R.drawable.expense_card_accent_green : R.drawable.expense_card_accent_red);
        ledgerItemHolder.iconWrap.setBackgroundResource(isCredit ? R.drawable.ledger_stat_icon_circle_green : R.drawable.ledger_stat_icon_circle_red);
        ledgerItemHolder.iconSymbol.setTextColor(context.getColor(isCredit ? R.color.ledger_credit_text : R.color.ledger_debit_text));
        TextView scopeLabel = ledgerItemHolder.scopeLabel;
        ImageView scopeIcon = ledgerItemHolder.scopeIcon;
        View scopeBadge = ledgerItemHolder.scopeBadge;
        Context context2 = itemView.getContext();
        if (isPersonal) {
            scopeBadge.setVisibility(0);
            scopeIcon.setImageResource(R.drawable.ic_person_24);
            scopeIcon.setColorFilter(context2.getColor(R.color.seat_stock_red));
            scopeLabel.setText(context2.getString(R.string.expense_scope_personal));
            scopeLabel.setTextColor(context2.getColor(R.color.seat_stock_red));
            scopeBadge.setBackgroundResource(R.drawable.seat_status_pill_red);
        } else if (isCompany) {
            scopeBadge.setVisibility(0);
            scopeIcon.setImageResource(R.drawable.ic_company_building_24);
            scopeIcon.setColorFilter(context2.getColor(R.color.seat_stock_green));
            scopeLabel.setText(context2.getString(R.string.expense_scope_company));
            scopeLabel.setTextColor(context2.getColor(R.color.seat_stock_green));
            scopeBadge.setBackgroundResource(R.drawable.seat_status_pill_green);
        } else {
            // Visibility 8 is GONE, so rows with neither scope take no badge space (0 above is
            // VISIBLE); the icon and label keep old values because the badge is hidden.
            scopeBadge.setVisibility(8);
        }
        Context context3 = itemView.getContext();
        TextView category = ledgerItemHolder.category;
        // Clears any touch listener left on the category view by an earlier bind, before its
        // movement method is set below.
        category.setOnTouchListener(null);
        String invoiceNumber;
        // The invoice suffix is shown only for "self_sale" entries that have a retailer payment
        // id, or a sale id plus an invoice number, and only when that invoice number is non-blank.
        // A payment id with a blank invoice number falls to the plain label branch.
        if (StringsKt.equals(item.getCategory(), "self_sale", true)
                && (item.getRetailerPaymentId() != null || (!StringsKt.isBlank(LedgerItemHolder.getInvoiceNumber(item)) && item.getSaleId() != null))
                && !StringsKt.isBlank(invoiceNumber = LedgerItemHolder.getInvoiceNumber(item))) {
            String string = context3.getString(R.string.expense_list_invoice_paid);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String invoiceSuffix = "(" + invoiceNumber + ")";
            String concat = string + " " + invoiceSuffix;
            SpannableString spannableString = new SpannableString(concat);
            // The suffix styling runs from the suffix's start to the end of the text. For example,
            // if the label text were "Paid" and the invoice "INV-7", concat is "Paid (INV-7)" of
            // length 12; the suffix "(INV-7)" has length 7, so start is 5 and end is 12.
            int start = concat.length() - invoiceSuffix.length();
            int end = concat.length();
            // Allows a second line for the label plus suffix; the plain branch puts it back to one
            // line.
            category.setMaxLines(2);
            // The suffix is drawn at 82% size, normal weight and black. InvoiceLinkSpan applies
            // the same 0.82 factor and colour when it draws, so a tappable suffix looks the same
            // as a plain one.
            spannableString.setSpan(new RelativeSizeSpan(0.82f), start, end, 33);
            spannableString.setSpan(new StyleSpan(0), start, end, 33);
            spannableString.setSpan(new ForegroundColorSpan(context3.getColor(R.color.black)), start, end, 33);
            Integer saleId = item.getSaleId();
            // Only a sale id makes the suffix tappable. Span type 1 opens that sale's invoice and
            // reads its size from this LedgerItemHolder's category view. LinkMovementMethod is
            // what passes taps to a ClickableSpan; without it the span does not react.
            if (saleId != null) {
                spannableString.setSpan(new InvoiceLinkSpan(context3, saleId, ledgerItemHolder, 1), start, end, 33);
                category.setMovementMethod(LinkMovementMethod.getInstance());
                category.setLinksClickable(true);
            } else {
                // Clears link handling so a self-sale row without a sale id does not keep it from
                // an earlier bind.
                category.setMovementMethod(null);
                category.setLinksClickable(false);
            }
            category.setText(spannableString);
        } else {
            category.setMaxLines(1);
            category.setMovementMethod(null);
            category.setLinksClickable(false);
            // The item's own category label is used as it is. Otherwise the raw category becomes a
            // label: underscores turn into spaces and a lowercase first letter is title-cased, so
            // "fuel_refill" becomes "Fuel refill". A null or blank category gives an empty label.
            String categoryLabel = item.getCategoryLabel();
            if (categoryLabel == null) {
                String rawCategory = item.getCategory();
                if (rawCategory != null && !StringsKt.isBlank(rawCategory)) {
                    categoryLabel = StringsKt.replace(rawCategory, '_', ' ', false);
                    if (categoryLabel.length() > 0) {
                        StringBuilder labelBuilder = new StringBuilder();
                        char charAt = categoryLabel.charAt(0);
                        String firstLetter;
                        if (Character.isLowerCase(charAt)) {
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                            firstLetter = CharsKt.titlecase(charAt, locale);
                        } else {
                            firstLetter = String.valueOf(charAt);
                        }
                        labelBuilder.append((Object) firstLetter);
                        String substring = categoryLabel.substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        labelBuilder.append(substring);
                        categoryLabel = labelBuilder.toString();
                    }
                } else {
                    categoryLabel = "";
                }
            }
            category.setText(categoryLabel);
        }
        // The sign comes from the direction, not from the amount. A null amount is formatted as
        // 0.0, so it shows as "+" or "-" followed by zero in currency form.
        String sign = isCredit ? "+" : "-";
        NumberFormat numberFormat = adapter.amountFormat;
        Double amountValue = item.getAmount();
        amount.setText(sign + numberFormat.format(amountValue != null ? amountValue.doubleValue() : 0.0d));
        amount.setTextColor(itemView.getContext().getColor(isCredit ? R.color.ledger_credit_text : R.color.ledger_debit_text));
        // formatDate gives an empty string for a blank date and the raw text when parsing fails.
        ledgerItemHolder.date.setText(ledgerItemHolder.formatDate(item.getEntryDate()));
        itemView.getContext();
        String description = item.getDescription();
        String descriptionText = description != null ? StringsKt.trim(description).toString() : null;
        if (descriptionText == null) {
            descriptionText = "";
        }
        String personName = null;
        // Debits take the person from usedByName and, failing that, from the description; credits
        // use only receivedByName. In both cases a name that is blank after trimming counts as
        // absent.
        if (!isCredit) {
            String usedByName = item.getUsedByName();
            String trimmedUsedBy = usedByName != null ? StringsKt.trim(usedByName).toString() : null;
            // Null stays null, a blank name becomes null, and anything else is kept trimmed.
            personName = trimmedUsedBy == null ? trimmedUsedBy : StringsKt.isBlank(trimmedUsedBy) ? null : trimmedUsedBy;
            if (personName == null) {
                // Fall back to a "Paid by ..." part of the description
                Iterable parts = StringsKt.split(descriptionText, new String[]{" · "}, false, 0);
                // Each part is trimmed before the prefix check. Example: "Fuel · Paid by Store
                // Staff" splits into "Fuel" and "Paid by Store Staff".
                ArrayList trimmedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    trimmedParts.add(StringsKt.trim((String) it.next()).toString());
                }
                Object paidByPart = null;
                // Takes the first part that starts with "Paid by " in any letter case; later
                // matches are ignored.
                Iterator it2 = trimmedParts.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (StringsKt.startsWith((String) next, "Paid by ", true)) {
                        paidByPart = next;
                        break;
                    }
                }
                String paidBy = (String) paidByPart;
                if (paidBy != null) {
                    // Strips the prefix and trims, so the example yields "Store Staff"; an empty
                    // remainder leaves no name.
                    String trimmedPaidBy = StringsKt.trim(StringsKt.removePrefix(StringsKt.removePrefix(paidBy, "Paid by "), "Paid By ")).toString();
                    personName = trimmedPaidBy;
                    if (trimmedPaidBy != null && StringsKt.isBlank(trimmedPaidBy)) {
                        personName = null;
                    }
                }
            }
        } else {
            String receivedByName = item.getReceivedByName();
            String trimmedReceivedBy = receivedByName != null ? StringsKt.trim(receivedByName).toString() : null;
            if (trimmedReceivedBy == null || StringsKt.isBlank(trimmedReceivedBy)) {
                trimmedReceivedBy = null;
            }
            personName = trimmedReceivedBy;
        }
        CharSequence metaText = "";
        if (personName != null) {
            // Credits use the received-by label; debits use used-by for personal entries and
            // paid-by otherwise. The prefix is bolded with flag 33 in the same way as
            // ExpenseEntryHolder.buildLabel.
            int labelRes = isCredit ? R.string.expense_received_by : isPersonal ? R.string.expense_used_by : R.string.expense_paid_by;
            String labelPrefix = itemView.getContext().getString(labelRes);
            Intrinsics.checkNotNullExpressionValue(labelPrefix, "getString(...)");
            String labelText = labelPrefix + ": " + personName;
            SpannableString labelSpannable = new SpannableString(labelText);
            labelSpannable.setSpan(new StyleSpan(1), 0, labelPrefix.length(), 33);
            metaText = labelSpannable;
        }
        // With no name, metaText stays empty, so the separator and icon are hidden.
        boolean isMetaEmpty = StringsKt.isBlank(metaText);
        ledgerItemHolder.metaSeparator.setVisibility(!isMetaEmpty ? 0 : 8);
        ledgerItemHolder.metaIcon.setVisibility(!isMetaEmpty ? 0 : 8);
        ledgerItemHolder.metaText.setText(metaText);
        // The meta row is hidden only when both the formatted date and the name text are blank.
        // formatDate runs again on the same input, so it returns the same text that was set above.
        ledgerItemHolder.metaRow.setVisibility((StringsKt.isBlank(ledgerItemHolder.formatDate(item.getEntryDate())) && isMetaEmpty) ? 8 : 0);
        // Replaces any click listener from an earlier bind; the new listener gets the holder's
        // adapter and the bound item.
        itemView.setOnClickListener(new MultiClickListener(26, adapter, item));
    }

    @Override // RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expense_user_cash_ledger_entry, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new LedgerItemHolder(this, view);
    }

    /**
     * Clears the list, copies in the given entries and rebinds every row; an empty list empties
     * the ledger. The caller's list object is not kept, so later changes to it are not seen.
     */
    public final void setItems(List<ExpenseEntryItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList itemList = this.items;
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }
}
