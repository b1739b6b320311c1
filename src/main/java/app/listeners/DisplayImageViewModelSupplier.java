/*
 * Supplies the image display activity's view-model factory, store or creation extras through a
 * Kotlin Function0, depending on kind.
 */
package app.listeners;

import com.my.carocushion.ui.DisplayImageActivity;
import kotlin.jvm.functions.Function0;

public final class DisplayImageViewModelSupplier implements Function0 {
   public final DisplayImageActivity activity;
   public final int      kind;

   public DisplayImageViewModelSupplier(DisplayImageActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // The kinds come in two groups that act alike. 0 and 3 give the factory, 1 and 4 give the
      // store, and every other kind (2, 5 and so on) gives the creation extras.
      switch (this.kind) {
         case 0:
         case 3:
            return this.activity.getDefaultViewModelProviderFactory();
         case 1:
         case 4:
            return this.activity.getViewModelStore();
         default:
            return this.activity.getDefaultViewModelCreationExtras();
      }
   }
}
