/*
 * Fills and shows a bottom sheet of one user's cash figures. The open sheet is kept in the
 * formatter's formatter property, which acts as the single slot that each new call empties first.
 */
package app.listeners

import app.binding.DialogExpenseUserCashDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The user cash screen's detail sheet for one user (or the totals): money in and out with their
 * transaction counts, and the balance, each also in Indian units. One sheet is open at a time.
 */
fun ExpenseUserCashFormatter.show(
    title: String,
    subtitle: String,
    moneyIn: Double,
    moneyOut: Double,
    balance: Double,
    inCount: Int,
    outCount: Int,
) {
    // A sheet that is still showing is closed before the next one is inflated.
    formatter?.dismiss()
    val binding = DialogExpenseUserCashDetailBinding.inflate(activity.layoutInflater)
    binding.userCashDetailTitle.text = title
    binding.userCashDetailSubtitle.text = subtitle
    bindAmounts(binding.userCashDetailInAmount, binding.userCashDetailInUnits, moneyIn)
    bindAmounts(binding.userCashDetailOutAmount, binding.userCashDetailOutUnits, moneyOut)
    bindAmounts(binding.userCashDetailBalanceAmount, binding.userCashDetailBalanceUnits, balance)
    binding.userCashDetailInCount.text = transactionLabel(inCount)
    binding.userCashDetailOutCount.text = transactionLabel(outCount)
    formatter = BottomSheetDialog(activity).apply {
        setContentView(binding.root)
        // Any dismissal, whether by swipe, back or code, clears the slot, so the next call has
        // nothing stale to dismiss.
        setOnDismissListener { formatter = null }
        show()
    }
}
