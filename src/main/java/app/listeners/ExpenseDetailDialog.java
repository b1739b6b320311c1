/*
 * Builds and shows a bottom-sheet summary of one ledger entry. The sheet shows a scope badge,
 * category, direction, signed amount, date, running balance, optional people and invoice rows, and
 * a description section. Each show() call inflates a fresh layout and fills it. Most rows go
 * through bindDetailRow, which styles them from a bit mask. The description comes from one of five
 * branches: customer payment, employee payment, empty, plain note, or generic parsing via
 * PaymentDescriptionParser. The instance keeps the last sheet in dialog so a second show() while
 * it is visible does nothing, and canEdit, changeable through setCanManage, decides whether the
 * next sheet offers edit and delete.
 */
package app.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.carocushion.R;
import com.my.carocushion.Utils.ClickActionListener;
import com.my.carocushion.Utils.DetailLine;
import com.my.carocushion.Utils.DialogClickListener2;
import com.my.carocushion.Utils.DialogShowListener;
import com.my.carocushion.Utils.DismissDispatcher;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.Utils.PaymentDescriptionParser;
import com.my.carocushion.Utils.SummaryResult;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.ui.BaseActivity;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import android.graphics.drawable.ColorDrawable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;

public final class ExpenseDetailDialog {
    /**
     * The sheet from the most recent show(). It is assigned only after that sheet is shown, and
     * show() reads it first to refuse opening a second sheet while this one is visible.
     */
    public BottomSheetDialog dialog;
    /**
     * Replaced at the start of every show(), before any view is built, so it always holds the
     * entry of the latest call.
     */
    public ExpenseEntryItem entry;
    public final BaseActivity activity;
    /**
     * Not final: it is read once per show() when deciding the actions row, so changing it never
     * alters a sheet already on screen.
     */
    public boolean canEdit;
    public final Function1<ExpenseEntryItem, kotlin.Unit> editCallback;
    public final Function1<ExpenseEntryItem, kotlin.Unit> deleteCallback;
    /**
     * Used for the headline amount, the balance row and the employee salary lines, so all money in
     * the sheet shares one currency style.
     */
    public final NumberFormat amountFormat;
    /**
     * Fixed US locale and a year-month-day pattern, so parsing stored entry dates does not depend
     * on the device's language settings.
     */
    public final SimpleDateFormat isoDateFormat;
    /**
     * Uses the device's default locale, so the month abbreviation in the date row follows the
     * user's language.
     */
    public final SimpleDateFormat displayDateFormat;

    public ExpenseDetailDialog(BaseActivity activity, boolean canEdit, Function1<ExpenseEntryItem, kotlin.Unit> editCallback, Function1<ExpenseEntryItem, kotlin.Unit> deleteCallback) {
        this.activity = activity;
        this.canEdit = canEdit;
        this.editCallback = editCallback;
        this.deleteCallback = deleteCallback;
        // Indian English currency formatting. Callers add the plus or minus sign themselves
        // instead of relying on the format's own negative pattern.
        this.amountFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    /**
     * Fills one detail row. Bit 0x10 of the mask makes the value bold,
     * bit 0x20 replaces the given color with the default title color.
     */
    public static void bindDetailRow(ExpenseDetailDialog owner, View rowView, int icon, int labelRes, String value,
            int colorRes, int defaultsMask) {
        // 1 is the bold style and 0 is normal. For example, a mask of 48 (0x30) sets both bits:
        // bold text in the title color, while colorRes is ignored. A mask of 16 gives bold text in
        // colorRes, and 32 gives normal text in the title color.
        int style = (defaultsMask & 0x10) != 0 ? 1 : 0;
        // When bit 0x20 is set, colorRes is never read, which is why callers using masks 32 or 48
        // pass 0 as the color.
        int color = (defaultsMask & 0x20) != 0 ? R.color.brand_title_text : colorRes;
        ((ImageView) rowView.findViewById(R.id.expenseDetailRowIcon)).setImageResource(icon);
        ((TextView) rowView.findViewById(R.id.expenseDetailRowLabel)).setText(labelRes);
        TextView valueView = (TextView) rowView.findViewById(R.id.expenseDetailRowValue);
        valueView.setText(value);
        valueView.setTextColor(owner.activity.getColor(color));
        // Reapplying the current typeface with an explicit style keeps the font family. Passing 0
        // also clears any bold left from the layout.
        valueView.setTypeface(valueView.getTypeface(), style);
    }

    public final void show(ExpenseEntryItem entry) {
        // A sheet that was never created or is already dismissed passes this guard. Only a sheet
        // currently visible blocks a new one.
        Dialog shown = this.dialog;
        if (shown != null && shown.isShowing()) {
            return;
        }
        this.entry = entry;
        BaseActivity activity = this.activity;
        // Inflated with no parent; it becomes the sheet's content view further down.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_expense_detail, null);
        // The comparison is exact and case-sensitive. Any other direction, including null, is
        // treated as money out.
        boolean isCredit = Intrinsics.areEqual(entry.getDirection(), "credit");
        String scope = entry.getScope();
        // Scope checks ignore case, and a null scope matches neither personal nor company.
        boolean isCompanyScope = scope != null && scope.equalsIgnoreCase("company");
        String scope1 = entry.getScope();
        boolean isPersonalScope = scope1 != null && scope1.equalsIgnoreCase("personal");
        LinearLayout scopeBadge = (LinearLayout) view.findViewById(R.id.expenseDetailScopeBadge);
        ImageView scopeIcon = (ImageView) view.findViewById(R.id.expenseDetailScopeIcon);
        TextView scopeLabel = (TextView) view.findViewById(R.id.expenseDetailScopeLabel);
        // One string cannot match both scopes, so at most one badge style applies. Visibility 0 is
        // VISIBLE and 8 is GONE.
        if (isPersonalScope) {
            scopeBadge.setVisibility(0);
            scopeIcon.setImageResource(R.drawable.ic_person_24);
            scopeIcon.setColorFilter(activity.getColor(R.color.seat_stock_red));
            scopeLabel.setText(activity.getString(R.string.expense_scope_personal));
            scopeLabel.setTextColor(activity.getColor(R.color.seat_stock_red));
            scopeBadge.setBackgroundResource(R.drawable.seat_status_pill_red);
        } else if (isCompanyScope) {
            scopeBadge.setVisibility(0);
            scopeIcon.setImageResource(R.drawable.ic_company_building_24);
            scopeIcon.setColorFilter(activity.getColor(R.color.seat_stock_green));
            scopeLabel.setText(activity.getString(R.string.expense_scope_company));
            scopeLabel.setTextColor(activity.getColor(R.color.seat_stock_green));
            scopeBadge.setBackgroundResource(R.drawable.seat_status_pill_green);
        } else {
            // An unknown or missing scope removes the badge from the layout entirely rather than
            // leaving an empty space.
            scopeBadge.setVisibility(8);
        }

        TextView categoryView = (TextView) view.findViewById(R.id.expenseDetailCategory);
        String categoryLabel = entry.getCategoryLabel();
        // A server-supplied label is used as it is, even when empty. The raw category is only
        // reformatted when no label exists at all.
        if (categoryLabel == null) {
            String category = entry.getCategory();
            if (category != null && !StringsKt.isBlank(category)) {
                // Turn a raw key like "other_income" into "Other income"
                categoryLabel = StringsKt.replace(category, '_', ' ', false);
                if (categoryLabel.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = categoryLabel.charAt(0);
                    String firstText;
                    // Only a lowercase first character is title-cased, using the default locale.
                    // Digits or an already capital letter are kept, and the rest of the string is
                    // never changed.
                    if (Character.isLowerCase(first)) {
                        Locale locale = Locale.getDefault();
                        firstText = CharsKt.titlecase(first, locale);
                    } else {
                        firstText = String.valueOf(first);
                    }
                    StringBuilder withFirst = builder.append((Object) firstText);
                    String rest = categoryLabel.substring(1);
                    categoryLabel = withFirst.append(rest).toString();
                }
            } else {
                // A null or blank category leaves the category text empty.
                categoryLabel = "";
            }
        }
        categoryView.setText(categoryLabel);

        TextView directionView = (TextView) view.findViewById(R.id.expenseDetailDirection);
        String directionLabel = entry.getDirectionLabel();
        // Falls back to a localized money-in or money-out string chosen by the direction, never by
        // the sign of the amount.
        if (directionLabel == null) {
            if (isCredit) {
                directionLabel = activity.getString(R.string.expense_money_in);
            } else {
                directionLabel = activity.getString(R.string.expense_money_out);
            }
        }
        directionView.setText(directionLabel);

        Double amount = entry.getAmount();
        // A missing amount is shown as zero rather than hiding the headline.
        double amountValue = amount != null ? amount.doubleValue() : 0.0;
        NumberFormat amountFormat = this.amountFormat;
        String amountText = amountFormat.format(amountValue);
        TextView amountView = (TextView) view.findViewById(R.id.expenseDetailAmount);
        // The sign comes only from the direction. For example, a credit of 1500.0 becomes "+"
        // followed by the formatted currency text, and the same amount as a debit gets "-".
        amountView.setText(isCredit ? "+" + amountText : "-" + amountText);
        // Kept in a local because the balance row below reuses the same debit color.
        int debitColor = R.color.ledger_debit_text;
        amountView.setTextColor(activity.getColor(isCredit ? R.color.ledger_credit_text : R.color.ledger_debit_text));
        ((FrameLayout) view.findViewById(R.id.expenseDetailIconWrap))
                .setBackgroundResource(isCredit ? R.drawable.ledger_stat_icon_circle_green
                : R.drawable.ledger_stat_icon_circle_red);
        ((TextView) view.findViewById(R.id.expenseDetailIconSymbol))
                .setTextColor(activity.getColor(isCredit ? R.color.ledger_credit_text : R.color.ledger_debit_text));

        View dateRow = view.findViewById(R.id.expenseDetailDateRow);
        String entryDate = entry.getEntryDate();
        // A null or blank date leaves an empty value but keeps the date row visible.
        if (entryDate != null && !StringsKt.isBlank(entryDate)) {
            try {
                DateFormat displayFormat = this.displayDateFormat;
                // parse() reads a date from the start of the string, so text after a valid
                // year-month-day prefix is ignored. Text that cannot be parsed throws and is
                // caught below.
                Date date = isoDateFormat.parse(entryDate);
                String formatted = displayFormat.format(date);
                entryDate = formatted;
            } catch (Exception ignored) {
                // an unparsable date is shown as it came
            }
        } else {
            entryDate = "";
        }
        // Mask 48 makes the date bold in the title color; the color argument 0 is never read.
        bindDetailRow(this, dateRow, R.drawable.ic_ms_calendar_month_16, R.string.expense_date, entryDate, 0, 48);

        Double runningBalance = entry.getRunningBalance();
        double balance;
        if (runningBalance != null) {
            // A null running balance counts as zero, which shows as an unsigned amount in the
            // title color.
            balance = runningBalance;
        } else {
            balance = 0.0;
        }
        View balanceRow = view.findViewById(R.id.expenseDetailBalanceRow);
        // The absolute value is formatted and the sign added by hand. For example, -250.0 becomes
        // "-" plus the formatted 250.0, and exactly 0.0 gets no sign.
        String balanceText = amountFormat.format(Math.abs(balance));
        if (balance > 0.0) {
            balanceText = "+" + balanceText;
        } else if (balance < 0.0) {
            balanceText = "-" + balanceText;
        }
        // Mask 16 only makes the text bold, so the color picked here is applied: credit color
        // above zero, title color at zero, debit color below zero.
        bindDetailRow(this, balanceRow, R.drawable.ic_ms_account_balance_wallet_24, R.string.expense_balance_label,
                balanceText,
                balance > 0.0 ? R.color.ledger_credit_text : !(balance < 0.0) ? R.color.brand_title_text : debitColor,
                16);

        String createdByName = entry.getCreatedByName();
        String createdBy;
        if (createdByName != null) {
            // Names are trimmed first, so a whitespace-only name counts as blank and hides the
            // row.
            createdBy = StringsKt.trim(createdByName).toString();
        } else {
            createdBy = null;
        }
        if (createdBy == null) {
            createdBy = "";
        }
        boolean createdByBlank = StringsKt.isBlank(createdBy);
        View createdByDivider = view.findViewById(R.id.expenseDetailCreatedByDivider);
        // The divider and the row are toggled together so a hidden row never leaves a stray
        // separator.
        createdByDivider.setVisibility(!createdByBlank ? 0 : 8);
        View createdByRow = view.findViewById(R.id.expenseDetailCreatedByRow);
        createdByRow.setVisibility(!createdByBlank ? 0 : 8);
        if (!createdByBlank) {
            View row = view.findViewById(R.id.expenseDetailCreatedByRow);
            // Mask 32 gives normal weight in the title color, unlike the bold people rows further
            // down.
            bindDetailRow(this, row, R.drawable.ic_person_24, R.string.expense_created_by, createdBy, 0, 32);
        }

        String usedByName = entry.getUsedByName();
        String usedBy;
        if (usedByName != null) {
            usedBy = StringsKt.trim(usedByName).toString();
        } else {
            usedBy = null;
        }
        if (usedBy == null) {
            usedBy = "";
        }
        String receivedByName = entry.getReceivedByName();
        String receivedBy;
        if (receivedByName != null) {
            receivedBy = StringsKt.trim(receivedByName).toString();
        } else {
            receivedBy = null;
        }
        if (receivedBy == null) {
            receivedBy = "";
        }
        // Any employee payment id, whatever its value, marks the entry as an employee payment for
        // the row decisions below.
        boolean isEmployeeContext = entry.getEmployeePaymentId() != null;
        boolean isIncomeDirection;
        // Money in, a non-blank receiver, or a category of self_sale or other_income (ignoring
        // case) all make this an income-style entry. The category checks run only for a debit with
        // no receiver. For example, a debit with a blank receiver and category "SELF_SALE" is
        // still treated as income.
        if (!isCredit && StringsKt.isBlank(receivedBy)) {
            String category = entry.getCategory();
            if (category == null || !category.equalsIgnoreCase("self_sale")) {
                String category1 = entry.getCategory();
                if (category1 == null || !category1.equalsIgnoreCase("other_income")) {
                    isIncomeDirection = false;
                } else {
                    isIncomeDirection = true;
                }
            } else {
                isIncomeDirection = true;
            }
        } else {
            isIncomeDirection = true;
        }
        boolean showsPayer;
        // Checked only for non-income entries. A payer is shown when a used-by name exists, the
        // entry is an employee payment, the category is personal_expense, company_expense or
        // purchase, or the scope is personal. For example, a debit with no names, category "rent"
        // and company scope shows no payer.
        if (!isIncomeDirection) {
            if (StringsKt.isBlank(usedBy) && !isEmployeeContext) {
                String category = entry.getCategory();
                if (category == null || !category.equalsIgnoreCase("personal_expense")) {
                    String category1 = entry.getCategory();
                    if (category1 == null || !category1.equalsIgnoreCase("company_expense")) {
                        String category2 = entry.getCategory();
                        if ((category2 == null || !category2.equalsIgnoreCase("purchase")) && !isPersonalScope) {
                            showsPayer = false;
                        } else {
                            showsPayer = true;
                        }
                    } else {
                        showsPayer = true;
                    }
                } else {
                    showsPayer = true;
                }
            } else {
                showsPayer = true;
            }
        } else {
            showsPayer = false;
        }
        boolean showPaidByRow;
        // The row is shown exactly when the entry is income-style or has a payer, so a plain
        // company debit with no names hides it.
        if (!isIncomeDirection && !showsPayer) {
            showPaidByRow = false;
        } else {
            showPaidByRow = true;
        }
        View paidByDivider = view.findViewById(R.id.expenseDetailPaidByDivider);
        paidByDivider.setVisibility(showPaidByRow ? 0 : 8);
        View paidByRow = view.findViewById(R.id.expenseDetailPaidByRow);
        paidByRow.setVisibility(showPaidByRow ? 0 : 8);
        if (showPaidByRow) {
            if (isIncomeDirection) {
                View row = view.findViewById(R.id.expenseDetailPaidByRow);
                // When income was decided by category alone, the receiver is blank and a localized
                // placeholder is shown instead of an empty value.
                if (StringsKt.isBlank(receivedBy)) {
                    receivedBy = activity.getString(R.string.expense_used_by_unknown);
                }
                bindDetailRow(this, row, R.drawable.ic_person_24, R.string.expense_received_by, receivedBy, 0, 48);
            } else {
                int paidByLabel;
                // Personal scope, whether taken from the flag or from re-reading the scope, or a
                // personal_expense category switches the label from "paid by" to "used by". Every
                // other payer entry uses "paid by".
                if (!isPersonalScope) {
                    String scope2 = entry.getScope();
                    if (scope2 == null || !scope2.equalsIgnoreCase("personal")) {
                        String category = entry.getCategory();
                        if (category == null || !category.equalsIgnoreCase("personal_expense")) {
                            paidByLabel = R.string.expense_paid_by;
                        } else {
                            paidByLabel = R.string.expense_used_by;
                        }
                    } else {
                        paidByLabel = R.string.expense_used_by;
                    }
                } else {
                    paidByLabel = R.string.expense_used_by;
                }
                View row = view.findViewById(R.id.expenseDetailPaidByRow);
                // Blank used-by names fall back to the same placeholder string the receiver row
                // uses.
                if (StringsKt.isBlank(usedBy)) {
                    usedBy = activity.getString(R.string.expense_used_by_unknown);
                }
                bindDetailRow(this, row, R.drawable.ic_person_24, paidByLabel, usedBy, 0, 48);
            }
        }

        String invoiceNumbers = entry.displayInvoiceNumbers();
        // A blank invoice string hides both the invoice divider and the invoice row.
        boolean invoiceBlank = StringsKt.isBlank(invoiceNumbers);
        View invoiceDivider = view.findViewById(R.id.expenseDetailInvoiceDivider);
        invoiceDivider.setVisibility(!invoiceBlank ? 0 : 8);
        View invoiceRow = view.findViewById(R.id.expenseDetailInvoiceRow);
        invoiceRow.setVisibility(!invoiceBlank ? 0 : 8);
        if (!invoiceBlank) {
            View row = view.findViewById(R.id.expenseDetailInvoiceRow);
            bindDetailRow(this, row, R.drawable.ic_ledger_receipt_24, R.string.expense_detail_invoice, invoiceNumbers, 0, 48);
        }

        View descriptionSection = view.findViewById(R.id.expenseDetailDescriptionSection);
        TextView descriptionTitle = (TextView) view.findViewById(R.id.expenseDetailDescriptionTitle);
        LinearLayout descriptionLines = (LinearLayout) view.findViewById(R.id.expenseDetailDescriptionLines);
        TextView descriptionEmpty = (TextView) view.findViewById(R.id.expenseDetailDescriptionEmpty);
        Set paymentModes = PaymentDescriptionParser.paymentModes;
        // These labels are fetched once and passed to the parser, so parsed lines carry exactly
        // these strings. The employee branch later finds and filters lines by comparing labels
        // with employeeLabel and notesLabel, which only works because the same strings are shared.
        String customerLabel = activity.getString(R.string.expense_detail_customer);
        String employeeLabel = activity.getString(R.string.expense_detail_employee);
        String salaryTotalLabel = activity.getString(R.string.expense_detail_salary_total);
        String cashPaidLabel = activity.getString(R.string.expense_detail_cash_paid);
        String advanceAdjustedLabel = activity.getString(R.string.employee_slip_label_advance_adjusted);
        String paymentNoLabel = activity.getString(R.string.expense_detail_payment_no);
        String paymentModeLabel = activity.getString(R.string.expense_detail_payment_mode);
        String notesLabel = activity.getString(R.string.expense_detail_notes);
        String rawDescription = entry.getDescription();
        String description;
        if (rawDescription != null) {
            description = StringsKt.trim(rawDescription).toString();
        } else {
            description = null;
        }
        if (description == null) {
            // A null description becomes empty, so every branch below can treat it as a non-null
            // string.
            description = "";
        }
        String rawPaymentNumber = entry.getPaymentNumber();
        String paymentNumber;
        // A payment number that is missing or blank after trimming becomes null, so the parser and
        // the checks below only ever see a real number.
        if (rawPaymentNumber == null || (paymentNumber = StringsKt.trim(rawPaymentNumber).toString()) == null
                || paymentNumber.length() <= 0) {
            paymentNumber = null;
        }
        Integer retailerPaymentId = entry.getRetailerPaymentId();
        SummaryResult detailsResult;
        // Each branch in this block sets detailsResult and leaves with break build. Only the
        // customer-payment case falls through to the code after the inner ifs. That case is chosen
        // when a retailer payment id exists, or when the description starts with "Customer Payment
        // Received" regardless of case.
        build: {
            if (retailerPaymentId == null) {
                if (!StringsKt.startsWith(description, "Customer Payment Received", true)) {
                    if (entry.getEmployeePaymentId() != null) {
                        String categoryLabel1 = entry.getCategoryLabel();
                        boolean isAdvanceOnly;
                        // An entry counts as advance-only when its category label mentions
                        // "advance" but not "salary", ignoring case. For example, "Advance" is
                        // advance-only, while "Salary advance" is not.
                        if (categoryLabel1 != null && StringsKt.contains(categoryLabel1, "advance", true)) {
                            String categoryLabel2 = entry.getCategoryLabel();
                            if (categoryLabel2 == null || !StringsKt.contains(categoryLabel2, "salary", true)) {
                                isAdvanceOnly = true;
                            } else {
                                isAdvanceOnly = false;
                            }
                        } else {
                            isAdvanceOnly = false;
                        }
                        // For advance-only entries this parsed result is shown unchanged. For
                        // salary entries it is the starting point that may be rebuilt below.
                        detailsResult = PaymentDescriptionParser.parseDetails(description, paymentNumber, employeeLabel,
                                paymentNoLabel, paymentModeLabel, notesLabel, true, !isAdvanceOnly);
                        Iterable<DetailLine> parsedLines = detailsResult.lines;
                        if (!isAdvanceOnly) {
                            Double employeeCashPaid = entry.getEmployeeCashPaid();
                            double cashPaid;
                            // Cash paid falls back to the entry amount, then to zero, when the
                            // dedicated field is missing.
                            if (employeeCashPaid == null && (employeeCashPaid = entry.getAmount()) == null) {
                                cashPaid = 0.0;
                            } else {
                                cashPaid = employeeCashPaid;
                            }
                            double advanceAdjusted = 0.0;
                            Double employeeAdvanceAdjusted = entry.getEmployeeAdvanceAdjusted();
                            if (employeeAdvanceAdjusted != null) {
                                // A stored advance amount always wins over any amount written in
                                // the description.
                                advanceAdjusted = employeeAdvanceAdjusted;
                            } else {
                                // fall back to the amount written in the description
                                MatchResult match = PaymentDescriptionParser.advanceAdjustedPattern.find(description, 0);
                                Double parsedAdvance;
                                String amountGroup;
                                if (match != null && (amountGroup = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1)) != null) {
                                    // Group 1 has its commas removed before parsing. For example,
                                    // "1,200.50" becomes 1200.5. Text that does not parse leaves
                                    // the advance at zero.
                                    parsedAdvance = StringsKt.toDoubleOrNull(StringsKt.replace(amountGroup, ",", "", false));
                                } else {
                                    parsedAdvance = null;
                                }
                                if (parsedAdvance != null) {
                                    advanceAdjusted = parsedAdvance;
                                }
                            }
                            Double salaryTotal = entry.getEmployeeSalaryTotal();
                            // A stored total counts only when it exceeds 0.009. Otherwise the
                            // total is cash plus advance, again kept only above 0.009. For
                            // example, no stored total, cash 8000 and advance 2000 give 10000,
                            // while all zeros give null.
                            resolveTotal: {
                                if (salaryTotal != null) {
                                    if (!(salaryTotal.doubleValue() > 0.009)) {
                                        salaryTotal = null;
                                    }
                                    if (salaryTotal != null) {
                                        break resolveTotal;
                                    }
                                }
                                double computedTotal = cashPaid + advanceAdjusted;
                                salaryTotal = computedTotal;
                                if (!(computedTotal > 0.009)) {
                                    salaryTotal = null;
                                }
                            }
                            // The 0.009 tolerance treats fractions below one paisa as zero
                            // throughout the salary comparisons.
                            boolean hasAdvance = advanceAdjusted > 0.009;
                            // The summary is rebuilt only when an advance was adjusted, or the
                            // total exceeds cash by more than 0.009, and a total exists. For
                            // example, cash 10000 with no advance and a total of 10000 keeps the
                            // parsed lines as they are.
                            if ((hasAdvance || salaryTotal != null && salaryTotal > cashPaid + 0.009)
                                    && salaryTotal != null) {
                                ArrayList<DetailLine> lines = new ArrayList<>();
                                Iterator<DetailLine> iterator = parsedLines.iterator();
                                DetailLine found;
                                // Finds the first parsed line labelled with employeeLabel, so the
                                // employee name can lead the rebuilt list.
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (!Intrinsics.areEqual(found.label, employeeLabel));
                                DetailLine employeeLine = found;
                                if (employeeLine != null) {
                                    lines.add(employeeLine);
                                }
                                // Lines are ordered as employee, salary total, advance adjusted
                                // (only when present), cash paid (only above 0.009), then the
                                // remaining parsed lines.
                                String salaryTotalText = amountFormat.format(salaryTotal.doubleValue());
                                lines.add(new DetailLine(salaryTotalLabel, salaryTotalText));
                                if (hasAdvance) {
                                    String advanceText = amountFormat.format(advanceAdjusted);
                                    lines.add(new DetailLine(advanceAdjustedLabel, advanceText));
                                }
                                if (cashPaid > 0.009) {
                                    String cashPaidText = amountFormat.format(cashPaid);
                                    lines.add(new DetailLine(cashPaidLabel, cashPaidText));
                                }
                                ArrayList<DetailLine> remaining = new ArrayList<>();
                                // Employee lines, notes and any value starting "Advance adjusted"
                                // are dropped here, because the lines added above already cover
                                // them and would otherwise repeat.
                                for (DetailLine line : parsedLines) {
                                    if (!Intrinsics.areEqual(line.label, employeeLabel)
                                            && !Intrinsics.areEqual(line.label, notesLabel)
                                            && !StringsKt.startsWith(line.value, "Advance adjusted", true)) {
                                        remaining.add(line);
                                    }
                                }
                                for (DetailLine line : remaining) {
                                    lines.add(line);
                                }
                                // The salary total line is always added above, so this list is
                                // never empty at this point.
                                boolean empty = lines.isEmpty();
                                detailsResult = new SummaryResult(lines, empty, true, hasAdvance);
                            }
                        }
                        // Employee entries end here whether or not the summary was rebuilt.
                        break build;
                    }
                    if (StringsKt.isBlank(description)) {
                        // A blank description that is neither a customer nor an employee payment
                        // yields an empty result, which shows the empty-description text below.
                        detailsResult = new SummaryResult(EmptyList.INSTANCE, true, false, false);
                        break build;
                    }
                    // Without a " · " separator, the customer prefix, "Paid by " in any case, or a
                    // reference matching parenReferencePattern, the whole text is shown as one
                    // notes line. For example, "Fuel for van" becomes a single line.
                    if (!StringsKt.contains(description, " \u00b7 ", false)
                            && !StringsKt.startsWith(description, "Customer Payment Received", true)
                            && !StringsKt.contains(description, "Paid by ", true)
                            && !PaymentDescriptionParser.parenReferencePattern.containsMatchIn(description)) {
                        // a plain note becomes a single line
                        List lines = CollectionsKt.listOf(new DetailLine(notesLabel, description));
                        detailsResult = new SummaryResult(lines, false, false, false);
                        break build;
                    }
                    // Descriptions carrying any of those markers go to the general parser with
                    // both flags false, unlike the employee call.
                    detailsResult = PaymentDescriptionParser.parseDetails(description, paymentNumber, employeeLabel,
                            paymentNoLabel, paymentModeLabel, notesLabel, false, false);
                    break build;
                }
            }
            // customer payment: split the description into its " · " parts
            ArrayList<DetailLine> lines = new ArrayList<>();
            String rawReceiptNumber = entry.getPaymentNumber();
            String receiptNumber;
            // Trimmed and blank-checked the same way as paymentNumber above, so an empty receipt
            // number is treated as absent.
            if (rawReceiptNumber == null || (receiptNumber = StringsKt.trim(rawReceiptNumber).toString()) == null
                    || receiptNumber.length() <= 0) {
                receiptNumber = null;
            }
            ArrayList<String> extraParts = new ArrayList<>();
            // The text is stripped in order: the customer prefix, bracketed text, the literal
            // "(receipt number)" ignoring case, and finally references matching
            // parenReferencePattern. It is then split on a middle dot surrounded by spaces.
            String withoutPrefix = StringsKt.trim(PaymentDescriptionParser.customerPaymentPrefixPattern.replace(description, "")).toString();
            String withoutBrackets = StringsKt.trim(PaymentDescriptionParser.bracketPattern.replace(withoutPrefix, "")).toString();
            String withoutNumber = receiptNumber != null
                    ? StringsKt.trim(StringsKt.replace(withoutBrackets, "(" + receiptNumber + ")", "", true)).toString()
                    : withoutBrackets;
            Iterable parts = StringsKt.split(StringsKt.trim(PaymentDescriptionParser.parenReferencePattern.replace(withoutNumber, "")).toString(),
                    new String[]{" \u00b7 "}, false, 0);
            // Used only as the initial capacity of the list, with 10 when the split result does
            // not report a size.
            int partCount = CollectionsKt.collectionSizeOrDefault(parts, 10);
            ArrayList<String> trimmedParts = new ArrayList<>(partCount);
            for (String part : (Iterable<String>) parts) {
                trimmedParts.add(StringsKt.trim(part).toString());
            }
            ArrayList<String> nonEmptyParts = new ArrayList<>();
            for (String part : trimmedParts) {
                // Dropping empty pieces removes the gaps left by leading, trailing or doubled
                // separators.
                if (part.length() > 0) {
                    nonEmptyParts.add(part);
                }
            }
            String customerToken = null;
            for (String part : nonEmptyParts) {
                // Discount pieces are always kept as extra parts, even before a customer name is
                // found.
                if (StringsKt.startsWith(part, "Discount ", true)) {
                    extraParts.add(part);
                    continue;
                }
                // Pieces that isPaymentReference accepts, and pieces equal to the receipt number
                // ignoring case, are skipped entirely. Of the rest, the first becomes the customer
                // and later ones become extra parts.
                if (!PaymentDescriptionParser.isPaymentReference(part)
                        && (receiptNumber == null || !part.equalsIgnoreCase(receiptNumber))) {
                    if (customerToken == null) {
                        String receivedByName1 = entry.getReceivedByName();
                        if (receivedByName1 != null && !StringsKt.isBlank(receivedByName1)) {
                            // drop a trailing "(receiver)" from the customer name
                            String quotedName = Pattern.quote(receivedByName1);
                            String regex = "\\(" + quotedName + "\\)$";
                            Pattern pattern = Pattern.compile(regex);
                            String stripped = pattern.matcher(part).replaceAll("");
                            customerToken = StringsKt.trim(stripped).toString();
                            continue;
                        }
                        customerToken = StringsKt.trim(part).toString();
                        continue;
                    }
                    if (receiptNumber != null && part.equalsIgnoreCase(receiptNumber)) {
                        continue;
                    }
                    extraParts.add(part);
                }
            }
            if (customerToken != null) {
                // If stripping the receiver leaves nothing, no customer line is added.
                if (StringsKt.isBlank(customerToken)) {
                    customerToken = null;
                }
                if (customerToken != null) {
                    lines.add(new DetailLine(customerLabel, customerToken));
                }
            }
            // The receipt number line always follows the customer line when both exist.
            if (receiptNumber != null) {
                lines.add(new DetailLine(paymentNoLabel, receiptNumber));
            }
            // Runs before the emptiness check, so anything it places in lines counts toward a
            // non-empty result.
            PaymentDescriptionParser.addDetailEntry(lines, notesLabel, extraParts, receiptNumber);
            boolean empty = lines.isEmpty();
            detailsResult = new SummaryResult(lines, empty, true, false);
        }

        boolean structured = detailsResult.isStructured;
        List<DetailLine> detailLines = detailsResult.lines;
        ((TextView) view.findViewById(R.id.expenseDetailAmountLabel))
                .setText(detailsResult.showCashPaidHeroLabel ? R.string.expense_detail_cash_paid : R.string.expense_amount);
        boolean empty = detailsResult.isEmpty;
        int descriptionTitleRes = R.string.expense_description;
        // The section stays visible even when empty. The line list is cleared and hidden, and the
        // empty text is shown in italics (style 2).
        if (empty) {
            descriptionSection.setVisibility(0);
            descriptionTitle.setText(R.string.expense_description);
            descriptionLines.setVisibility(8);
            descriptionLines.removeAllViews();
            descriptionEmpty.setVisibility(0);
            descriptionEmpty.setTypeface(descriptionEmpty.getTypeface(), 2);
        } else {
            descriptionSection.setVisibility(0);
            // Structured results get the payment-details title; everything else keeps the generic
            // description title.
            descriptionTitle.setText(structured ? R.string.expense_detail_payment_details : descriptionTitleRes);
            descriptionEmpty.setVisibility(8);
            descriptionLines.setVisibility(0);
            descriptionLines.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);
            // A single unstructured line, such as a plain note, uses the compact note layout
            // instead of a labelled row.
            if (detailLines.size() == 1 && !structured) {
                DetailLine line = (DetailLine) CollectionsKt.first(detailLines);
                View noteView = inflater.inflate(R.layout.item_expense_detail_description_note, descriptionLines, false);
                ((TextView) noteView.findViewById(R.id.expenseDetailDescNoteLabel)).setText(line.label);
                ((TextView) noteView.findViewById(R.id.expenseDetailDescNoteValue)).setText(line.value);
                descriptionLines.addView(noteView);
            } else {
                Iterator<DetailLine> iterator = detailLines.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    DetailLine line = iterator.next();
                    int nextIndex = index + 1;
                    // Index overflow guard. It can only trigger after more than Integer.MAX_VALUE
                    // lines.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Each line except the first is preceded by a divider, so n lines get n - 1
                    // separators.
                    if (index > 0) {
                        View divider = new View(activity);
                        int dividerHeight = activity.getResources().getDimensionPixelSize(R.dimen.ui_divider_height);
                        // -1 is MATCH_PARENT, so the divider spans the width minus the side
                        // margins taken from dimension resources.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dividerHeight);
                        int sideMargin = activity.getResources().getDimensionPixelSize(R.dimen.ui_section_gap_sm);
                        params.setMarginStart(sideMargin);
                        params.setMarginEnd(sideMargin);
                        params.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.ui_otp_gap);
                        params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.ui_otp_gap);
                        divider.setLayoutParams(params);
                        divider.setBackgroundColor(-920071);
                        descriptionLines.addView(divider);
                    }
                    // Inflated with the parent so its layout params match a LinearLayout, but not
                    // attached automatically; addView below attaches it.
                    View lineView = inflater.inflate(R.layout.item_expense_detail_description_line, descriptionLines, false);
                    ((TextView) lineView.findViewById(R.id.expenseDetailDescLabel)).setText(line.label);
                    ((TextView) lineView.findViewById(R.id.expenseDetailDescValue)).setText(line.value);
                    descriptionLines.addView(lineView);
                    index = nextIndex;
                }
            }
        }

        // System-locked entries never get edit or delete buttons, even when canEdit is true.
        boolean showActions = this.canEdit && !entry.isSystemLocked();
        View actionsRow = view.findViewById(R.id.expenseDetailActionsRow);
        actionsRow.setVisibility(showActions ? 0 : 8);
        // A new sheet is built on every call rather than reusing the stored one.
        BottomSheetDialog detailDialog = new BottomSheetDialog(activity);
        detailDialog.setContentView(view);
        detailDialog.setCancelable(true);
        detailDialog.setCanceledOnTouchOutside(true);
        Window window = detailDialog.getWindow();
        if (window != null) {
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The show and dismiss listeners receive this instance, so they can reach its state after
        // the sheet changes.
        detailDialog.setOnShowListener(new DialogShowListener(detailDialog, this, 3));
        detailDialog.setOnDismissListener(new DismissDispatcher(6, this));
        view.findViewById(R.id.expenseDetailCloseBtn).setOnClickListener(new DialogClickListener2(detailDialog, 26));
        view.findViewById(R.id.expenseDetailEditBtn)
                .setOnClickListener(new ClickActionListener(entry, this, detailDialog, 9));
        view.findViewById(R.id.expenseDetailDeleteBtn).setOnClickListener(new MultiClickListener(8, entry, this));
        detailDialog.show();
        // Stored only after show(), which is what the guard at the top of show() checks on the
        // next call.
        this.dialog = detailDialog;
    }

    /** Edit and delete are offered from the next dialog on. */
    public final void setCanManage(boolean canManage) {
        // Only the next show() reads this value; a sheet already open keeps its actions row as it
        // was.
        this.canEdit = canManage;
    }
}
