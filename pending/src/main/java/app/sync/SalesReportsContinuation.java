/*
 * Coroutine continuation for SalesReportsRepository.loadSalesReports, holding two ints, a long, a
 * SalesReportsQuery and a SaleReportsData beside label and result.
 */
package app.sync;

import com.my.carocushion.data.response.SaleReportsData;
import com.my.carocushion.data.sales.SalesReportsQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SalesReportsContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public long J$0;
   public SalesReportsQuery L$0;
   public SaleReportsData L$1;
   public int label;
   public Object result;
   public final SalesReportsRepository this$0;

   public SalesReportsContinuation(SalesReportsRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value, sets label's sign bit and returns whatever the static
      // loadSalesReports returns for this continuation.
      this.label |= Integer.MIN_VALUE;
      return SalesReportsRepository.loadSalesReports(this.this$0, 0, 0, null, null, 0L, this);
   }
}
