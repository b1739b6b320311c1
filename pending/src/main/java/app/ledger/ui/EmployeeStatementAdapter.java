/*
 * Fills a list of employee statement rows, each showing a formatted entry date and time, the
 * particulars text, debit and credit amounts and a running balance. onCreateViewHolder inflates
 * the row through r3_2.b and wraps it in a LoadCallback. onBindViewHolder casts the holder back,
 * reads the entry at that position from items and writes every view. All amounts go through the
 * one NumberFormat built in the constructor, and colors come from the row's position, the sign of
 * its balance and whether it has a credit.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.r3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.my.carocushion.R;
import com.my.carocushion.Utils.DateUtils2;
import com.my.carocushion.data.response.EmployeeStatementEntry;

import kotlin.collections.EmptyList;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class EmployeeStatementAdapter extends RecyclerView.Adapter {

    public final NumberFormat numberFormat;
    /**
     * Starts empty so getItemCount() is 0 before any data is set.
     */
    public List items = EmptyList.INSTANCE;

    public EmployeeStatementAdapter() {
        // The en-IN locale with zero to two fraction digits prints whole amounts without decimals
        // and keeps at most two, so 250.0 shows as "250" and 99.5 as "99.5".
        Locale locale = new Locale("en", "IN");
        NumberFormat fmt = NumberFormat.getNumberInstance(locale);
        fmt.setMinimumFractionDigits(0);
        fmt.setMaximumFractionDigits(2);
        numberFormat = fmt;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for holders made by this adapter's onCreateViewHolder; a holder of
        // any other type throws ClassCastException here.
        LoadCallback statementHolder = (LoadCallback) holder;

        EmployeeStatementEntry entry = (EmployeeStatementEntry) items.get(position);
        Context context = statementHolder.itemView.getContext();

        int altBg = context.getColor(R.color.ledger_statement_row_alt);
        int white = context.getColor(R.color.white);

        r3_2 binding = statementHolder.binding;
        View root = (LinearLayout) binding.g;
        TextView balanceText = (TextView) binding.c;
        TextView particularsText = (TextView) binding.f;

        // Even positions get white and odd ones the alternate color, so row 0 is white and row 1
        // is shaded. Both branches set a color, which stops a recycled row from keeping its old
        // shade.
        root.setBackgroundColor(position % 2 == 0 ? white : altBg);

        TextView dateText = (TextView) binding.d;
        String entryDatePart = entry.getEntryDate();
        String entryTimePart = entry.getEntryAt();
        TimeZone timezoneIN = DateUtils2.indiaTimeZone;
        String dateString = DateUtils2.formatDisplayDateTime(entryDatePart, entryTimePart, null);
        dateText.setText(dateString);

        String text = entry.getParticulars();

        // A null particulars value is shown as empty text rather than handing null to the view.
        if (text == null) {
            text = "";
        }

        particularsText.setText(text);

        Double debit = entry.getDebit();

        // Only a positive debit is formatted; a null, zero or negative value shows a dash
        // placeholder instead of "0".
        boolean show = debit != null && !(debit <= 0.0);
        TextView debitText = (TextView) binding.e;
        String debitStr;

        if (show) {
            NumberFormat numberFormat = this.numberFormat;

            debitStr = numberFormat.format(debit.doubleValue());
        } else {
            debitStr = "\u2014";
        }

        debitText.setText(debitStr);

        Double credit = entry.getCredit();
        boolean show1 = credit != null && !(credit <= 0.0);
        TextView creditText = (TextView) binding.b;
        String creditStr;

        if (show1) {
            NumberFormat numberFormat1 = this.numberFormat;

            creditStr = numberFormat1.format(credit.doubleValue());
        } else {
            creditStr = "\u2014";
        }

        creditText.setText(creditStr);

        Double balance = entry.getBalance();

        // A missing balance counts as 0.0, which prints "0" and falls into the settled color
        // below.
        double bal = balance != null ? balance : 0.0;
        NumberFormat numberFormat2 = this.numberFormat;
        String balanceStr = numberFormat2.format(bal);
        balanceText.setText(balanceStr);

        int balanceColor;

        // The ±0.009 band treats amounts this close to zero as settled: -0.005 gets the paid
        // color, -0.01 the due color and 0.01 the brand title color.
        if (bal < -0.009) {
            balanceColor = R.color.ledger_due_text;
        } else if (bal > 0.009) {
            balanceColor = R.color.brand_title_text;
        } else {
            balanceColor = R.color.ledger_paid_text;
        }

        int color = context.getColor(balanceColor);
        balanceText.setTextColor(color);

        // Credit is read again here. Any value above zero gives the particulars the credit color,
        // while null or zero keeps the title color.
        Double credit2 = entry.getCredit();

        boolean hasCredit = (credit2 != null ? credit2.doubleValue() : 0.0) > 0.0;

        int particularsColor;

        if (hasCredit) {
            particularsColor = R.color.ledger_credit_text;
        } else {
            particularsColor = R.color.brand_title_text;
        }

        int color1 = context.getColor(particularsColor);
        particularsText.setTextColor(color1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        r3_2 binding = r3_2.b(inflater, parent);

        LoadCallback holder = new LoadCallback(binding);
        return holder;
    }
}
