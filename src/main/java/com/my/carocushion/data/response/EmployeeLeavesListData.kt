/*
 * Non-null pairing of a leave summary with its leave list.
 */
package com.my.carocushion.data.response

data class EmployeeLeavesListData(
    val summary: EmployeeLeaveSummary,
    val leaves: List<EmployeeLeaveItem>,
)
