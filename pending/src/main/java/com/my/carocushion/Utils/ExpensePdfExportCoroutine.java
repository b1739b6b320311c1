/*
 * Builds an expense summary PDF as a two-argument suspend lambda that carries the job reference,
 * repository, output file and report data it was created with. create copies those captured values
 * into a new instance bound to a new continuation. invoke runs that instance's invokeSuspend at
 * once and returns Unit. invokeSuspend reads the job from jobRef.element, splits its type label on
 * U+001E into a type name and, for user-cash jobs, the userNa and userLo parts. It then loads
 * localized strings from the repository's context and passes everything to
 * ExpenseReportUtils.writeExpenseSummaryPdf.
 */
package com.my.carocushion.Utils;

import android.content.Context;

import com.my.carocushion.R;
import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.data.response.ExpenseSummaryData;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ExpensePdfExportCoroutine extends SuspendLambda implements Function2 {
    /**
     * Shared reference whose element must hold an ExpensePdfReportJob whenever invokeSuspend runs;
     * it is read through element on every use, never cached.
     */
    public final Ref.ObjectRef jobRef;
    public final ExpenseReportRepository repository;
    public final File outputFile;
    public final String reportName;
    public final ExpenseSummaryData summary;
    public final List entries;
    public final boolean detailed;
    public final String detailLabel;

    public ExpensePdfExportCoroutine(Ref.ObjectRef jobRef, ExpenseReportRepository repository, File outputFile, String reportName, ExpenseSummaryData summary, List entries, boolean detailed, String detailLabel, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.jobRef = jobRef;
        this.repository = repository;
        this.outputFile = outputFile;
        this.reportName = reportName;
        this.summary = summary;
        this.entries = entries;
        this.detailed = detailed;
        this.detailLabel = detailLabel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean detailed = this.detailed;
        String detailLabel = this.detailLabel;
        return new ExpensePdfExportCoroutine(jobRef, repository, outputFile, reportName, summary, entries, detailed, detailLabel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument must be a CoroutineScope, otherwise the cast throws
        // ClassCastException before any work starts.
        ExpensePdfExportCoroutine coroutine = (ExpensePdfExportCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so no PDF is written for a failed
        // result.
        ResultKt.throwOnFailure(result);
        Ref.ObjectRef jobRef = this.jobRef;
        boolean userCash = ((ExpensePdfReportJob) jobRef.element).isUserCash();
        String userNa;
        if (userCash) {
            String typeLabel = ((ExpensePdfReportJob) jobRef.element).getTypeLabel();
            Intrinsics.checkNotNullParameter(typeLabel, "raw");
            // The type label holds several parts separated by U+001E
            String namePart = (String) CollectionsKt.getOrNull(StringsKt.split(typeLabel, new String[]{"\u001e"}, false, 0), 1);
            if (namePart == null || (userNa = StringsKt.trim(namePart).toString()) == null || StringsKt.isBlank(userNa)) {
                userNa = null;
            }
            if (userNa == null) {
                // Fall back to the part of the title before the dash
                userNa = StringsKt.trim(StringsKt.substringBefore(((ExpensePdfReportJob) jobRef.element).getTitle(), " \u2014 ", ((ExpensePdfReportJob) jobRef.element).getTitle())).toString();
                if (StringsKt.isBlank(userNa)) {
                    userNa = null;
                }
            }
        } else {
            userNa = null;
        }

        String userLo;
        if (((ExpensePdfReportJob) jobRef.element).isUserCash()) {
            String typeLabel = ((ExpensePdfReportJob) jobRef.element).getTypeLabel();
            Intrinsics.checkNotNullParameter(typeLabel, "raw");
            String thirdPart = (String) CollectionsKt.getOrNull(StringsKt.split(typeLabel, new String[]{"\u001e"}, false, 0), 2);
            if (thirdPart == null || (userLo = StringsKt.trim(thirdPart).toString()) == null || StringsKt.isBlank(userLo)) {
                userLo = null;
            }
        } else {
            userLo = null;
        }

        ExpenseReportRepository repository = this.repository;
        Context context = repository.context;
        // The summary's own period label wins, and the job's label is used only when the summary's
        // is null.
        String summaryPeriod = summary.getPeriodLabel();
        String periodLabel;
        if (summaryPeriod == null) {
            periodLabel = ((ExpensePdfReportJob) jobRef.element).getPeriodLabel();
        } else {
            periodLabel = summaryPeriod;
        }

        String typeLabel = ((ExpensePdfReportJob) jobRef.element).getTypeLabel();
        Intrinsics.checkNotNullParameter(typeLabel, "raw");
        // The type name is the text before the first separator, or the whole label if there is
        // none. If the label starts with a separator, the prefix is blank and the full raw label
        // is kept.
        String typePrefix = StringsKt.substringBefore(typeLabel, "\u001e", typeLabel);
        String typeName;
        if (StringsKt.isBlank(typePrefix)) {
            typeName = typeLabel;
        } else {
            typeName = typePrefix;
        }

        String filterLabel;
        // User-cash reports filter by userNa, or by the localized "all" text when no name was
        // found, while other reports always use "all".
        if (((ExpensePdfReportJob) jobRef.element).isUserCash()) {
            if (userNa == null) {
                filterLabel = "";
            } else {
                filterLabel = userNa;
            }

            if (StringsKt.isBlank(filterLabel)) {
                filterLabel = context.getString(R.string.expense_filter_all);
                Intrinsics.checkNotNullExpressionValue(filterLabel, "getString(...)");
            }
        } else {
            filterLabel = context.getString(R.string.expense_filter_all);
            Intrinsics.checkNotNull(filterLabel);
        }

        boolean detailed = this.detailed;
        // Detail output is only for detailed reports that are not user-cash; the same test picks
        // detailText below, so either both are set or neither is.
        boolean showDetail = detailed && !((ExpensePdfReportJob) jobRef.element).isUserCash();

        String receivedFormat = context.getString(R.string.expense_list_received_format);
        Intrinsics.checkNotNullExpressionValue(receivedFormat, "getString(...)");
        String paidFormat = context.getString(R.string.expense_list_paid_format);
        Intrinsics.checkNotNullExpressionValue(paidFormat, "getString(...)");
        String usedByFormat = context.getString(R.string.expense_list_used_by_format);
        Intrinsics.checkNotNullExpressionValue(usedByFormat, "getString(...)");
        String invoicePaid = context.getString(R.string.expense_list_invoice_paid);
        Intrinsics.checkNotNullExpressionValue(invoicePaid, "getString(...)");
        String expPdfTitle3;
        // The PDF title resource depends on whether the job is a user-cash report.
        if (((ExpensePdfReportJob) jobRef.element).isUserCash()) {
            expPdfTitle3 = context.getString(R.string.expense_user_cash_pdf_title);
        } else {
            expPdfTitle3 = context.getString(R.string.expense_report_pdf_title);
        }

        Intrinsics.checkNotNull(expPdfTitle3);
        String detailText;
        if (detailed && !((ExpensePdfReportJob) jobRef.element).isUserCash()) {
            detailText = detailLabel;
        } else {
            detailText = null;
        }

        boolean userCashReport = ((ExpensePdfReportJob) jobRef.element).isUserCash();
        // userNa and userLo are always null for non-user-cash jobs, so only user-cash PDFs receive
        // them.
        ExpenseReportUtils.writeExpenseSummaryPdf(context, outputFile, reportName, periodLabel, typeName, filterLabel, summary, entries, true, showDetail, receivedFormat, paidFormat, usedByFormat, invoicePaid, expPdfTitle3, detailText, userCashReport, userNa, userLo, 524288);
        return Unit.INSTANCE;
    }
}
