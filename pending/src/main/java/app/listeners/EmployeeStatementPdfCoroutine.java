package app.listeners;

import com.my.carocushion.Utils.PdfReportUtils;
import com.my.carocushion.data.response.EmployeeStatementData;
import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.data.response.LedgerStatementEntry;
import com.my.carocushion.data.response.LedgerStatementSummary;
import com.my.carocushion.ui.EmployeeStatementActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Writes the employee statement PDF into the activity's cache directory and returns that file.
 */
public final class EmployeeStatementPdfCoroutine extends t7.h_2 implements b8.p_2 {
    public final EmployeeStatementActivity activity;
    public final String title;
    public final EmployeeStatementData statementData;
    public final String fromDate;
    public final String toDate;
    public final String subtitle;
    public final String footer;

    public EmployeeStatementPdfCoroutine(EmployeeStatementActivity employeeStatementActivity, String title, EmployeeStatementData employeeStatementData, String fromDate, String toDate, String subtitle, String footer, r7.c_2 continuation) {
        super(2, continuation);
        this.activity = employeeStatementActivity;
        this.title = title;
        this.statementData = employeeStatementData;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    public final r7.c_2 create(Object obj, r7.c_2 continuation) {
        // Each launch gets a fresh copy that carries the same captured arguments.
        return new EmployeeStatementPdfCoroutine(this.activity, this.title, this.statementData, this.fromDate, this.toDate, this.subtitle, this.footer, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Builds a new instance for this call, then runs its body straight away.
        return ((EmployeeStatementPdfCoroutine) create((m8.y_2) obj, (r7.c_2) obj2)).invokeSuspend(n7.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        s7.a_2 coroutineSuspended = s7.a_2.COROUTINE_SUSPENDED;
        g9.g_2.F(obj);
        EmployeeStatementActivity employeeStatementActivity = this.activity;
        String trimmedName = k8.j.t0(employeeStatementActivity.employeeName).toString();
        // Every run of characters other than ASCII letters and digits becomes a single hyphen. For
        // example, "x  y.z" becomes "x-y-z".
        Pattern compile = Pattern.compile("[^a-zA-Z0-9]+");
        c8.j.d(compile, "compile(...)");
        c8.j.e(trimmedName, "input");
        String replaceAll = compile.matcher(trimmedName).replaceAll("-");
        c8.j.d(replaceAll, "replaceAll(...)");
        String fileSlug = k8.j.u0(replaceAll, '-');
        // When this check on the slug holds, the file name uses a fallback built from employeeId
        // instead.
        if (k8.j.d0(fileSlug)) {
            fileSlug = g0.i_2.g(employeeStatementActivity.employeeId, "employee-");
        }
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The path is employee-statement-<slug>-<yyyy-MM-dd>.pdf, so two exports for the same
        // employee on the same day map to the same file.
        File file = new File(employeeStatementActivity.getCacheDir(), "employee-statement-" + fileSlug + "-" + format + ".pdf");
        Locale locale = PdfReportUtils.reportLocale;
        String employeeName = employeeStatementActivity.employeeName;
        EmployeeStatementData employeeStatementData = this.statementData;
        // Totals are passed in the order opening, debit, credit, closing.
        LedgerStatementSummary ledgerStatementSummary = new LedgerStatementSummary(employeeStatementData.getOpeningBalance(), employeeStatementData.getTotalDebit(), employeeStatementData.getTotalCredit(), employeeStatementData.getClosingBalance());
        List<EmployeeStatementEntry> entries = employeeStatementData.getEntries();
        // The output list is one-to-one with entries. An empty statement gives an empty list.
        ArrayList arrayList = new ArrayList(o7.l_2.b0(entries, 10));
        for (EmployeeStatementEntry employeeStatementEntry : entries) {
            Object transactionType = employeeStatementEntry.getTransactionType();
            // Ledger fields with no employee counterpart are passed as null. A null transaction
            // type stays null, and any other value is stored as its toString().
            arrayList.add(new LedgerStatementEntry(employeeStatementEntry.getId(), employeeStatementEntry.getEntryDate(), employeeStatementEntry.getEntryAt(), null, employeeStatementEntry.getParticulars(), null, null, transactionType != null ? transactionType.toString() : null, null, employeeStatementEntry.getPaymentNumber(), null, null, employeeStatementEntry.getDebit(), employeeStatementEntry.getCredit(), employeeStatementEntry.getBalance(), 3432, null));
        }
        PdfReportUtils.writeStatementPdf(employeeStatementActivity, file, this.title, employeeName, ledgerStatementSummary, arrayList, this.fromDate, this.toDate, this.subtitle, false, this.footer);
        return file;
    }
}
