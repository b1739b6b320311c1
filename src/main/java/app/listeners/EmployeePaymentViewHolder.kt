package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEmployeePaymentBinding

/** Holds one payment card of [EmployeePaymentAdapter]. */
class EmployeePaymentViewHolder(val binding: ItemEmployeePaymentBinding) : RecyclerView.ViewHolder(binding.root)
