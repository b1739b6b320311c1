/*
 * Coroutine body that writes an employee statement to a PDF in the activity's cache directory and
 * returns that File. It builds a file name from the employee's name and today's date, turns the
 * statement's totals into a LedgerStatementSummary and turns each EmployeeStatementEntry into a
 * LedgerStatementEntry. It then hands all of this, with the title, date range, subtitle and
 * footer, to PdfReportUtils.writePdfFile. The body has no suspension points, so it runs to the end
 * in one pass.
 */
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
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class EmployeeStatementPdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmployeeStatementActivity activity;
    public final String title;
    public final EmployeeStatementData statementData;
    public final String fromDate;
    public final String toDate;
    public final String subtitle;
    public final String footer;

    public EmployeeStatementPdfCoroutine(EmployeeStatementActivity employeeStatementActivity, String title, EmployeeStatementData employeeStatementData, String fromDate, String toDate, String subtitle, String footer, Continuation continuation) {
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
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured field into a new instance bound to the given continuation, so each
        // start gets its own coroutine object.
        return new EmployeeStatementPdfCoroutine(this.activity, this.title, this.statementData, this.fromDate, this.toDate, this.subtitle, this.footer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; it is cast but not otherwise used.
        return ((EmployeeStatementPdfCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);
        EmployeeStatementActivity employeeStatementActivity = this.activity;
        String trimmedName = StringsKt.trim((CharSequence) employeeStatementActivity.employeeName).toString();
        Pattern compile = Pattern.compile("[^a-zA-Z0-9]+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Intrinsics.checkNotNullParameter(trimmedName, "input");
        // Each run of one or more characters outside ASCII letters and digits becomes a single
        // hyphen, and hyphens at both ends are trimmed next. For example, "Shop #7!" becomes
        // "Shop-7-" and then "Shop-7".
        String replaceAll = compile.matcher(trimmedName).replaceAll("-");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        String fileSlug = StringsKt.trim(replaceAll, '-');
        // When the slug is blank, the file name uses a fallback built from employeeId
        // instead.
        if (StringsKt.isBlank(fileSlug)) {
            // For example, a name made only of non-Latin letters or symbols collapses to hyphens,
            // trims to empty, and yields "employee-" followed by the id.
            fileSlug = "employee-" + employeeStatementActivity.employeeId;
        }
        // The date uses Locale.US so its digits stay ASCII whatever the device locale; a second
        // report on the same day with the same slug gets the same file name.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File file = new File(employeeStatementActivity.getCacheDir(), "employee-statement-" + fileSlug + "-" + format + ".pdf");
        Locale locale = PdfReportUtils.indiaLocale;
        String employeeName = employeeStatementActivity.employeeName;
        EmployeeStatementData employeeStatementData = this.statementData;
        // Only the four totals go into the summary, in the order opening, debit, credit, closing.
        LedgerStatementSummary ledgerStatementSummary = new LedgerStatementSummary(employeeStatementData.getOpeningBalance(), employeeStatementData.getTotalDebit(), employeeStatementData.getTotalCredit(), employeeStatementData.getClosingBalance());
        List<EmployeeStatementEntry> entries = employeeStatementData.getEntries();
        // collectionSizeOrDefault sizes the new list to the entry count, because entries is a
        // collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (EmployeeStatementEntry employeeStatementEntry : entries) {
            Object transactionType = employeeStatementEntry.getTransactionType();
            // Fields that EmployeeStatementEntry lacks are passed as null, and the transaction
            // type becomes its toString text or null, so the PDF writer gets employee rows in the
            // ledger entry shape.
            arrayList.add(new LedgerStatementEntry(employeeStatementEntry.getId(), employeeStatementEntry.getEntryDate(), employeeStatementEntry.getEntryAt(), null, employeeStatementEntry.getParticulars(), null, null, transactionType != null ? transactionType.toString() : null, null, employeeStatementEntry.getPaymentNumber(), null, null, employeeStatementEntry.getDebit(), employeeStatementEntry.getCredit(), employeeStatementEntry.getBalance()));
        }
        // Rows reach the writer in the order getEntries returns them; nothing is sorted here.
        PdfReportUtils.writePdfFile(employeeStatementActivity, file, this.title, employeeName, ledgerStatementSummary, arrayList, this.fromDate, this.toDate, this.subtitle, false, this.footer);
        // The File is the coroutine's result for whoever awaits it.
        return file;
    }
}
