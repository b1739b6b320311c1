/*
 * Shows recent expense PDF report jobs as list rows and diffs each newly submitted list with the
 * shared callback. onCreateViewHolder inflates the row layout, looks up each required child view,
 * and wraps them in a DateFieldBinding inside a LinearItemViewHolder that keeps this adapter.
 * onBindViewHolder fills a row from one job: its title, type label, a fixed-zone timestamp, either
 * a status subtitle or a progress block, and a status chip. Click listeners are built on each bind
 * from the holder's adapter, the job and a kind number. Each status branch sets or clears the
 * row's own listener, because rows are reused across jobs.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.my.carocushion.R;
import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.data.expense.ExpensePdfReportStatus;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.NoWhenBranchMatchedException;

public final class ExpenseReportAdapter extends ListAdapter {

    /**
     * One callback instance is shared by every adapter; ListAdapter uses it to work out row
     * changes between submitted lists.
     */
    public static final EmployeeSelectCallback diffCallback = new EmployeeSelectCallback(0);

    /**
     * Pinned to Asia/Kolkata and the en-IN locale, so the shown time does not depend on the
     * device's zone or language. The pattern gives day, short month and year, a bullet, then
     * 12-hour time with AM/PM. It is static, so every adapter instance shares this one formatter.
     */
    public static final SimpleDateFormat dateFormat;
    /**
     * The three callbacks are only stored here; rows reach them through the holder's adapter
     * reference, which onCreateViewHolder sets to this adapter.
     */
    public final Function1<ExpensePdfReportJob, kotlin.Unit> downloadAction;
    public final Function1<ExpensePdfReportJob, kotlin.Unit> openAction;
    public final Function1<ExpensePdfReportJob, kotlin.Unit> primaryAction;


    static {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kolkata");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy • hh:mm a", new Locale("en", "IN"));
        simpleDateFormat.setTimeZone(timeZone);
        dateFormat = simpleDateFormat;
    }

    /**
     * All three callbacks are required up front; the list itself arrives later through
     * ListAdapter's submitList.
     */
    public ExpenseReportAdapter(Function1<ExpensePdfReportJob, kotlin.Unit> primaryAction, Function1<ExpensePdfReportJob, kotlin.Unit> downloadAction, Function1<ExpensePdfReportJob, kotlin.Unit> openAction) {
        super(diffCallback);
        this.primaryAction = primaryAction;
        this.downloadAction = downloadAction;
        this.openAction = openAction;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExpenseReportAdapter adapter;
        // The cast holds because onCreateViewHolder only ever returns LinearItemViewHolder.
        LinearItemViewHolder holder = (LinearItemViewHolder) viewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ExpensePdfReportJob job = (ExpensePdfReportJob) item;
        // The adapter is taken from the holder, not from this, and is handed to every click
        // listener built below.
        adapter = holder.adapter;
        DateFieldBinding binding = holder.binding;
        LinearLayout root = binding.root;
        TextView subtitle = binding.metaText;
        ImageView deleteButton = binding.actionIcon;
        TextView statusChip = binding.statusBadge;
        Context context = ((LinearLayout) root).getContext();
        ((TextView) binding.titleText).setText(job.getTitle());
        TextView reportTypeText = (TextView) binding.typeText;
        String typeLabel = job.getTypeLabel();
        // The type label keeps only the text before the first separator character. If there is no
        // separator, substringBefore returns the whole label. If the part before the separator is
        // blank, for example when the label starts with the separator, the full raw label is kept
        // instead. For example, "Monthly", then the separator, then "x" shows as "Monthly".
        Intrinsics.checkNotNullParameter(typeLabel, "raw");
        String substringBefore = StringsKt.substringBefore(typeLabel, "\u001e", typeLabel);
        if (!StringsKt.isBlank(substringBefore)) {
            typeLabel = substringBefore;
        }
        reportTypeText.setText(typeLabel);
        Long readyTimestamp = job.getReadyAtMillis();
        // A ready job shows the time it became ready; any other job falls back to its creation
        // time.
        long timestamp = readyTimestamp != null ? readyTimestamp.longValue() : job.getCreatedAtMillis();
        String subtitleText;
        Object argsArray;
        // The status ordinal is mapped to a case number through the lookup table, and this first
        // switch builds the subtitle text only. An ordinal the table does not map to 1 to 6 throws
        // NoWhenBranchMatchedException.
        switch (AttendanceIconMapping.statusSwitchMap[job.getStatus().ordinal()]) {
            // For a multi-part job the parts count is appended after " · ", for example the
            // entry-count text followed by " · " and the parts text for three parts; a single-part
            // job gets no suffix.
            case 1:
                // Logic for Ready status
                String partsInfo = job.isMultiPart() ? " · "
                        + context.getString(R.string.expense_pdf_parts_count,
                                job.getParts().size()) : "";
                argsArray = context.getString(R.string.expense_pdf_recent_meta_ready,
                        job.getEntryCount()) + partsInfo;
                break;

            case 2:
                subtitleText = context.getString(R.string.expense_pdf_status_expired);
                Intrinsics.checkNotNullExpressionValue(subtitleText, "getString(...)");
                argsArray = subtitleText;
                break;

            // A job's own error message wins; the generic failed text is used only when it is
            // null.
            case 3:
            case 4:
                subtitleText = job.getErrorMessage();
                if (subtitleText == null) {
                    subtitleText = context.getString(R.string.expense_pdf_status_failed);
                    Intrinsics.checkNotNullExpressionValue(subtitleText, "getString(...)");
                }
                argsArray = subtitleText;
                break;

            // The job's progress message is used when present, otherwise the generic processing
            // text. This value is built but then hidden whenever isProcessing is true.
            case 5:
            case 6:
                subtitleText = job.getProgressMessage();
                if (subtitleText == null) {
                    subtitleText = context.getString(R.string.expense_pdf_recent_meta_processing);
                    Intrinsics.checkNotNullExpressionValue(subtitleText, "getString(...)");
                }
                argsArray = subtitleText;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        // Whether a row is processing is decided from the status enum directly, not from the
        // switch table, and controls both the subtitle and the progress row.
        boolean isProcessing = job.getStatus() == ExpensePdfReportStatus.PROCESSING ||
                job.getStatus() == ExpensePdfReportStatus.QUEUED;
        TextView savedDate = (TextView) binding.dateText;
        Date date = new Date(timestamp);
        savedDate.setText(ExpenseReportAdapter.dateFormat.format(date));

        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Both states are set on every bind, so a
        // reused row never keeps the previous job's visibility.
        if (isProcessing) {
            subtitle.setVisibility(8);
        } else {
            subtitle.setVisibility(0);
            subtitle.setText((String)argsArray);
        }

        LinearLayout progressRow = (LinearLayout) binding.progressRow;
        // The progress row is the counterpart of the subtitle: exactly one of the two is shown.
        progressRow.setVisibility(isProcessing ? 0 : 8);

        if (isProcessing) {
            Object[] formatArgs = new Object[1];
            // The percent is clamped to 0 to 99, so a processing job never shows 100. For example,
            // 120 shows as 99 and -5 shows as 0, and the bar and the percent text get the same
            // value.
            int progressPct = RangesKt.coerceIn(job.getProgressPercent(), 0, 99);

            ((ProgressBar) binding.progressBar).setProgress(progressPct);
            formatArgs[0] = progressPct;
            ((TextView) binding.progressPct).setText(
                    context.getString(R.string.expense_pdf_progress_pct, formatArgs)
            );

            TextView progressMessageText = (TextView) binding.progressLabel;
            String progressMessage = job.getProgressMessage();
            String formattedMessage;

            // Surrounding whitespace is trimmed first, then any trailing dots. For example, "
            // Rendering page 3... " becomes "Rendering page 3". A message that is only whitespace
            // or dots becomes an empty string, not null, so the label is left blank rather than
            // falling back.
            if (progressMessage == null) {
                formattedMessage = null;
            } else {
                String trimmed = StringsKt.trim(progressMessage).toString();
                formattedMessage = StringsKt.trimEnd(trimmed, '.');
            }

            if (formattedMessage == null) {
                formattedMessage = context.getString(R.string.expense_pdf_recent_meta_processing);
                Intrinsics.checkNotNullExpressionValue(formattedMessage, "getString(...)");
            }

            progressMessageText.setText(formattedMessage);
        }

        ((ImageView) binding.deleteButton).setOnClickListener(new ExpenseReportClickListener(adapter, job, 0));

        // The second switch styles the chip and wires the action icon and the row for the same
        // mapped case. Every branch sets the row's listener, either to a new listener or to null,
        // so a reused row cannot keep a listener from a ready job.
        switch (AttendanceIconMapping.statusSwitchMap[job.getStatus().ordinal()]) {
            // A ready row shows the download icon with a kind 1 listener, and the whole row gets a
            // kind 2 listener.
            case 1 -> {
                statusChip.setText(context.getString(R.string.expense_pdf_status_ready));
                statusChip.setBackgroundResource(R.drawable.expense_pdf_status_ready_bg);
                statusChip.setTextColor(context.getColor(R.color.ledger_credit_text));
                deleteButton.setImageResource(R.drawable.ic_download_24);
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new ExpenseReportClickListener(adapter, job, 1));
                root.setOnClickListener(new ExpenseReportClickListener(adapter, job, 2));
            }
            // These cases share the red-text chip on the processing background and hide the action
            // icon. The row's listener is cleared, but the icon's earlier listener is only hidden,
            // not removed.
            case 2, 3, 4 -> {
                String chipText;
                switch (AttendanceIconMapping.statusSwitchMap[job.getStatus().ordinal()]) {
                    case 2 ->{
                        chipText = context.getString(R.string.expense_pdf_status_expired);
                    }
                    case 3, 4 -> {
                        chipText = context.getString(R.string.expense_pdf_status_failed);
                    }
                    default ->{
                        chipText = context.getString(R.string.expense_pdf_status_failed);
                    }
                }
                statusChip.setText(chipText);
                statusChip.setBackgroundResource(R.drawable.expense_pdf_status_processing_bg);
                statusChip.setTextColor(context.getColor(R.color.ledger_debit_text));
                deleteButton.setVisibility(View.GONE);
                root.setOnClickListener(null);
            }
            // The icon is shown with the bolt image and its listener removed, so a recycled ready
            // row's download action does not carry over. The chip text tells queued apart from
            // processing by the enum value.
            case 5, 6 ->{
                String processingText;
                if (job.getStatus() == ExpensePdfReportStatus.QUEUED) {
                    processingText = context.getString(R.string.expense_pdf_status_queued);
                } else {
                    processingText = context.getString(R.string.expense_pdf_status_processing);
                }
                Intrinsics.checkNotNull(processingText);
                statusChip.setText(processingText);
                statusChip.setBackgroundResource(R.drawable.expense_pdf_status_processing_bg);
                statusChip.setTextColor(context.getColor(R.color.brand_orange));
                deleteButton.setImageResource(R.drawable.ic_bolt_24);
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(null);
                root.setOnClickListener(null);
            }
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expense_recent_report, viewGroup, false);
        // id always holds the view currently being looked up. If any lookup returns null, the
        // chain falls through and the exception below names that exact missing resource. The order
        // of the checks decides which id is reported when several are missing.
        int id = R.id.recentReportAction;
        ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportAction);
        if (deleteButton != null) {
            id = R.id.recentReportDate;
            TextView savedAtText = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportDate);
            if (savedAtText != null) {
                id = R.id.recentReportDelete;
                ImageView editButton = (ImageView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportDelete);
                if (editButton != null) {
                    id = R.id.recentReportEntries;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportEntries);
                    if (subtitle != null) {
                        id = R.id.recentReportProgressBar;
                        ProgressBar recentReportProgressBar = (ProgressBar) ViewBindings.findChildViewById(inflatedView, R.id.recentReportProgressBar);
                        if (recentReportProgressBar != null) {
                            id = R.id.recentReportProgressLabel;
                            TextView recentReportProgressLabel = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportProgressLabel);
                            if (recentReportProgressLabel != null) {
                                id = R.id.recentReportProgressPct;
                                TextView recentReportProgressPct = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportProgressPct);
                                if (recentReportProgressPct != null) {
                                    id = R.id.recentReportProgressRow;
                                    LinearLayout recentReportProgressRow = (LinearLayout) ViewBindings.findChildViewById(inflatedView, R.id.recentReportProgressRow);
                                    if (recentReportProgressRow != null) {
                                        id = R.id.recentReportStatus;
                                        TextView statusChip = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportStatus);
                                        if (statusChip != null) {
                                            id = R.id.recentReportTitle;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportTitle);
                                            if (titleText != null) {
                                                id = R.id.recentReportType;
                                                TextView recentReportType = (TextView) ViewBindings.findChildViewById(inflatedView, R.id.recentReportType);
                                                if (recentReportType != null) {
                                                    // Only reached when all eleven children were found;
                                                    // the root is cast to LinearLayout, so the layout's
                                                    // root must be one.
                                                    DateFieldBinding binding = new DateFieldBinding((LinearLayout) inflatedView, deleteButton, savedAtText, editButton, subtitle, recentReportProgressBar, recentReportProgressLabel, recentReportProgressPct, recentReportProgressRow, statusChip, titleText, recentReportType);
                                                    return new LinearItemViewHolder(this, binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child is missing; getResourceName turns the numeric id
        // into its resource name for the message.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
