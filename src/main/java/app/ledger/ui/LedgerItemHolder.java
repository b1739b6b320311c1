/*
 * A RecyclerView holder for one ledger row. It finds its views by ID once, in the constructor, and
 * keeps them in fields so binding does not search the tree again. It also offers two text helpers.
 * One picks the first comma-separated invoice number from an entry. The other reparses a date
 * string using the two DateFormat instances kept on the owning adapter, so the holder needs that
 * adapter from construction on.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.carocushion.R;
import com.my.carocushion.data.response.ExpenseEntryItem;

import java.text.DateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Result;

public final class LedgerItemHolder extends RecyclerView.ViewHolder {
    public final ExpenseLedgerAdapter adapter;
    public final View accentBar;
    public final FrameLayout iconWrap;
    public final TextView iconSymbol;
    public final LinearLayout scopeBadge;
    public final ImageView scopeIcon;
    public final TextView scopeLabel;
    public final TextView category;
    public final TextView amount;
    public final TextView date;
    public final LinearLayout metaRow;
    public final TextView metaSeparator;
    public final ImageView metaIcon;
    public final TextView metaText;

    /**
     * Each lookup is cast directly: a missing ID leaves the field null, and a view of another type
     * throws ClassCastException here.
     */
    public LedgerItemHolder(ExpenseLedgerAdapter expenseLedgerAdapter, View view) {
        super(view);
        this.adapter = expenseLedgerAdapter;
        View viewFindViewById = view.findViewById(R.id.ledgerItemAccentBar);
        this.accentBar = viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.ledgerItemIconWrap);
        this.iconWrap = (FrameLayout) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.ledgerItemIconSymbol);
        this.iconSymbol = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.ledgerItemScopeBadge);
        this.scopeBadge = (LinearLayout) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.ledgerItemScopeIcon);
        this.scopeIcon = (ImageView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.ledgerItemScopeLabel);
        this.scopeLabel = (TextView) viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.ledgerItemCategory);
        this.category = (TextView) viewFindViewById7;
        View viewFindViewById8 = view.findViewById(R.id.ledgerItemAmount);
        this.amount = (TextView) viewFindViewById8;
        View viewFindViewById9 = view.findViewById(R.id.ledgerItemDate);
        this.date = (TextView) viewFindViewById9;
        View viewFindViewById10 = view.findViewById(R.id.ledgerItemMetaRow);
        this.metaRow = (LinearLayout) viewFindViewById10;
        View viewFindViewById11 = view.findViewById(R.id.ledgerItemMetaSeparator);
        this.metaSeparator = (TextView) viewFindViewById11;
        View viewFindViewById12 = view.findViewById(R.id.ledgerItemMetaIcon);
        this.metaIcon = (ImageView) viewFindViewById12;
        View viewFindViewById13 = view.findViewById(R.id.ledgerItemMetaText);
        this.metaText = (TextView) viewFindViewById13;
    }

    /**
     * Takes the first comma-separated piece of the entry's invoice text and trims it. For example,
     * "INV-7, INV-9" gives "INV-7". When the split yields no first element, or that element trims
     * to nothing, the result is "".
     */
    public static String getInvoiceNumber(ExpenseEntryItem item) {
        String strTrim;
        String str = (String) CollectionsKt.firstOrNull(StringsKt.split(item.displayInvoiceNumbers(), new String[]{","}, false, 0));
        return (str == null || (strTrim = StringsKt.trim(str).toString()) == null) ? "" : strTrim;
    }

    // Reformats the first 10 characters of the date; returns the input unchanged if parsing fails
    public final String formatDate(String str) {
        String str2 = str;
        Object objCreateFailure = str;
        // Null or blank input returns "" rather than the input itself.
        if (str2 == null || StringsKt.isBlank(str2)) {
            return "";
        }
        ExpenseLedgerAdapter expenseLedgerAdapter = this.adapter;
        try {
            DateFormat dateFormat = expenseLedgerAdapter.localDateFormat;
            // Only the first 10 characters are parsed with the adapter's dateFormat, so any
            // trailing time part is dropped before parsing. The parsed Date is then rendered with
            // localDateFormat.
            Date dateParse = expenseLedgerAdapter.dateFormat.parse(StringsKt.take(str2, 10));
            // A null parse result throws here, and the catch below turns that into the same
            // fallback as a parse error.
            Intrinsics.checkNotNull(dateParse);
            objCreateFailure = dateFormat.format(dateParse);
        } catch (Throwable th) {
            objCreateFailure = ResultKt.createFailure(th);
        }
        // On failure the untouched input string is returned, so the row still shows something
        // readable.
        return (String) (objCreateFailure instanceof Result.Failure ? str2 : objCreateFailure);
    }
}
