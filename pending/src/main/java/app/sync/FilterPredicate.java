/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate. The function is cast to
 * StringMatchPredicate for variant 0 and unknown variants, and to EntryMatchFilter for variants 1
 * and 2.
 */
package app.sync;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {
   public final Function1 function;
   public final int $variant;

   public FilterPredicate(Function1 function, int variant) {
      this.$variant = variant;
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      // A function of another class throws ClassCastException, and a null result fails when it is
      // unboxed to boolean.
      switch(this.$variant) {
      case 0:
         return (Boolean)((StringMatchPredicate)this.function).invoke(value);
      case 1:
         return (Boolean)((EntryMatchFilter)this.function).invoke(value);
      case 2:
         return (Boolean)((EntryMatchFilter)this.function).invoke(value);
      default:
         return (Boolean)((StringMatchPredicate)this.function).invoke(value);
      }
   }
}
