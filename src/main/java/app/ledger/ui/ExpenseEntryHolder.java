/*
 * Caches the child views of one expense entry row and offers text helpers for binding it. The
 * constructor looks each view up once, so binding code reads fields instead of searching the view
 * tree on every bind. The date helper borrows the shared parse and display formats from the
 * ExpenseEntryAdapter the holder was built with. The label helper builds bold-prefixed "label:
 * value" text, and the invoice helper pulls the first number out of an item's comma-separated
 * invoice list.
 */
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

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ExpenseEntryHolder extends RecyclerView.ViewHolder {
    /**
     * formatDate reads this adapter's isoDateFormat and displayDateFormat on every call, so the
     * holder must be built with a non-null adapter.
     */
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
        // Each lookup is checked at once, so a layout missing any of these ids fails here with a
        // NullPointerException rather than on a later bind; each cast likewise fails fast if a
        // view has a different type.
        View accentBarView = view.findViewById(R.id.expenseItemAccentBar);
        Intrinsics.checkNotNullExpressionValue(accentBarView, "findViewById(...)");
        this.accentBar = accentBarView;
        View iconWrapView = view.findViewById(R.id.expenseItemIconWrap);
        Intrinsics.checkNotNullExpressionValue(iconWrapView, "findViewById(...)");
        this.iconWrap = (FrameLayout) iconWrapView;
        View iconSymbolView = view.findViewById(R.id.expenseItemIconSymbol);
        Intrinsics.checkNotNullExpressionValue(iconSymbolView, "findViewById(...)");
        this.iconSymbol = (TextView) iconSymbolView;
        View categoryView = view.findViewById(R.id.expenseItemCategory);
        Intrinsics.checkNotNullExpressionValue(categoryView, "findViewById(...)");
        this.category = (TextView) categoryView;
        View amountView = view.findViewById(R.id.expenseItemAmount);
        Intrinsics.checkNotNullExpressionValue(amountView, "findViewById(...)");
        this.amount = (TextView) amountView;
        View dateView = view.findViewById(R.id.expenseItemDate);
        Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(...)");
        this.date = (TextView) dateView;
        View descriptionView = view.findViewById(R.id.expenseItemDescription);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
        this.description = (TextView) descriptionView;
        View metaIconView = view.findViewById(R.id.expenseItemMetaIcon);
        Intrinsics.checkNotNullExpressionValue(metaIconView, "findViewById(...)");
        this.metaIcon = (ImageView) metaIconView;
        View scopeBadgeView = view.findViewById(R.id.expenseItemScopeBadge);
        Intrinsics.checkNotNullExpressionValue(scopeBadgeView, "findViewById(...)");
        this.scopeBadge = (LinearLayout) scopeBadgeView;
        View scopeIconView = view.findViewById(R.id.expenseItemScopeIcon);
        Intrinsics.checkNotNullExpressionValue(scopeIconView, "findViewById(...)");
        this.scopeIcon = (ImageView) scopeIconView;
        View scopeLabelView = view.findViewById(R.id.expenseItemScopeLabel);
        Intrinsics.checkNotNullExpressionValue(scopeLabelView, "findViewById(...)");
        this.scopeLabel = (TextView) scopeLabelView;
        View balanceView = view.findViewById(R.id.expenseItemBalance);
        Intrinsics.checkNotNullExpressionValue(balanceView, "findViewById(...)");
        this.balance = (TextView) balanceView;
        View metaRowView = view.findViewById(R.id.expenseItemMetaRow);
        Intrinsics.checkNotNullExpressionValue(metaRowView, "findViewById(...)");
        this.metaRow = (LinearLayout) metaRowView;
        View metaSeparatorView = view.findViewById(R.id.expenseItemMetaSeparator);
        Intrinsics.checkNotNullExpressionValue(metaSeparatorView, "findViewById(...)");
        this.metaSeparator = (TextView) metaSeparatorView;
        View chevronView = view.findViewById(R.id.expenseItemChevron);
        Intrinsics.checkNotNullExpressionValue(chevronView, "findViewById(...)");
        this.chevron = (ImageView) chevronView;
        View menuButtonView = view.findViewById(R.id.expenseItemMenuBtn);
        Intrinsics.checkNotNullExpressionValue(menuButtonView, "findViewById(...)");
        this.menuButton = (ImageButton) menuButtonView;
    }

    /**
     * Loads the label from resources, appends ": " and the value, and bolds only the label part
     * (style 1 is bold). For example, a label of "Paid by" and a value of "Cash" give "Paid by:
     * Cash" with characters 0 to 7 bold.
     */
    public final SpannableString buildLabel(int labelRes, String value) {
        String string = this.itemView.getContext().getString(labelRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String labelText = string + ": " + value;
        SpannableString spannableString = new SpannableString(labelText);
        // Flag 33 makes the span exclusive at both ends, so text inserted at either edge does not
        // pick up the bold.
        spannableString.setSpan(new StyleSpan(1), 0, string.length(), 33);
        return spannableString;
    }

    /**
     * Returns an empty string for null or blank input, the display-formatted date when the
     * adapter's ISO format parses the text, and the input unchanged when anything fails.
     */
    public final String formatDate(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return "";
        }
        // SimpleDateFormat.parse throws ParseException on text it cannot read; that and the null
        // checks are caught below, so a bad date is shown as it was given instead of ending the
        // bind.
        try {
            ExpenseEntryAdapter expenseEntryAdapter = this.adapter;
            Date parse = expenseEntryAdapter.isoDateFormat.parse(value);
            Intrinsics.checkNotNull(parse);
            String format = expenseEntryAdapter.displayDateFormat.format(parse);
            Intrinsics.checkNotNull(format);
            return format;
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Splits the item's invoice number string on commas, keeps the first piece and trims it, so
     * "A12, B34" gives "A12". A string with no comma comes back trimmed as a whole, and an empty
     * one gives an empty result.
     */
    public static String firstInvoiceNumber(ExpenseEntryItem expenseEntryItem) {
        String invoiceNumber = (String) CollectionsKt.firstOrNull(StringsKt.split(expenseEntryItem.displayInvoiceNumbers(), new String[]{","}, false, 0));
        if (invoiceNumber != null) {
            invoiceNumber = StringsKt.trim(invoiceNumber).toString();
        }
        // Falls back to an empty string, so callers can test the result with isBlank without a
        // null check.
        return invoiceNumber == null ? "" : invoiceNumber;
    }
}
