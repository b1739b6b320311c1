/*
 * An immutable month choice for pickers. It holds a display label, a year and a month. Equality
 * takes in all three fields, so two options with the same year and month but different labels are
 * not equal.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class MonthOption2 {
   public final String label;
   public final int    month;
   public final int    year;

   /**
    * The parameter order is label, year, month, while toString prints year, month, label.
    */
   public MonthOption2(String label, int year, int month) {
      this.year = year;
      this.month = month;
      this.label = label;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MonthOption2)) {
         return false;
      } else {
         MonthOption2 option = (MonthOption2)other;
         if (this.year != option.year) {
            return false;
         } else if (this.month != option.month) {
            return false;
         } else {
            // The label is compared null-safely, but only after the cheaper integer checks have
            // passed.
            return Intrinsics.areEqual(this.label, option.label);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields as label hash plus (year·31 + month)·31. For example, year 10 and
      // month 2 give (310 + 2)·31 = 9672, plus the label's hash.
      return this.label.hashCode()
         + ((Integer.hashCode(this.year) * 31 + Integer.hashCode(this.month)) * 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MonthOption(year=").append(this.year).append(", month=").append(this.month).append(", label=");
      return builder.append(this.label).append(")").toString();
   }
}
