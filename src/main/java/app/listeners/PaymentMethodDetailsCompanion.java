/*
 * Declares no members, so its instances carry no state and no behaviour.
 */
package app.listeners;

public final class PaymentMethodDetailsCompanion {
}
