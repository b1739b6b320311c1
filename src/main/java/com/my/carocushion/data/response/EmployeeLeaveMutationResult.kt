/*
 * Unannotated result of a leave change: the leave plus two salary flags.
 */
package com.my.carocushion.data.response

data class EmployeeLeaveMutationResult(
    val leave: EmployeeLeaveItem? = null,
    val salaryNeedsRefresh: Boolean = false,
    val salaryRecalculated: Boolean = false,
)
