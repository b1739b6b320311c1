/*
 * Enumerates statement movement kinds as plain constants without data, for mapping code to switch
 * on.
 */
package app.listeners

/**
 * The kinds of money movement on an employee's statement (PaymentTypeSwitchMap maps them): a
 * payment, a salary earning, an advance and a reversal.
 */
enum class PaymentType {
    PAYMENT,
    SALARY,
    ADVANCE,
    REVERSAL,
}
