/*
 * Enumerates the slip styles as plain constants without data.
 */
package app.listeners;

/** The look of an employee slip (EmployeeSlipModel.theme): each picks the slip dialog's colours. */
public enum SlipKind {
    ADVANCE,
    PAY,
    SALARY,
    CANCEL
}
