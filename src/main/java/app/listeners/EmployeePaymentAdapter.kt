/*
 * Binds employee payment rows for a RecyclerView owned by EmployeePaymentsActivity, which supplies
 * the colors, strings, currency formatting, date labels and permission set. Callers replace items
 * as a whole, and getItemCount and onBindViewHolder read it directly. Each bind derives one state
 * from the cancelled and advance flags, with cancelled taking priority, and that state picks the
 * accent color, icon circle, badge text and badge background together. Every optional view is
 * explicitly shown or hidden on each bind because holders are reused between rows.
 */
package app.listeners

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEmployeePaymentBinding
import com.my.carocushion.R
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.ui.EmployeePaymentsActivity

internal class EmployeePaymentAdapter(
    private val activity: EmployeePaymentsActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list reference as assigned; rows reflect a change only after the caller notifies
     * the adapter.
     */
    var items: List<EmployeePaymentItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEmployeePaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmployeePaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates EmployeePaymentViewHolder,
        // whatever the viewType.
        val binding = (holder as EmployeePaymentViewHolder).binding
        val item = items[position]
        val activity = activity
        // The more button needs the employee.manage permission key and an activity that is not
        // recycled, and both are checked again on every bind.
        val canManage = activity.mobilePermissionManager.permissionKeys
            .contains("employee.manage") && !activity.isRecycled
        val isAdvance = item.isAdvance
        val isCancelled = item.isCancelledPayment
        // Cancelled is checked before advance, so a cancelled advance uses the cancelled color,
        // matching the icon and badge choices below.
        val accentColor = activity.getColor(when {
            isCancelled -> R.color.ledger_due_text
            isAdvance   -> R.color.brand_orange
            else        -> R.color.ledger_paid_text
        })

        val cardView   = binding.root
        val moreBtn    = binding.employeePaymentMoreBtn
        val titleText  = binding.employeePaymentTitle
        val statusBadge = binding.employeePaymentStatusBadge
        val dateText   = binding.employeePaymentDate
        val amountText = binding.employeePaymentAmount

        binding.employeePaymentAccent.setBackgroundColor(accentColor)

        // Tinted circle background + icon, semantic colors
        binding.employeePaymentIconBg.setBackgroundResource(when {
            isCancelled -> R.drawable.employee_card_icon_circle_red
            isAdvance   -> R.drawable.employee_card_icon_circle_amber
            else        -> R.drawable.employee_card_icon_circle_green
        })
        binding.employeePaymentIcon.imageTintList = android.content.res.ColorStateList.valueOf(accentColor)

        // Title — advance, or salary payment with the earning label when present
        titleText.text = when {
            // Salary rows append a non-blank earning label after a dash, giving the salary string,
            // then " — ", then the label; a null or blank label falls back to the bare salary
            // string.
            isAdvance   -> activity.getString(R.string.employee_card_advance)
            else        -> item.earningLabel?.takeIf { it.isNotBlank() }
                ?.let { "${activity.getString(R.string.employee_card_salary_payment)} — $it" }
                ?: activity.getString(R.string.employee_card_salary_payment)
        }

        // Payment number chip — shown when non-blank, otherwise hidden
        val paymentNumber = item.paymentNumber?.takeIf { it.isNotBlank() }
        binding.employeePaymentNumber.visibility = if (paymentNumber != null) View.VISIBLE else View.GONE
        // Text is cleared when hidden so a recycled holder does not keep the previous row's
        // number.
        binding.employeePaymentNumber.text = paymentNumber ?: ""

        // Date + time
        dateText.text = activity.paymentDateTimeLabel(item)

        // Amount — color matches accent
        val amount = item.amount ?: 0.0
        // A null amount is formatted as zero rather than hiding the field.
        amountText.text = activity.currency.format(amount)
        amountText.setTextColor(accentColor)

        // Struck-through original amount when an advance was deducted.
        // Prefer API `grossAmount` when present; otherwise, for non-advances with a
        // deduction, derive it from the paid amount plus the adjusted advance.
        val advanceAdjusted = item.advanceAdjusted ?: 0.0
        // When the API sends no gross amount, it is rebuilt for non-advances: an amount of 900
        // with advanceAdjusted 100 yields 1000. The 0.009 margin ignores sub-cent deductions.
        val grossAmount = item.grossAmount
            ?: if (!isAdvance && advanceAdjusted > 0.009) amount + advanceAdjusted else null
        // The struck amount shows only when the gross exceeds the paid amount by more than the
        // margin; in the 900/100 case, 1000 > 900.009, so 1000 appears crossed out.
        val showAdvanceAdjustment = !isAdvance &&
            !isCancelled &&
            advanceAdjusted > 0.009 &&
            grossAmount != null &&
            grossAmount.toDouble() > amount + 0.009
        val amountWas = binding.employeePaymentAmountWas
        amountWas.visibility = if (showAdvanceAdjustment) View.VISIBLE else View.GONE
        if (showAdvanceAdjustment) {
            // The non-null assertion holds because showAdvanceAdjustment already requires
            // grossAmount != null.
            amountWas.text = activity.currency.format(grossAmount!!)
            amountWas.paintFlags = amountWas.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // The strike flag must be cleared explicitly, or a reused holder would keep it from an
            // earlier adjusted row.
            amountWas.paintFlags = amountWas.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        // Status badge — Paid (green), Advance (amber), Cancelled (red)
        statusBadge.text = activity.getString(
            when {
                isCancelled -> R.string.employee_badge_cancelled
                isAdvance   -> R.string.employee_badge_advance
                else        -> R.string.employee_badge_paid
            }
        )
        statusBadge.setBackgroundResource(when {
            isCancelled -> R.drawable.employee_badge_red_bg
            isAdvance   -> R.drawable.employee_badge_amber_bg
            else        -> R.drawable.employee_badge_green_bg
        })
        statusBadge.setTextColor(accentColor)

        // Type badge stays hidden
        binding.employeePaymentTypeBadge.visibility = View.GONE

        // Payment mode chip
        val paymentMode = item.paymentMode
            ?.takeIf { it.isNotBlank() }
            ?.replaceFirstChar { it.uppercase() }
        // Only the first character is uppercased, so "cash" becomes "Cash".
        binding.employeePaymentModeChip.visibility = if (paymentMode.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.employeePaymentMode.text = paymentMode ?: ""

        // Paid-by chip
        val paidByName = item.paidByName?.takeIf { it.isNotBlank() }
        binding.employeePaymentPaidByChip.visibility = if (paidByName.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.employeePaymentPaidBy.text = paidByName ?: ""

        // Each listener gets the same activity and item, with a distinct integer code for share,
        // more and the whole card.
        binding.employeePaymentShareBtn.setOnClickListener(PaymentClickListener(activity, item, 0))
        // Cancelled payments hide the more button even for managers, although its listener is
        // still attached.
        moreBtn.visibility = if (canManage && !isCancelled) View.VISIBLE else View.GONE
        moreBtn.setOnClickListener(PaymentClickListener(activity, item, 1))
        cardView.setOnClickListener(PaymentClickListener(activity, item, 2))
    }
}
