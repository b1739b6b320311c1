package app.sync;

import b8.Function1;
import k8.StringSearch;
import n7.Pair;

/**
 * Matches cache keys for one pair and report id; variant picks the key family.
 */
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
         // No trailing separator, so report id 1 also matches keys for 10, 11 and so on.
         matches = StringSearch.startsWith(key, "pay|" + this.$pair.first + "|" + this.$pair.second + "|" + this.$reportId, false);
         break;
      case 1:
         // Trailing "|" limits the match to this exact report id.
         matches = StringSearch.startsWith(key, "leave|" + this.$pair.first + "|" + this.$pair.second + "|" + this.$reportId + "|", false);
         break;
      default:
         matches = StringSearch.startsWith(key, "pieceEntries|" + this.$pair.first + "|" + this.$pair.second + "|" + this.$reportId + "|", false);
         break;
      }
      return matches;
   }
}
