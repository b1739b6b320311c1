package app.ledger.ui;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.carocushion.R;
import com.my.carocushion.data.response.ExpenseEntryItem;

import java.util.Date;

import w.TextJoiner;

/**
 * Holder for an expense entry card. The fields are looked up once here so that binding does not
 * repeat the view lookups. InvoiceLinkSpan type 0 reads the category text size from it.
 */
public final class ExpenseEntryHolder extends androidx.recyclerview.widget.a2_2 {
    public final ExpenseEntryAdapter adapter;
    public final View accentBar;
    public final FrameLayout iconWrap;
    public final TextView iconSymbol;
    public final TextView category;
    public final TextView amount;
    public final TextView date;
    public final TextView description;
    public final ImageView metaIcon;
    public final LinearLayout scopeBadge;
    public final ImageView scopeIcon;
    public final TextView scopeLabel;
    public final TextView balance;
    public final LinearLayout metaRow;
    public final TextView metaSeparator;
    public final ImageView chevron;
    public final ImageButton menuButton;

    public ExpenseEntryHolder(ExpenseEntryAdapter expenseEntryAdapter, View view) {
        super(view);
        this.adapter = expenseEntryAdapter;
        // Every id must be present in the inflated layout; the check throws if a lookup returns
        // null.
        View accentBarView = view.findViewById(R.id.expenseItemAccentBar);
        c8.j.d(accentBarView, "findViewById(...)");
        this.accentBar = accentBarView;
        View iconWrapView = view.findViewById(R.id.expenseItemIconWrap);
        c8.j.d(iconWrapView, "findViewById(...)");
        this.iconWrap = (FrameLayout) iconWrapView;
        View iconSymbolView = view.findViewById(R.id.expenseItemIconSymbol);
        c8.j.d(iconSymbolView, "findViewById(...)");
        this.iconSymbol = (TextView) iconSymbolView;
        View categoryView = view.findViewById(R.id.expenseItemCategory);
        c8.j.d(categoryView, "findViewById(...)");
        this.category = (TextView) categoryView;
        View amountView = view.findViewById(R.id.expenseItemAmount);
        c8.j.d(amountView, "findViewById(...)");
        this.amount = (TextView) amountView;
        View dateView = view.findViewById(R.id.expenseItemDate);
        c8.j.d(dateView, "findViewById(...)");
        this.date = (TextView) dateView;
        View descriptionView = view.findViewById(R.id.expenseItemDescription);
        c8.j.d(descriptionView, "findViewById(...)");
        this.description = (TextView) descriptionView;
        View metaIconView = view.findViewById(R.id.expenseItemMetaIcon);
        c8.j.d(metaIconView, "findViewById(...)");
        this.metaIcon = (ImageView) metaIconView;
        View scopeBadgeView = view.findViewById(R.id.expenseItemScopeBadge);
        c8.j.d(scopeBadgeView, "findViewById(...)");
        this.scopeBadge = (LinearLayout) scopeBadgeView;
        View scopeIconView = view.findViewById(R.id.expenseItemScopeIcon);
        c8.j.d(scopeIconView, "findViewById(...)");
        this.scopeIcon = (ImageView) scopeIconView;
        View scopeLabelView = view.findViewById(R.id.expenseItemScopeLabel);
        c8.j.d(scopeLabelView, "findViewById(...)");
        this.scopeLabel = (TextView) scopeLabelView;
        View balanceView = view.findViewById(R.id.expenseItemBalance);
        c8.j.d(balanceView, "findViewById(...)");
        this.balance = (TextView) balanceView;
        View metaRowView = view.findViewById(R.id.expenseItemMetaRow);
        c8.j.d(metaRowView, "findViewById(...)");
        this.metaRow = (LinearLayout) metaRowView;
        View metaSeparatorView = view.findViewById(R.id.expenseItemMetaSeparator);
        c8.j.d(metaSeparatorView, "findViewById(...)");
        this.metaSeparator = (TextView) metaSeparatorView;
        View chevronView = view.findViewById(R.id.expenseItemChevron);
        c8.j.d(chevronView, "findViewById(...)");
        this.chevron = (ImageView) chevronView;
        View menuButtonView = view.findViewById(R.id.expenseItemMenuBtn);
        c8.j.d(menuButtonView, "findViewById(...)");
        this.menuButton = (ImageButton) menuButtonView;
    }

    /**
     * Builds "Label: value" with only the label part in bold.
     */
    public final SpannableString buildLabel(int labelRes, String value) {
        String string = this.a.getContext().getString(labelRes);
        c8.j.d(string, "getString(...)");
        String labelText = TextJoiner.d(string, ": ", value);
        SpannableString spannableString = new SpannableString(labelText);
        spannableString.setSpan(new StyleSpan(1), 0, string.length(), 33);
        return spannableString;
    }

    /**
     * Turns an ISO date into the adapter's display format. Null or blank input gives an empty
     * string, and unparseable input is returned unchanged, so a raw value shows rather than a
     * crash.
     */
    public final String formatDate(String value) {
        if (value == null || k8.j.d0(value)) {
            return "";
        }
        try {
            ExpenseEntryAdapter expenseEntryAdapter = this.adapter;
            Date parse = expenseEntryAdapter.isoDateFormat.parse(value);
            c8.j.b(parse);
            String format = expenseEntryAdapter.displayDateFormat.format(parse);
            c8.j.b(format);
            return format;
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Takes the first entry of a comma-separated invoice list, trimmed, e.g. "INV-1, INV-2" gives
     * "INV-1"; if there is none, it returns an empty string.
     */
    public static String firstInvoiceNumber(ExpenseEntryItem expenseEntryItem) {
        String invoiceNumber = (String) o7.j.n0(k8.j.m0(expenseEntryItem.displayInvoiceNumbers(), new String[]{","}, 0, 6));
        if (invoiceNumber != null) {
            invoiceNumber = k8.j.t0(invoiceNumber).toString();
        }
        return invoiceNumber == null ? "" : invoiceNumber;
    }
}
