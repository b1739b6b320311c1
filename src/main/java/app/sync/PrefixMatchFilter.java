/*
 * A single Function1 that tests a String key against a prefix made of a tag, the pair's two values
 * and reportId, joined by bars. The tag is chosen by variant: pay for 0, leave for 1, and
 * pieceEntries for any other value.
 */
package app.sync;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class PrefixMatchFilter implements Function1 {
   public final Pair $pair;
   public final int $reportId;
   public final int $variant;

   public PrefixMatchFilter(Pair pair, int reportId, int variant) {
      this.$variant = variant;
      this.$pair = pair;
      this.$reportId = reportId;
   }

   @Override
   public final Object invoke(Object value) {
      String key = (String)value;
      boolean matches;
      switch(this.$variant) {
      case 0:
         matches = StringsKt.startsWith(key, "pay|" + this.$pair.getFirst() + "|" + this.$pair.getSecond() + "|" + this.$reportId, false);
         break;
      case 1:
         // Example: pair (4, 9) and reportId 1 give "leave|4|9|1|", where the closing bar keeps
         // reportId 1 from matching keys of reportId 12.
         matches = StringsKt.startsWith(key, "leave|" + this.$pair.getFirst() + "|" + this.$pair.getSecond() + "|" + this.$reportId + "|", false);
         break;
      default:
         matches = StringsKt.startsWith(key, "pieceEntries|" + this.$pair.getFirst() + "|" + this.$pair.getSecond() + "|" + this.$reportId + "|", false);
         break;
      }
      return matches;
   }
}
