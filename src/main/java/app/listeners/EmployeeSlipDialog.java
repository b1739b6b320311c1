/*
 * Builds and shows a bottom sheet that presents one employee slip, with helpers for the loader and
 * for enabling the action buttons. showEmployeeSlip inflates the slip layout, finds every required
 * child view, fills the texts from an EmployeeSlipModel, picks a five-color palette from the
 * slip's theme and paints texts, icons and backgrounds with it. It then adds one row per InfoRow,
 * with dividers between rows, and wires the close and action buttons. Last, it stores the sheet in
 * the shared currentDialog field and shows it. The action listeners receive a FiveViewRowBinding
 * of the root and four buttons, the type setButtonsEnabled works on.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.DialogClickListener2;
import com.my.carocushion.Utils.DialogDismissListener;
import com.my.carocushion.Utils.DialogShowListener;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.widgets.EmployeeSlipStampView;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.drawable.ColorDrawable;

import java.util.List;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class EmployeeSlipDialog {

    /**
     * Sheet most recently built by showEmployeeSlip; being static, it is shared by every activity
     * and every call. While it reports isShowing, showEmployeeSlip returns at once, so at most one
     * slip sheet is up at a time. Once that sheet is dismissed it no longer reports isShowing, so
     * the next call builds a fresh one and replaces the reference.
     */
    public static BottomSheetDialog currentDialog;

    // ── Buttons enable/disable ────────────────────────────────────────────────
    public static final void setButtonsEnabled(app.binding.FiveViewRowBinding views, boolean enabled) {
        // Turns all three controls on or off together and dims them to 60 percent opacity while
        // disabled, so they read as unavailable; passing true restores full opacity. The casts
        // require the binding's k field to hold a MaterialButton and j_2 and i to hold
        // ImageButtons, otherwise a ClassCastException is thrown before any control changes.
        MaterialButton btnViewPdf = (MaterialButton) views.k;
        ImageButton btnShare = (ImageButton) views.j_2;
        ImageButton btnDownload = (ImageButton) views.i;

        btnViewPdf.setEnabled(enabled);
        btnShare.setEnabled(enabled);
        btnDownload.setEnabled(enabled);

        float alpha = enabled ? 1f : 0.6f;
        btnViewPdf.setAlpha(alpha);
        btnShare.setAlpha(alpha);
        btnDownload.setAlpha(alpha);
    }

    // ── Loader helpers ────────────────────────────────────────────────────────
    public static final void showLoader(BaseActivity activity, AlertDialog dialog, int messageResId) {
        // The loader goes up through AppUtils first and only then are its title and message looked
        // up, so the lookups see whatever content that call installed. Both lookups tolerate null,
        // so a loader layout without these ids keeps its own texts. The title is always the shared
        // loading string and only the message follows messageResId.
        AppUtils.showLoader(activity, dialog);

        TextView title = dialog.findViewById(R.id.loader_title);
        if (title != null) title.setText(activity.getString(R.string.loading_title));

        TextView message = dialog.findViewById(R.id.loader_message);
        if (message != null) {
            message.setText(activity.getString(messageResId));
            // Setting VISIBLE makes the message show even if the layout had it hidden or gone.
            message.setVisibility(View.VISIBLE);
        }
    }

    // ── Main entry point ──────────────────────────────────────────────────────
    public static void showEmployeeSlip(final BaseActivity activity, final EmployeeSlipModel slip) {
        // While the stored sheet is still showing, the call does nothing, so repeated taps cannot
        // stack several slip sheets.
        if (currentDialog != null && currentDialog.isShowing()) return;

        // Inflated with no parent because the BottomSheetDialog becomes its container through
        // setContentView further down; the root must be a LinearLayout, since it is cast to one
        // when the binding is built.
        android.view.View rootView = android.view.LayoutInflater.from(activity).inflate(R.layout.dialog_employee_slip_details, null, false);
        // missingId always holds the id of the view currently being looked up. Each required child
        // is searched in turn, and a null result leaves the nested ifs with missingId still naming
        // that view, so the throw at the end of the method reports exactly which id is absent. For
        // example, if employeeSlipHeroBadge is missing, the message ends with that resource's full
        // name in package:id/name form.
        int missingId = R.id.employeeSlipActionsRow;
        // Lookups go through ViewBindings.findChildViewById, which returns null instead of
        // throwing when the id is absent, so the null checks below decide what happens.
        LinearLayout employeeSlipActionsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipActionsRow);

        if (employeeSlipActionsRow != null) {
            missingId = R.id.employeeSlipAmountWords;
            TextView employeeSlipAmountWords = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipAmountWords);

            if (employeeSlipAmountWords != null) {
                missingId = R.id.employeeSlipCloseBtn;
                ImageButton employeeSlipCloseBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.employeeSlipCloseBtn);

                if (employeeSlipCloseBtn != null) {
                    missingId = R.id.employeeSlipDetailsCard;
                    LinearLayout employeeSlipDetailsCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipDetailsCard);

                    if (employeeSlipDetailsCard != null) {
                        missingId = R.id.employeeSlipDetailsSectionIcon;
                        ImageView employeeSlipDetailsSectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipDetailsSectionIcon);

                        if (employeeSlipDetailsSectionIcon != null) {
                            missingId = R.id.employeeSlipDetailsSectionTitle;
                            TextView employeeSlipDetailsSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipDetailsSectionTitle);

                            if (employeeSlipDetailsSectionTitle != null) {
                                missingId = R.id.employeeSlipDisclaimer;
                                TextView employeeSlipDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipDisclaimer);

                                if (employeeSlipDisclaimer != null) {
                                    missingId = R.id.employeeSlipDownloadBtn;
                                    ImageButton employeeSlipDownloadBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.employeeSlipDownloadBtn);

                                    if (employeeSlipDownloadBtn != null) {
                                        missingId = R.id.employeeSlipEyebrow;
                                        TextView employeeSlipEyebrow = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipEyebrow);

                                        if (employeeSlipEyebrow != null) {
                                            missingId = R.id.employeeSlipHeroAmount;
                                            TextView employeeSlipHeroAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipHeroAmount);

                                            if (employeeSlipHeroAmount != null) {
                                                missingId = R.id.employeeSlipHeroBadge;
                                                TextView employeeSlipHeroBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipHeroBadge);

                                                if (employeeSlipHeroBadge != null) {
                                                    missingId = R.id.employeeSlipHeroCard;
                                                    LinearLayout employeeSlipHeroCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipHeroCard);

                                                    if (employeeSlipHeroCard != null) {
                                                        missingId = R.id.employeeSlipHeroIcon;
                                                        ImageView employeeSlipHeroIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipHeroIcon);

                                                        if (employeeSlipHeroIcon != null) {
                                                            missingId = R.id.employeeSlipHeroIconBg;
                                                            FrameLayout employeeSlipHeroIconBg = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipHeroIconBg);

                                                            if (employeeSlipHeroIconBg != null) {
                                                                missingId = R.id.employeeSlipHeroSubtitle;
                                                                TextView employeeSlipHeroSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipHeroSubtitle);

                                                                if (employeeSlipHeroSubtitle != null) {
                                                                    missingId = R.id.employeeSlipHeroTitle;
                                                                    TextView employeeSlipHeroTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipHeroTitle);

                                                                    if (employeeSlipHeroTitle != null) {
                                                                        missingId = R.id.employeeSlipInfoRows;
                                                                        LinearLayout employeeSlipInfoRows = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipInfoRows);

                                                                        if (employeeSlipInfoRows != null) {
                                                                            missingId = R.id.employeeSlipLeftSignLabel;
                                                                            TextView employeeSlipLeftSignLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipLeftSignLabel);

                                                                            if (employeeSlipLeftSignLabel != null) {
                                                                                missingId = R.id.employeeSlipLeftSignName;
                                                                                TextView employeeSlipLeftSignName = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipLeftSignName);

                                                                                if (employeeSlipLeftSignName != null) {
                                                                                    missingId = R.id.employeeSlipRightSignLabel;
                                                                                    TextView employeeSlipRightSignLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipRightSignLabel);

                                                                                    if (employeeSlipRightSignLabel != null) {
                                                                                        missingId = R.id.employeeSlipRightSignName;
                                                                                        TextView employeeSlipRightSignName = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipRightSignName);

                                                                                        if (employeeSlipRightSignName != null) {
                                                                                            missingId = R.id.employeeSlipShareBtn;
                                                                                            ImageButton employeeSlipShareBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.employeeSlipShareBtn);

                                                                                            if (employeeSlipShareBtn != null) {
                                                                                                missingId = R.id.employeeSlipSignCard;
                                                                                                LinearLayout employeeSlipSignCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipSignCard);

                                                                                                if (employeeSlipSignCard != null) {
                                                                                                    missingId = R.id.employeeSlipStamp;
                                                                                                    EmployeeSlipStampView employeeSlipStamp = (EmployeeSlipStampView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipStamp);

                                                                                                    if (employeeSlipStamp != null) {
                                                                                                        missingId = R.id.employeeSlipSummaryBox;
                                                                                                        LinearLayout employeeSlipSummaryBox = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipSummaryBox);

                                                                                                        if (employeeSlipSummaryBox != null) {
                                                                                                            missingId = R.id.employeeSlipSummaryCard;
                                                                                                            LinearLayout employeeSlipSummaryCard = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.employeeSlipSummaryCard);

                                                                                                            if (employeeSlipSummaryCard != null) {
                                                                                                                missingId = R.id.employeeSlipSummarySectionIcon;
                                                                                                                ImageView employeeSlipSummarySectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipSummarySectionIcon);

                                                                                                                if (employeeSlipSummarySectionIcon != null) {
                                                                                                                    missingId = R.id.employeeSlipSummarySectionTitle;
                                                                                                                    TextView employeeSlipSummarySectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipSummarySectionTitle);

                                                                                                                    if (employeeSlipSummarySectionTitle != null) {
                                                                                                                        missingId = R.id.employeeSlipTitle;
                                                                                                                        TextView employeeSlipTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipTitle);

                                                                                                                        if (employeeSlipTitle != null) {
                                                                                                                            missingId = R.id.employeeSlipTotalAmount;
                                                                                                                            TextView employeeSlipTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.employeeSlipTotalAmount);

                                                                                                                            if (employeeSlipTotalAmount != null) {
                                                                                                                                missingId = R.id.employeeSlipViewPdfBtn;
                                                                                                                                // Final lookup of the chain; when it fails the
                                                                                                                                // method throws right here instead of falling out of
                                                                                                                                // the nest, using the same message format as the
                                                                                                                                // throw at the end.
                                                                                                                                MaterialButton viewPdfBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.employeeSlipViewPdfBtn);

                                                                                                                                if (viewPdfBtn == null) {
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                                                                                                                                }

                                                                                                                                // View binding holder handed to the action listeners
                                                                                                                                LinearLayout dialogRoot = (LinearLayout) rootView;
                                                                                                                                // Argument order is root, close button, download
                                                                                                                                // button, share button, view-PDF button; the action
                                                                                                                                // listeners reach the buttons through this object,
                                                                                                                                // and setButtonsEnabled reads it through its k, j_2
                                                                                                                                // and i fields.
                                                                                                                                app.binding.FiveViewRowBinding binding = new app.binding.FiveViewRowBinding(dialogRoot, employeeSlipCloseBtn, employeeSlipDownloadBtn, employeeSlipShareBtn, viewPdfBtn);

                                                                                                                                viewPdfBtn.setText(R.string.employee_slip_view_pdf);
                                                                                                                                // The actions row appears only when the slip allows
                                                                                                                                // sharing. GONE, unlike INVISIBLE, removes it from
                                                                                                                                // layout, so the sheet closes up instead of leaving
                                                                                                                                // an empty gap.
                                                                                                                                int vis = slip.canShare ? View.VISIBLE : View.GONE;
                                                                                                                                employeeSlipActionsRow.setVisibility(vis);
                                                                                                                                ThemeColors colors = null;

                                                                                                                                // Each slip kind maps to five color resources in the
                                                                                                                                // same argument order. PAY and CANCEL reuse their
                                                                                                                                // main color for the last two slots, ADVANCE ends
                                                                                                                                // with the muted color, and SALARY takes its fourth
                                                                                                                                // slot from the ledger paid-text color. The fields
                                                                                                                                // read further down are primary, soft, border,
                                                                                                                                // amount and disclaimer.
                                                                                                                                switch (slip.theme) {
                                                                                                                                    case ADVANCE -> colors = new ThemeColors(
                                                                                                                                            activity.getColor(R.color.employee_slip_advance),
                                                                                                                                            activity.getColor(R.color.employee_slip_advance_soft),
                                                                                                                                            activity.getColor(R.color.employee_slip_advance_border),
                                                                                                                                            activity.getColor(R.color.employee_slip_advance),
                                                                                                                                            activity.getColor(R.color.employee_slip_muted));

                                                                                                                                    case PAY -> colors = new ThemeColors(
                                                                                                                                            activity.getColor(R.color.employee_slip_pay),
                                                                                                                                            activity.getColor(R.color.employee_slip_pay_soft),
                                                                                                                                            activity.getColor(R.color.employee_slip_pay_border),
                                                                                                                                            activity.getColor(R.color.employee_slip_pay),
                                                                                                                                            activity.getColor(R.color.employee_slip_pay));

                                                                                                                                    case SALARY -> colors = new ThemeColors(
                                                                                                                                            activity.getColor(R.color.employee_slip_salary),
                                                                                                                                            activity.getColor(R.color.employee_slip_salary_soft),
                                                                                                                                            activity.getColor(R.color.employee_slip_salary_border),
                                                                                                                                            activity.getColor(R.color.ledger_paid_text),
                                                                                                                                            activity.getColor(R.color.employee_slip_salary));

                                                                                                                                    case CANCEL -> colors = new ThemeColors(
                                                                                                                                            activity.getColor(R.color.employee_slip_cancel),
                                                                                                                                            activity.getColor(R.color.employee_slip_cancel_soft),
                                                                                                                                            activity.getColor(R.color.employee_slip_cancel_border),
                                                                                                                                            activity.getColor(R.color.employee_slip_cancel),
                                                                                                                                            activity.getColor(R.color.employee_slip_cancel));
                                                                                                                                }

                                                                                                                                // Stroke width for outlined backgrounds is 1.5 dp
                                                                                                                                // converted to pixels and truncated, then raised to
                                                                                                                                // at least 2 px. At density 1.0 this gives 1,
                                                                                                                                // clamped to 2; at 2.0 it gives 3; at 3.0 the 4.5
                                                                                                                                // truncates to 4.
                                                                                                                                int strokePx = (int) (1.5f * activity.getResources().getDisplayMetrics().density);
                                                                                                                                if (strokePx < 2) strokePx = 2;
                                                                                                                                // Hero, details and signature texts come straight
                                                                                                                                // from the slip. amountText fills both the hero
                                                                                                                                // amount and the summary total, so the two figures
                                                                                                                                // always match.
                                                                                                                                employeeSlipEyebrow.setText(slip.eyebrow);
                                                                                                                                employeeSlipHeroTitle.setText(slip.title);
                                                                                                                                employeeSlipHeroSubtitle.setText(slip.subtitle);
                                                                                                                                employeeSlipHeroAmount.setText(slip.amountText);
                                                                                                                                employeeSlipHeroBadge.setText(slip.badgeText);
                                                                                                                                // The hero icon comes from the slip as a drawable
                                                                                                                                // resource id and is tinted with the theme primary a
                                                                                                                                // few lines further down.
                                                                                                                                employeeSlipHeroIcon.setImageResource(slip.heroIconRes);
                                                                                                                                employeeSlipDetailsSectionTitle.setText(slip.detailsSectionTitle);
                                                                                                                                employeeSlipTotalAmount.setText(slip.amountText);
                                                                                                                                employeeSlipAmountWords.setText(slip.amountInWords);
                                                                                                                                employeeSlipLeftSignLabel.setText(slip.leftSignLabel);
                                                                                                                                // A sign name that is empty or only whitespace shows
                                                                                                                                // a dash instead, so the signature line never looks
                                                                                                                                // blank; the same rule applies to the right-hand
                                                                                                                                // name.
                                                                                                                                employeeSlipLeftSignName.setText(StringsKt.isBlank(slip.leftSignName) ? "—" : slip.leftSignName);
                                                                                                                                employeeSlipRightSignLabel.setText(slip.rightSignLabel);
                                                                                                                                employeeSlipRightSignName.setText(StringsKt.isBlank(slip.rightSignName) ? "—" : slip.rightSignName);
                                                                                                                                // The stamp view gets its word, the company name and
                                                                                                                                // the theme's primary color, so its accent matches
                                                                                                                                // the rest of the sheet.
                                                                                                                                employeeSlipStamp.setStampWord(slip.stampWord);
                                                                                                                                employeeSlipStamp.setCompanyName(slip.stampCompany);
                                                                                                                                // The primary color drives the eyebrow, both section
                                                                                                                                // titles, both sign names and all three section
                                                                                                                                // icons. The hero amount and summary total use the
                                                                                                                                // separate amount color, and the disclaimer uses its
                                                                                                                                // own.
                                                                                                                                int primaryColor = colors.primary;
                                                                                                                                employeeSlipStamp.setAccentColor(primaryColor);
                                                                                                                                int amountColor = colors.amount;
                                                                                                                                employeeSlipEyebrow.setTextColor(primaryColor);
                                                                                                                                employeeSlipHeroAmount.setTextColor(amountColor);
                                                                                                                                employeeSlipDetailsSectionTitle.setTextColor(primaryColor);
                                                                                                                                employeeSlipSummarySectionTitle.setTextColor(primaryColor);
                                                                                                                                employeeSlipTotalAmount.setTextColor(amountColor);
                                                                                                                                employeeSlipLeftSignName.setTextColor(primaryColor);
                                                                                                                                employeeSlipRightSignName.setTextColor(primaryColor);
                                                                                                                                employeeSlipDisclaimer.setTextColor(colors.disclaimer);
                                                                                                                                // setColorFilter tints the whole icon with the
                                                                                                                                // primary color whatever the icon's original colors
                                                                                                                                // were.
                                                                                                                                employeeSlipHeroIcon.setColorFilter(primaryColor);
                                                                                                                                employeeSlipDetailsSectionIcon.setColorFilter(primaryColor);
                                                                                                                                employeeSlipSummarySectionIcon.setColorFilter(primaryColor);
                                                                                                                                Drawable heroCardBackground = employeeSlipHeroCard.getBackground();
                                                                                                                                // The fill is chosen by ordinal, so reordering the
                                                                                                                                // SlipKind constants changes which kinds get the
                                                                                                                                // soft fill.
                                                                                                                                int kindOrdinal = slip.theme.ordinal();
                                                                                                                                // Only the kinds at ordinal 1 and 3 fill the hero card with the soft color
                                                                                                                                int fill = (kindOrdinal == 1 || kindOrdinal == 3) ? colors.soft : -1;
                                                                                                                                // -1 as an ARGB int is 0xFFFFFFFF, opaque white, so
                                                                                                                                // the other kinds get a white card; every kind gets
                                                                                                                                // the theme border as a stroke of strokePx.
                                                                                                                                setGradientColorAndStroke(heroCardBackground, fill, colors.border, strokePx);
                                                                                                                                // The circle color is 30 percent primary blended
                                                                                                                                // into white, a lighter tint of the theme. Each
                                                                                                                                // channel is 0.7 × 255 plus 0.3 × the primary
                                                                                                                                // channel, truncated. With a pure blue primary (0,
                                                                                                                                // 0, 255) this gives about (178, 178, 255).
                                                                                                                                int softIconBg = ColorUtils.blendARGB(-1, primaryColor, 0.3f);
                                                                                                                                // A new oval drawable is built here rather than
                                                                                                                                // recoloring the existing background, and it
                                                                                                                                // replaces whatever background the layout gave the
                                                                                                                                // frame.
                                                                                                                                GradientDrawable softCircle = new GradientDrawable();
                                                                                                                                softCircle.setShape(GradientDrawable.OVAL);
                                                                                                                                softCircle.setColor(softIconBg);
                                                                                                                                employeeSlipHeroIconBg.setBackground(softCircle);
                                                                                                                                // The summary box takes the soft color and the
                                                                                                                                // view-PDF button the primary; either call leaves
                                                                                                                                // its view unchanged when the background is not a
                                                                                                                                // GradientDrawable.
                                                                                                                                setGradientColor(employeeSlipSummaryBox.getBackground(), colors.soft);
                                                                                                                                setGradientColor(viewPdfBtn.getBackground(), primaryColor);
                                                                                                                                // Share and download are drawn as outlined buttons
                                                                                                                                // with a white fill and a primary stroke of
                                                                                                                                // strokePx.
                                                                                                                                setGradientColorAndStroke(employeeSlipShareBtn.getBackground(), -1, primaryColor, strokePx);
                                                                                                                                setGradientColorAndStroke(employeeSlipDownloadBtn.getBackground(), -1, primaryColor, strokePx);
                                                                                                                                // The icons get the same primary tint as their
                                                                                                                                // strokes, so outline and glyph match.
                                                                                                                                employeeSlipShareBtn.setImageTintList(ColorStateList.valueOf(primaryColor));
                                                                                                                                employeeSlipDownloadBtn.setImageTintList(ColorStateList.valueOf(primaryColor));
                                                                                                                                // Salary slips use the attendance-present background
                                                                                                                                // with paid-text colored badge text. Every other
                                                                                                                                // kind gets a solid primary badge with white text
                                                                                                                                // (-1).
                                                                                                                                if (slip.theme == SlipKind.SALARY) {
                                                                                                                                    setGradientColor(employeeSlipHeroBadge.getBackground(), activity.getColor(R.color.employee_att_present_bg));
                                                                                                                                    employeeSlipHeroBadge.setTextColor(activity.getColor(R.color.ledger_paid_text));
                                                                                                                                } else {
                                                                                                                                    setGradientColor(employeeSlipHeroBadge.getBackground(), primaryColor);
                                                                                                                                    employeeSlipHeroBadge.setTextColor(-1);
                                                                                                                                }

                                                                                                                                // Info rows, separated by dividers
                                                                                                                                List<InfoRow> rows = slip.rows;

                                                                                                                                // Clears any children the layout declares before
                                                                                                                                // rows are added, so the container holds only this
                                                                                                                                // slip's rows and dividers.
                                                                                                                                employeeSlipInfoRows.removeAllViews();
                                                                                                                                LayoutInflater inflater = LayoutInflater.from(activity);
                                                                                                                                // index is raised at the top of each pass, so inside
                                                                                                                                // the body index - 1 is the current row's zero-based
                                                                                                                                // position.
                                                                                                                                int index = 0;

                                                                                                                                for (Object row : rows) {
                                                                                                                                    index++;
                                                                                                                                    InfoRow info = (InfoRow) row;
                                                                                                                                    // Inflating with the container as parent but
                                                                                                                                    // attachToRoot false gives the row LinearLayout
                                                                                                                                    // layout params without adding it; it is added only
                                                                                                                                    // after its views are filled.
                                                                                                                                    View itemView = inflater.inflate(R.layout.item_employee_slip_info_row, employeeSlipInfoRows, false);
                                                                                                                                    // Rows use the same missing-id tracking as the
                                                                                                                                    // sheet: each row must contain the icon, label and
                                                                                                                                    // value views. If one is absent, the pass falls
                                                                                                                                    // through to the throw after the nested ifs, naming
                                                                                                                                    // the id that failed. A complete row ends with
                                                                                                                                    // continue, which skips that throw.
                                                                                                                                    int missingRowId = R.id.slipInfoIcon;
                                                                                                                                    ImageView slipInfoIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.slipInfoIcon);

                                                                                                                                    if (slipInfoIcon != null) {
                                                                                                                                        missingRowId = R.id.slipInfoLabel;
                                                                                                                                        TextView slipInfoLabel = (TextView) ViewBindings.findChildViewById(itemView, R.id.slipInfoLabel);

                                                                                                                                        if (slipInfoLabel != null) {
                                                                                                                                            missingRowId = R.id.slipInfoValue;
                                                                                                                                            TextView slipInfoValue = (TextView) ViewBindings.findChildViewById(itemView, R.id.slipInfoValue);

                                                                                                                                            if (slipInfoValue != null) {
                                                                                                                                                // The row layout's root must be a LinearLayout for
                                                                                                                                                // this cast to succeed.
                                                                                                                                                LinearLayout root = (LinearLayout) itemView;
                                                                                                                                                slipInfoIcon.setImageResource(info.iconRes);
                                                                                                                                                // Row icons are tinted with the theme primary, like
                                                                                                                                                // the section icons.
                                                                                                                                                slipInfoIcon.setColorFilter(primaryColor);
                                                                                                                                                slipInfoLabel.setText(info.label);
                                                                                                                                                slipInfoValue.setText(info.value);
                                                                                                                                                employeeSlipInfoRows.addView(root);

                                                                                                                                                // A divider follows every row except the last. With
                                                                                                                                                // three rows the last index is 2, so dividers follow
                                                                                                                                                // positions 0 and 1 and none follows 2. An empty
                                                                                                                                                // list adds nothing, and a single row gets no
                                                                                                                                                // divider because 0 is not below 0.
                                                                                                                                                if (index - 1 < CollectionsKt.getLastIndex(rows)) {
                                                                                                                                                    View divider = new View(activity);
                                                                                                                                                    // Divider height is 1 dp in pixels, truncated, then
                                                                                                                                                    // clamped to at least 1 px. On a 0.75 density screen
                                                                                                                                                    // the truncated 0 still becomes a one-pixel line.
                                                                                                                                                    int dividerHeight = (int) (1 * divider.getResources().getDisplayMetrics().density);
                                                                                                                                                    if (dividerHeight < 1) dividerHeight = 1;
                                                                                                                                                    // Width -1 is MATCH_PARENT, so the divider spans the
                                                                                                                                                    // full container.
                                                                                                                                                    LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(-1, dividerHeight);
                                                                                                                                                    divider.setLayoutParams(dp);
                                                                                                                                                    divider.setBackgroundColor(activity.getColor(R.color.employee_slip_card_border));
                                                                                                                                                    employeeSlipInfoRows.addView(divider);
                                                                                                                                                }
                                                                                                                                                continue;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    // Reached only when one of the row's three lookups
                                                                                                                                    // returned null; missingRowId names that view.
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingRowId)));
                                                                                                                                }

                                                                                                                                // The sheet is built only after all content and
                                                                                                                                // colors are in place, so it never shows
                                                                                                                                // half-filled.
                                                                                                                                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                                                                                                                                dialog.setContentView(rootView);
                                                                                                                                Window window = dialog.getWindow();

                                                                                                                                // Color 0 is fully transparent, so only the layout's
                                                                                                                                // own backgrounds are visible around the content; a
                                                                                                                                // null window is simply skipped.
                                                                                                                                if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                                                // Both listeners are attached before show() is
                                                                                                                                // called, so the show callback fires for this
                                                                                                                                // showing.
                                                                                                                                dialog.setOnShowListener(new DialogShowListener(dialog, activity, 2));
                                                                                                                                dialog.setOnDismissListener(new DialogDismissListener(dialog, 1));
                                                                                                                                // The close button gets its own listener bound to
                                                                                                                                // this sheet.
                                                                                                                                employeeSlipCloseBtn.setOnClickListener(new DialogClickListener2(dialog, 25));
                                                                                                                                // The three action buttons share SlipActionListener,
                                                                                                                                // each given the activity, slip and binding plus a
                                                                                                                                // distinct code: 0 for view PDF, 1 for share, 2 for
                                                                                                                                // download.
                                                                                                                                viewPdfBtn.setOnClickListener(new SlipActionListener(activity, slip, binding, 0));
                                                                                                                                employeeSlipShareBtn.setOnClickListener(new SlipActionListener(activity, slip, binding, 1));
                                                                                                                                employeeSlipDownloadBtn.setOnClickListener(new SlipActionListener(activity, slip, binding, 2));
                                                                                                                                // Stored before show() so that a second call made
                                                                                                                                // while this sheet is up hits the early return at
                                                                                                                                // the top of the method.
                                                                                                                                currentDialog = dialog;
                                                                                                                                dialog.show();

                                                                                                                                return;
                                                                                                                            }

                                                                                                                            missingId = R.id.employeeSlipTotalAmount;
                                                                                                                        }
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = R.id.employeeSlipSummarySectionIcon;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = R.id.employeeSlipStamp;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.employeeSlipInfoRows;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.employeeSlipHeroTitle;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.employeeSlipHeroSubtitle;
                                                                }
                                                            } else {
                                                                missingId = R.id.employeeSlipHeroIconBg;
                                                            }
                                                        } else {
                                                            missingId = R.id.employeeSlipHeroIcon;
                                                        }
                                                    } else {
                                                        missingId = R.id.employeeSlipHeroCard;
                                                    }
                                                } else {
                                                    missingId = R.id.employeeSlipHeroBadge;
                                                }
                                            } else {
                                                missingId = R.id.employeeSlipHeroAmount;
                                            }
                                        } else {
                                            missingId = R.id.employeeSlipEyebrow;
                                        }
                                    } else {
                                        missingId = R.id.employeeSlipDownloadBtn;
                                    }
                                } else {
                                    missingId = R.id.employeeSlipDisclaimer;
                                }
                            } else {
                                missingId = R.id.employeeSlipDetailsSectionTitle;
                            }
                        } else {
                            missingId = R.id.employeeSlipDetailsSectionIcon;
                        }
                    } else {
                        missingId = R.id.employeeSlipDetailsCard;
                    }
                } else {
                    missingId = R.id.employeeSlipCloseBtn;
                }
            } else {
                missingId = R.id.employeeSlipAmountWords;
            }
        } else {
            missingId = R.id.employeeSlipActionsRow;
        }

        // Reached only when a lookup in the nest returned null; missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // ── Gradient helpers ──────────────────────────────────────────────────────
    public static void setGradientColor(Drawable drawable, int color) {
        // mutate() comes first so that recoloring this view's background does not change other
        // drawables loaded from the same resource. A null drawable, or one that is not a
        // GradientDrawable, is left untouched without error.
        if ((drawable != null ? drawable.mutate() : null) instanceof GradientDrawable gd) {
            gd.setColor(color);
        }
    }

    /**
     * Same as setGradientColor but also sets an outline of strokePx pixels in strokeColor; the
     * fill and the stroke are set on the same mutated drawable.
     */
    public static void setGradientColorAndStroke(Drawable drawable, int color, int strokeColor, int strokePx) {
        // Returns without change for null or non-gradient backgrounds, so callers need not check
        // the background type.
        if (!((drawable != null ? drawable.mutate() : null) instanceof GradientDrawable gd)) return;

        gd.setColor(color);
        gd.setStroke(strokePx, strokeColor);
    }
}
