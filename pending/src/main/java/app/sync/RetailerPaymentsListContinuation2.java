/*
 * Resumption frame for RetailerPaymentRepository.savePaymentsCache. It keeps a payments list, page
 * and pageSize, and a timestamp that the method reads back when it resumes after a suspension.
 */
package app.sync;

import com.my.carocushion.data.retailers.RetailerPaymentsListData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetailerPaymentsListContinuation2 extends ContinuationImpl {
  public Object result;
  public final RetailerPaymentRepository repository;
  public int label;
  public long cachedAtMillis;
  public int pageSize;
  public int page;
  public RetailerPaymentsListData payments;

  public RetailerPaymentsListContinuation2(RetailerPaymentRepository retailerpaymentrepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = retailerpaymentrepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit flags a resumed call rather than a fresh one.
    this.label |= Integer.MIN_VALUE;
    return this.repository.savePaymentsCache(0, 0, null, 0L, this);
  }
}
