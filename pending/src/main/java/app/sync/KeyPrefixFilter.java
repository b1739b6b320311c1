/*
 * A single Function1 whose behavior is chosen by variant. Variants 0 and 1 test a String key
 * against a prefix built from q1 and year. Variants 2 to 5, and every other value, pass
 * excludedKey, q1, year and the argument (taken as an SQLiteConnection) to a DAO query helper and
 * return its result.
 */
package app.sync;

import com.my.carocushion.data.Database.Dao.EmployeeDao_Impl;
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao_Impl;
import com.my.carocushion.data.Database.Dao.SaleDao_Impl;
import com.my.carocushion.data.Database.Dao.SaleReportsDao_Impl;

import androidx.sqlite.SQLiteConnection;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class KeyPrefixFilter implements Function1 {
   public final String $excludedKey;
   public final int $q1;
   public final int $year;
   public final int $variant;

   public KeyPrefixFilter(int q1, int year, int variant, String excludedKey) {
      this.$variant = variant;
      this.$q1 = q1;
      this.$year = year;
      this.$excludedKey = excludedKey;
   }

   @Override
   public final Object invoke(Object value) {
      int year = this.$year;
      int q1 = this.$q1;
      String excludedKey = this.$excludedKey;
      switch(this.$variant) {
      case 0: {
         String key = (String)value;
         // Example: q1 3 and year 12 give the prefix "3_12_". So "3_12_a" matches unless it equals
         // excludedKey, while "3_125_a" does not, because of the trailing underscore. A null
         // excludedKey excludes nothing.
         return StringsKt.startsWith(key, q1 + "_" + year + "_", false) && !key.equals(excludedKey);
      }
      case 1: {
         String key = (String)value;
         return StringsKt.startsWith(key, q1 + "_" + year + "_", false) && !key.equals(excludedKey);
      }
      case 2:
         return EmployeeDao_Impl.queryEmployeesMetaCountPaged(excludedKey, q1, year, (SQLiteConnection)value);
      case 3:
         return ExpenseReportsDao_Impl.queryExpensesMetaStatement(excludedKey, q1, year, (SQLiteConnection)value);
      case 4:
         return SaleDao_Impl.queryRetailerSalesCountFromCursor(excludedKey, q1, year, (SQLiteConnection)value);
      case 5:
         return SaleDao_Impl.queryRetailerSalesCountHasNextFlag(excludedKey, q1, year, (SQLiteConnection)value);
      default:
         return SaleReportsDao_Impl.queryMetaStatement(excludedKey, q1, year, (SQLiteConnection)value);
      }
   }
}
