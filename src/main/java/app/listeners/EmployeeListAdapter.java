/*
 * Adapts a list for a RecyclerView with the row kind fixed by the constructor's third argument
 * rather than per position: onCreateViewHolder ignores the view type RecyclerView passes and
 * switches on the stored field. Kind 1 inflates a leave card and binds EmployeeLeaveItem elements
 * against an EmployeeLeavesActivity host. Kind 0 inflates a statement card and binds
 * EmployeeStatementEntry elements against an EmployeeDetailActivity host. The host supplies date
 * formats, permission flags, labels and money formatting, and is handed to the click listeners.
 * The adapter keeps no state beyond its three final fields, so a mismatched kind, host or element
 * class fails with ClassCastException at bind time.
 */
package app.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowBinding;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.EmployeeLeaveItem;
import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Result;

import java.text.DateFormat;
import java.util.List;
import com.bumptech.glide.MiscUtils;

/**
 * Serves one of four row kinds, chosen once by viewType at construction. The host and the list
 * elements are cast to a different class for each kind, so every row in one adapter shares a
 * single layout.
 * (Built: the employee detail's statement cards, 0, and the leaves screen's leave cards, 1; the
 * record in pending/ holds the piece line, 2, and the PDF page, 3, whose inflate and viewer are
 * nowhere.)
 */
public final class EmployeeListAdapter extends RecyclerView.Adapter {
    /**
     * Read on every create, bind and count call; 1 selects the leave card, and 0 shares the
     * statement-card branch with every other value.
     */
    public final int viewType;
    /**
     * Held as Object and cast at bind time: an EmployeeLeavesActivity for kind 1 and an
     * EmployeeDetailActivity for kind 0.
     */
    public final Object host;
    /**
     * Indexed by adapter position and cast per kind, so it must hold only the element class
     * matching viewType. It is the caller's list itself, not a copy, so changes to it need the
     * matching notify call on this adapter.
     */
    public final List items;

    /**
     * Stores the arguments unchecked; a null list is only noticed when getItemCount calls size on
     * it.
     */
    public EmployeeListAdapter(BaseActivity baseActivity, List list, int i) {
        this.viewType = i;
        this.host = baseActivity;
        this.items = list;
    }

    /**
     * Inflates the kind's layout without attaching it, since the parent is passed only for its
     * layout params. It then looks up each child by ID in turn, recording which ID is being sought
     * so that a failed lookup can name it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 1:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee_leave, viewGroup, false);
                // The ID is advanced before each lookup, so when any lookup returns null the throw
                // below names that view. The views are looked up in the same order they are passed
                // to the binding.
                int leaveMissingId = R.id.employeeLeaveActions;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.employeeLeaveActions);
                if (linearLayout != null) {
                    leaveMissingId = R.id.employeeLeaveAddedBy;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.employeeLeaveAddedBy);
                    if (textView != null) {
                        leaveMissingId = R.id.employeeLeaveDate;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.employeeLeaveDate);
                        if (textView2 != null) {
                            leaveMissingId = R.id.employeeLeaveDeleteBtn;
                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.employeeLeaveDeleteBtn);
                            if (imageButton != null) {
                                leaveMissingId = R.id.employeeLeaveEditBtn;
                                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.employeeLeaveEditBtn);
                                if (imageButton2 != null) {
                                    leaveMissingId = R.id.employeeLeaveNoteBadge;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.employeeLeaveNoteBadge);
                                    if (textView3 != null) {
                                        leaveMissingId = R.id.employeeLeaveTypeBadge;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.employeeLeaveTypeBadge);
                                        if (textView4 != null) {
                                            // Reached only when all seven children exist. The root
                                            // is cast to MaterialCardView, so the layout's root
                                            // must be one or this line throws ClassCastException.
                                            return new CardViewHolder(new app.binding.EightViewCardBinding((MaterialCardView) inflate, linearLayout, textView, textView2, imageButton, imageButton2, textView3, textView4));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a lookup returned null. The message carries the resource name of
                // the first missing view; for example, a layout with the actions row and added-by
                // text but no employeeLeaveDate reports that ID.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(leaveMissingId)));
            // Kind 0 falls through to the default branch.
            case 0:
            // The piece line and PDF page kinds (2 and 3) stay in the record in pending/.
            default:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee_statement, viewGroup, false);
                // Same stepwise lookup as the leave card, over twenty-one children; cardMissingId
                // always holds the ID of the lookup in progress.
                int cardMissingId = R.id.employeeCardAccent;
                // The accent is kept as a plain View because the bind code only sets its
                // background color.
                View findChildViewById = ViewBindings.findChildViewById(inflate2, R.id.employeeCardAccent);
                if (findChildViewById != null) {
                    cardMissingId = R.id.employeeCardActions;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.employeeCardActions);
                    if (linearLayout2 != null) {
                        cardMissingId = R.id.employeeCardAmount;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardAmount);
                        if (textView5 != null) {
                            cardMissingId = R.id.employeeCardAmountWas;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardAmountWas);
                            if (textView6 != null) {
                                cardMissingId = R.id.employeeCardChevron;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardChevron);
                                if (imageView != null) {
                                    cardMissingId = R.id.employeeCardDate;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardDate);
                                    if (textView7 != null) {
                                        cardMissingId = R.id.employeeCardDeleteBtn;
                                        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(inflate2, R.id.employeeCardDeleteBtn);
                                        if (imageButton3 != null) {
                                            cardMissingId = R.id.employeeCardEditBtn;
                                            ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(inflate2, R.id.employeeCardEditBtn);
                                            if (imageButton4 != null) {
                                                cardMissingId = R.id.employeeCardIcon;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardIcon);
                                                if (imageView2 != null) {
                                                    cardMissingId = R.id.employeeCardIconBg;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate2, R.id.employeeCardIconBg);
                                                    if (frameLayout != null) {
                                                        cardMissingId = R.id.employeeCardPeriod;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardPeriod);
                                                        if (textView8 != null) {
                                                            cardMissingId = R.id.employeeCardPeriodChip;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.employeeCardPeriodChip);
                                                            if (linearLayout3 != null) {
                                                                cardMissingId = R.id.employeeCardPeriodIcon;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardPeriodIcon);
                                                                if (imageView3 != null) {
                                                                    cardMissingId = R.id.employeeCardQty;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardQty);
                                                                    if (textView9 != null) {
                                                                        cardMissingId = R.id.employeeCardQtyBlock;
                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.employeeCardQtyBlock);
                                                                        if (linearLayout4 != null) {
                                                                            cardMissingId = R.id.employeeCardQtyIcon;
                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardQtyIcon);
                                                                            if (imageView4 != null) {
                                                                                cardMissingId = R.id.employeeCardQtyLabel;
                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardQtyLabel);
                                                                                if (textView10 != null) {
                                                                                    cardMissingId = R.id.employeeCardReceipt;
                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardReceipt);
                                                                                    if (textView11 != null) {
                                                                                        cardMissingId = R.id.employeeCardStatusBadge;
                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardStatusBadge);
                                                                                        if (textView12 != null) {
                                                                                            cardMissingId = R.id.employeeCardTitle;
                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardTitle);
                                                                                            if (textView13 != null) {
                                                                                                cardMissingId = R.id.employeeCardTypeBadge;
                                                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.employeeCardTypeBadge);
                                                                                                if (textView14 != null) {
                                                                                                    // The root is cast to MaterialCardView, as for the
                                                                                                    // leave card, and the found views are handed to
                                                                                                    // RowBinding positionally.
                                                                                                    return new EmployeeRowHolder(new RowBinding((MaterialCardView) inflate2, findChildViewById, linearLayout2, textView5, textView6, textView7, imageButton3, imageButton4, imageView2, frameLayout, textView8, linearLayout3, imageView3, textView9, linearLayout4, imageView4, textView10, textView11, textView12, textView13, textView14));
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
                // Thrown with the resource name of the first statement-card view whose lookup
                // returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(cardMissingId)));
        }
    }

    /**
     * Fills a row from the element at position i, taking labels, formats and permissions from the
     * host. Each optional view gets its visibility set on every path, so a recycled holder does
     * not keep showing views that its previous row turned on.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 1:
                // These casts and the host cast below hold only when viewType 1 was paired with an
                // EmployeeLeavesActivity and a list of EmployeeLeaveItem.
                CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
                EmployeeLeaveItem employeeLeaveItem = (EmployeeLeaveItem) this.items.get(i);
                app.binding.EightViewCardBinding employeeLeaveBinding = cardViewHolder.binding;
                TextView textView = (TextView) employeeLeaveBinding.d;
                EmployeeLeavesActivity employeeLeavesActivity = (EmployeeLeavesActivity) this.host;
                // The stored date is parsed with the host's apiFormat and re-rendered with
                // displayFormat. Any Throwable is captured as a Kotlin Result failure instead of
                // crashing the bind.
                Object formattedDate;
                try {
                    DateFormat displayFormat = employeeLeavesActivity.displayFormat;
                    DateFormat apiFormat = employeeLeavesActivity.apiFormat;
                    String leaveDate = employeeLeaveItem.getLeaveDate();
                    formattedDate = displayFormat.format(apiFormat.parse(leaveDate != null ? leaveDate : ""));
                } catch (Throwable th) {
                    formattedDate = ResultKt.createFailure(th);
                }
                Object dateText = formattedDate;
                // On the failure path the raw stored date text is shown instead, or nothing when
                // it is null, so an unparseable value still appears as-is.
                if (formattedDate instanceof Result.Failure) {
                    String leaveDate2 = employeeLeaveItem.getLeaveDate();
                    dateText = leaveDate2 != null ? leaveDate2 : "";
                }
                // Both paths leave a String in dateText, so the CharSequence cast holds.
                textView.setText((CharSequence) dateText);
                Context context = cardViewHolder.itemView.getContext();
                ((TextView) employeeLeaveBinding.h).setText(MiscUtils.getLeaveTypeLabel(context, employeeLeaveItem.getLeaveType()));
                // Notes are trimmed first, so a note made only of spaces counts as blank and is
                // replaced by the host's employee_leave_no_note string.
                String notes = employeeLeaveItem.getNotes();
                String note = notes != null ? StringsKt.trim((CharSequence) notes).toString() : null;
                if (note == null) {
                    note = "";
                }
                if (StringsKt.isBlank(note)) {
                    note = employeeLeavesActivity.getString(R.string.employee_leave_no_note);
                }
                ((TextView) employeeLeaveBinding.g).setText(note);
                String createdByName = employeeLeaveItem.getCreatedByName();
                // A null or blank creator name shows as a dash. The text is the
                // employee_leave_added_by_time format, filled with that name and the host's
                // rendering of createdAt.
                String addedBy = (createdByName == null || StringsKt.isBlank(createdByName)) ? "—" : createdByName;
                ((TextView) employeeLeaveBinding.c).setText(employeeLeavesActivity.getString(R.string.employee_leave_added_by_time, new Object[]{addedBy, employeeLeavesActivity.formatCreatedTime(employeeLeaveItem.getCreatedAt())}));
                ((LinearLayout) employeeLeaveBinding.b).setVisibility(employeeLeavesActivity.canManage ? 0 : 8);
                ((ImageButton) employeeLeaveBinding.f).setOnClickListener(new LeaveItemClickListener(employeeLeavesActivity, employeeLeaveItem));
                ((ImageButton) employeeLeaveBinding.e).setOnClickListener(new LeaveItemClickListener(employeeLeaveItem, employeeLeavesActivity));
                return;
            case 0:
                // These casts hold only when viewType 0 was paired with an EmployeeDetailActivity
                // and a list of EmployeeStatementEntry.
                EmployeeRowHolder employeeRowHolder = (EmployeeRowHolder) viewHolder;
                EmployeeDetailActivity employeeDetailActivity = (EmployeeDetailActivity) this.host;
                RowBinding rowBinding = employeeRowHolder.binding;
                EmployeeStatementEntry statementEntry = (EmployeeStatementEntry) this.items.get(i);
                boolean isAdvancePayment = statementEntry.isAdvancePayment();
                boolean isSalaryPayment = statementEntry.isSalaryPayment();
                boolean isPaymentAdjustment = statementEntry.isPaymentAdjustment();
                boolean isEarningAdjustment = statementEntry.isEarningAdjustment();
                // Groups the three payment kinds; it picks the wallet icon and gates the
                // payment-mode branch of the period chip.
                boolean isPayment = isAdvancePayment || isSalaryPayment || isPaymentAdjustment;
                statementEntry.isReversal();
                // A cancelled card takes precedence in every style chain below: it gets the red
                // color, red circle, block icon and cancelled status. It also gets no type badge,
                // a hidden quantity block and no delete action.
                boolean isCancelledStatementCard = employeeDetailActivity.isCancelledStatementCard(statementEntry);
                boolean isPieceEarning = statementEntry.isPieceEarning();
                boolean isMonthlyEarning = statementEntry.isMonthlyEarning();
                // Color precedence runs as follows: cancelled gives seat_stock_red; an advance or
                // payment adjustment gives brand_orange. A salary payment, or any entry that is
                // neither a monthly earning nor an earning adjustment, gives ledger_paid_text.
                // Only monthly earnings and earning adjustments reach employee_slip_salary. For
                // example, a piece earning is not monthly and not an adjustment, so it takes
                // ledger_paid_text.
                int color = employeeDetailActivity.getColor(isCancelledStatementCard ? R.color.seat_stock_red : (isAdvancePayment || isPaymentAdjustment) ? R.color.brand_orange : (isSalaryPayment || !(isMonthlyEarning || isEarningAdjustment)) ? R.color.ledger_paid_text : R.color.employee_slip_salary);
                View view = rowBinding.accent;
                View view2 = rowBinding.deleteBtn;
                View view3 = rowBinding.editBtn;
                TextView textView2 = rowBinding.amount;
                TextView textView3 = rowBinding.period;
                ImageView imageView = rowBinding.periodIcon;
                TextView textView4 = rowBinding.receipt;
                ImageView imageView2 = rowBinding.icon;
                TextView textView5 = rowBinding.statusBadge;
                TextView textView6 = rowBinding.amountWas;
                LinearLayout linearLayout = rowBinding.periodChip;
                TextView textView7 = rowBinding.typeBadge;
                view.setBackgroundColor(color);
                // Follows the same precedence as the color, so circle and tint stay in step; a
                // change to either condition chain needs mirroring here and in the status badge
                // background.
                rowBinding.iconBg.setBackgroundResource(isCancelledStatementCard ? R.drawable.employee_card_icon_circle_red : (isAdvancePayment || isPaymentAdjustment) ? R.drawable.employee_card_icon_circle_amber : (isSalaryPayment || !(isMonthlyEarning || isEarningAdjustment)) ? R.drawable.employee_card_icon_circle_green : R.drawable.employee_card_icon_circle_blue);
                imageView2.setImageResource(isCancelledStatementCard ? R.drawable.ic_block_red_18 : isPayment ? R.drawable.ic_ms_account_balance_wallet_24 : R.drawable.ic_event_available_24);
                // The icon is tinted with the same computed color as the accent, amount and status
                // text.
                imageView2.setImageTintList(ColorStateList.valueOf(color));
                rowBinding.title.setText(employeeDetailActivity.entryTitle(statementEntry));
                String paymentNumber = statementEntry.getPaymentNumber();
                // A blank payment number is treated as absent, so the receipt line is gone rather
                // than showing whitespace. Its text is still reset so a recycled row shows no old
                // number.
                if (paymentNumber != null && StringsKt.isBlank(paymentNumber)) {
                    paymentNumber = null;
                }
                textView4.setVisibility(paymentNumber != null ? 0 : 8);
                textView4.setText(paymentNumber != null ? paymentNumber : "");
                rowBinding.date.setText(employeeDetailActivity.entryDateTimeLabel(statementEntry));
                // Payments and cancelled cards hide the type badge. Earnings show piece, overtime,
                // salary-update or salary text, in that order of precedence.
                if (isAdvancePayment || isSalaryPayment || isPaymentAdjustment || isCancelledStatementCard) {
                    textView7.setVisibility(8);
                } else {
                    textView7.setVisibility(0);
                    textView7.setText(isPieceEarning ? employeeDetailActivity.getString(R.string.employee_badge_piece) : statementEntry.isOvertimeEarning() ? employeeDetailActivity.getString(R.string.employee_badge_overtime) : isEarningAdjustment ? employeeDetailActivity.getString(R.string.employee_badge_salary_update) : employeeDetailActivity.getString(R.string.employee_badge_salary));
                    // Badge styling is decided apart from its text: monthly earnings and earning
                    // adjustments get the blue pair, and every other earning gets the orange pair.
                    if (isMonthlyEarning || isEarningAdjustment) {
                        textView7.setBackgroundResource(R.drawable.employee_badge_blue_bg);
                        textView7.setTextColor(employeeDetailActivity.getColor(R.color.employee_slip_salary));
                    } else {
                        textView7.setBackgroundResource(R.drawable.employee_badge_orange_bg);
                        textView7.setTextColor(employeeDetailActivity.getColor(R.color.brand_orange));
                    }
                }
                // The period chip has three outcomes. A non-payment, non-reversal, non-cancelled
                // entry with a period label shows the calendar icon and that label. A payment or
                // payment reversal with a non-blank mode shows the wallet icon and the host's mode
                // label, even when cancelled. Otherwise the chip is gone. paymentMode is assigned
                // only when the first operand of the else-if is false.
                String entryPeriodLabel = employeeDetailActivity.entryPeriodLabel(statementEntry, true);
                int qtyVisibility = 8;
                String paymentMode;
                if (!isPayment && !statementEntry.isPaymentReversal() && !isCancelledStatementCard && entryPeriodLabel != null) {
                    linearLayout.setVisibility(0);
                    imageView.setImageResource(R.drawable.ic_ms_calendar_month_16);
                    textView3.setText(entryPeriodLabel);
                } else if ((!isPayment && !statementEntry.isPaymentReversal()) || (paymentMode = statementEntry.getPaymentMode()) == null || StringsKt.isBlank(paymentMode)) {
                    linearLayout.setVisibility(8);
                } else {
                    linearLayout.setVisibility(0);
                    imageView.setImageResource(R.drawable.ic_ms_account_balance_wallet_24);
                    textView3.setText(employeeDetailActivity.paymentModeLabel(statementEntry.getPaymentMode()));
                }
                // entryQuantity yields a label/value pair or null. The block is visible only for a
                // pair on a non-cancelled card, but the texts and icon are filled whenever a pair
                // exists.
                Pair entryQuantity = employeeDetailActivity.entryQuantity(statementEntry);
                LinearLayout linearLayout2 = rowBinding.qtyBlock;
                if (entryQuantity != null && !isCancelledStatementCard) {
                    qtyVisibility = 0;
                }
                linearLayout2.setVisibility(qtyVisibility);
                if (entryQuantity != null) {
                    String quantityLabel = (String) entryQuantity.getFirst();
                    String quantityValue = (String) entryQuantity.getSecond();
                    rowBinding.qtyLabel.setText(quantityLabel);
                    rowBinding.qty.setText(quantityValue);
                    // For a piece earning the icon is a box, and for an overtime earning a clock.
                    // Otherwise the clock is used only when the included OT hours exceed 0.009,
                    // which treats tiny floating residue as none. For example, 0.005 hours gives
                    // ic_event_busy_24, while 0.5 gives the clock.
                    int qtyIconRes;
                    if (isPieceEarning) {
                        qtyIconRes = R.drawable.ic_inventory_box_20;
                    } else if (statementEntry.isOvertimeEarning()) {
                        qtyIconRes = R.drawable.ic_clock_24;
                    } else {
                        Double otHoursIncluded = statementEntry.getOtHoursIncluded();
                        qtyIconRes = (otHoursIncluded != null ? otHoursIncluded.doubleValue() : 0.0d) > 0.009d ? R.drawable.ic_clock_24 : R.drawable.ic_event_busy_24;
                    }
                    rowBinding.qtyIcon.setImageResource(qtyIconRes);
                }
                double entryAmount = employeeDetailActivity.entryAmount(statementEntry);
                // Cancelled piece earnings and cancelled earning reversals display 0, while other
                // cancelled entries keep their amount. shownAmount feeds only the text; the gross
                // check below still uses entryAmount.
                double shownAmount = (isCancelledStatementCard && (isPieceEarning || statementEntry.isEarningReversal())) ? 0.0d : entryAmount;
                textView2.setText(employeeDetailActivity.formatMoney(shownAmount));
                textView2.setTextColor(color);
                Double advanceAdjusted = statementEntry.getAdvanceAdjusted();
                // A null advance counts as 0. The same 0.009 threshold keeps rounding residue from
                // counting as an advance.
                double doubleValue = advanceAdjusted != null ? advanceAdjusted.doubleValue() : 0.0d;
                Double grossAmount = statementEntry.getGrossAmount();
                // For a salary payment with an advance above the threshold and no gross from the
                // entry, the gross is rebuilt as amount plus advance. For example, 9000 and 1000
                // give 10000, which exceeds 9000.009, so 10000 is shown struck through.
                if (grossAmount == null && isSalaryPayment && doubleValue > 0.009d) {
                    grossAmount = Double.valueOf(entryAmount + doubleValue);
                }
                boolean showAmountWas = isSalaryPayment && !isCancelledStatementCard && doubleValue > 0.009d && grossAmount != null && grossAmount.doubleValue() > entryAmount + 0.009d;
                textView6.setVisibility(showAmountWas ? 0 : 8);
                if (showAmountWas) {
                    textView6.setText(employeeDetailActivity.formatMoney(grossAmount.doubleValue()));
                    // 16 is Paint.STRIKE_THRU_TEXT_FLAG; the else branch clears it with -17, its
                    // complement, so a recycled holder does not keep the strike.
                    textView6.setPaintFlags(textView6.getPaintFlags() | 16);
                } else {
                    textView6.setPaintFlags(textView6.getPaintFlags() & (-17));
                }
                // Status text precedence runs cancelled, payment adjustment, advance, salary
                // payment, and then earned for everything else.
                textView5.setText(isCancelledStatementCard ? employeeDetailActivity.getString(R.string.employee_badge_cancelled) : isPaymentAdjustment ? employeeDetailActivity.getString(R.string.employee_badge_adjusted) : isAdvancePayment ? employeeDetailActivity.getString(R.string.employee_badge_advance) : isSalaryPayment ? employeeDetailActivity.getString(R.string.employee_badge_paid) : employeeDetailActivity.getString(R.string.employee_badge_earned));
                textView5.setBackgroundResource(isCancelledStatementCard ? R.drawable.employee_badge_red_bg : (isPaymentAdjustment || isAdvancePayment) ? R.drawable.employee_badge_amber_bg : (isSalaryPayment || !(isMonthlyEarning || isEarningAdjustment)) ? R.drawable.employee_badge_green_bg : R.drawable.employee_badge_blue_bg);
                textView5.setTextColor(color);
                // Deleting an earning needs the host's canManage set and isRecycled clear, a card
                // that is not cancelled and not an earning adjustment, canDeleteEarning exactly
                // TRUE (null counts as no), and a positive earning id (null counts as 0).
                boolean canDeleteEarning = false;
                if (employeeDetailActivity.canManage && !employeeDetailActivity.isRecycled && !isCancelledStatementCard && !isEarningAdjustment && Intrinsics.areEqual(statementEntry.getCanDeleteEarning(), Boolean.TRUE)) {
                    Integer earningId = statementEntry.getEarningId();
                    canDeleteEarning = (earningId != null ? earningId.intValue() : 0) > 0;
                }
                boolean canDeletePayment = false;
                // Deleting a payment needs the same host flags, a card that is not cancelled, and
                // an advance or salary payment that is not a payment adjustment with a positive
                // payment id. Unlike the earning flag, a null canDeletePayment means allowed.
                if (employeeDetailActivity.canManage && !employeeDetailActivity.isRecycled && !isCancelledStatementCard && !isPaymentAdjustment && (isAdvancePayment || isSalaryPayment)) {
                    Integer paymentId = statementEntry.getPaymentId();
                    if ((paymentId != null ? paymentId.intValue() : 0) > 0) {
                        Boolean canDeletePaymentFlag = statementEntry.getCanDeletePayment();
                        canDeletePayment = canDeletePaymentFlag != null ? canDeletePaymentFlag.booleanValue() : true;
                    }
                }
                boolean hasActions = canDeleteEarning || canDeletePayment;
                // The action row shows only when one of the deletes applies. The edit button is
                // always gone and its listener cleared, so delete is the only action reachable
                // from a row.
                rowBinding.actions.setVisibility(hasActions ? 0 : 8);
                view3.setVisibility(8);
                view2.setVisibility((canDeleteEarning || canDeletePayment) ? 0 : 8);
                view3.setOnClickListener(null);
                // Given both flags, the entry and the host, and attached even when the button is
                // gone.
                view2.setOnClickListener(new StatementActionClickListener(canDeletePayment, statementEntry, employeeDetailActivity, canDeleteEarning));
                // Replaced on every bind, so a recycled card's tap uses the entry now bound rather
                // than the previous row's entry.
                rowBinding.root.setOnClickListener(new MultiClickListener(6, employeeDetailActivity, statementEntry));
                return;
        }
    }

    /**
     * Every branch returns the list size, so the count is the element count whatever the kind.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
