/*
 * Immutable pair of SaleReportsData and the time in milliseconds when it was stored, with value
 * equality over both fields.
 */
package app.sync;

import com.my.carocushion.data.response.SaleReportsData;

import kotlin.jvm.internal.Intrinsics;

public final class CachedReports {
   public final long cachedAtMillis;
   public final SaleReportsData data;

   public CachedReports(SaleReportsData data, long cachedAtMillis) {
      this.data = data;
      this.cachedAtMillis = cachedAtMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CachedReports)) {
         return false;
      } else {
         CachedReports reports = (CachedReports)other;
         return !Intrinsics.areEqual(this.data, reports.data) ? false : this.cachedAtMillis == reports.cachedAtMillis;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is data.hashCode() times 31 plus Long.hashCode of the timestamp, so data must be
      // non-null here, whereas equals accepts null through areEqual.
      int result = this.data.hashCode() * 31;
      return Long.hashCode(this.cachedAtMillis) + result;
   }

   @Override
   public final String toString() {
      return "CachedReports(data=" + this.data + ", cachedAtMillis=" + this.cachedAtMillis + ")";
   }
}
