package app.listeners;

import kotlin.jvm.functions.Function1;

/**
 * The leave-row callback the absent-management lists hold (EmployeeRowAdapter kind 0,
 * EmployeeAndPlanAdapter employee mode): invoked with the tapped EmployeeCompanyLeaveRow.
 * EmployeeSelectCallback is the implementation the activity builds.
 */
public interface EmployeeAbsentCallbacks extends Function1 {
}
