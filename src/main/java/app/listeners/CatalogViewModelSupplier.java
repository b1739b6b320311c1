/*
 * Supplies the catalog search activity's view-model plumbing through a Kotlin Function0. Depending
 * on kind it returns the factory, the store or the creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.CatalogSearchActivity;
import kotlin.jvm.functions.Function0;

public final class CatalogViewModelSupplier implements Function0 {
   public final CatalogSearchActivity activity;
   public final int kind;

   public CatalogViewModelSupplier(CatalogSearchActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // 0 returns the default provider factory and 1 the ViewModelStore. Any other kind returns
      // the default creation extras.
      switch (this.kind) {
         case 0:
            return this.activity.getDefaultViewModelProviderFactory();
         case 1:
            return this.activity.getViewModelStore();
         default:
            return this.activity.getDefaultViewModelCreationExtras();
      }
   }
}
