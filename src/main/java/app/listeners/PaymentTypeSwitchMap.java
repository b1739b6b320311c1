/*
 * Builds a lookup table from PaymentType ordinals to small case numbers for use in a switch. It is
 * sized to PaymentType's value count and filled once when the class loads.
 */
package app.listeners;

public abstract class PaymentTypeSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Unset slots stay 0. Each try block stores its fixed number, and a NoSuchFieldError while
      // it runs leaves that slot at 0.
      int[] mapping = new int[PaymentType.values().length];
      try {
         PaymentType type = PaymentType.PAYMENT;
         mapping[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         PaymentType type = PaymentType.PAYMENT;
         mapping[3] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         PaymentType type = PaymentType.PAYMENT;
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         PaymentType type = PaymentType.PAYMENT;
         mapping[0] = 4;
      } catch (NoSuchFieldError e) {
      }
      // Published only after every slot has been filled, since class initialization runs once.
      $EnumSwitchMapping$0 = mapping;
   }
}
