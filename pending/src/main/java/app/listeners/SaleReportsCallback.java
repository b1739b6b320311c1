/*
 * Adapts the sale-reports screen's callbacks to a Kotlin Function1. One class serves six lambdas,
 * and the integer kind picks which static activity handler gets the argument. The handler's return
 * value becomes the result of invoke.
 */
package app.listeners;

import com.my.carocushion.Utils.AppFormats;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.SaleReportsActivity;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;

public final class SaleReportsCallback implements Function1 {
   public final SaleReportsActivity activity;
   public final int    kind;

   public SaleReportsCallback(SaleReportsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      // Kinds 0, 2, 3 and the default (5 and above) take an AppFormats period choice. Kind 1 takes
      // a DataState, and kind 4 takes a Pair holding a custom range. An argument of the wrong type
      // throws ClassCastException at the cast.
      switch (this.kind) {
         case 0:
            return SaleReportsActivity.onRetailersPeriodSelected(this.activity, (AppFormats)value);
         case 1:
            return SaleReportsActivity.onDataStateChanged(this.activity, (DataState)value);
         case 2:
            return SaleReportsActivity.onPaymentPeriodSelected(this.activity, (AppFormats)value);
         case 3:
            return SaleReportsActivity.onProductsPeriodSelected(this.activity, (AppFormats)value);
         case 4:
            return SaleReportsActivity.onCustomRangeSelected(this.activity, (Pair)value);
         default:
            return SaleReportsActivity.onTrendPeriodSelected(this.activity, (AppFormats)value);
      }
   }
}
