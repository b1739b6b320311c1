/*
 * A single Function1 whose behavior is chosen by variant, using a captured needle String. Variants
 * 0 to 13 test whether a String starts with the needle, and 14 and 15 run report-job queries on an
 * SQLiteConnection. Variant 16 builds a string from its input, and any other variant compares the
 * first element of a Pair with the needle.
 */
package app.sync;

import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao_Impl;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class StringMatchPredicate implements Function1 {
   public final String $needle;
   public final int $variant;

   public StringMatchPredicate(String needle, int variant) {
      this.$variant = variant;
      this.$needle = needle;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.$variant) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
         // The match is case-sensitive, since ignoreCase is false.
         return StringsKt.startsWith((String)value, this.$needle, false);
      case 14:
         return ExpensePdfReportJobDao_Impl.queryAllReportJobs(this.$needle, (SQLiteConnection)value);
      case 15:
         return ExpensePdfReportJobDao_Impl.queryLatestUnuploadedReportJob(this.$needle, (SQLiteConnection)value);
      case 16: {
         String text = (String)value;
         String needle = this.$needle;
         // Blank text keeps its value unless it is shorter than the needle; other text is prefixed
         // with the needle.
         if (StringsKt.isBlank(text)) {
            // Never shorter than the given default.
            if (text.length() < needle.length()) {
               text = needle;
            }
         } else {
            // Example with needle "ab": "c" becomes "abc", "" becomes "ab", and "   " stays as it
            // is.
            text = needle + text;
         }
         return text;
      }
      default: {
         Pair pair = (Pair)value;
         // areEqual treats two nulls as equal, so a null needle matches a pair whose first element
         // is null.
         return Intrinsics.areEqual(pair.getFirst(), this.$needle);
      }
      }
   }
}
