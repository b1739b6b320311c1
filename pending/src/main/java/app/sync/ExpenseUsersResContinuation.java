/*
 * Resumption frame for the static RetailerPaymentRepository.saveUsersCache. It holds a users
 * response, paging ints and a timestamp that the method restores after each suspension.
 */
package app.sync;

import com.my.carocushion.data.response.ExpenseUsersResModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpenseUsersResContinuation extends ContinuationImpl {
  public Object result;
  public final RetailerPaymentRepository repository;
  public int label;
  public long cachedAtMillis;
  public ExpenseUsersResModel response;
  public int pageSize;
  public int page;

  public ExpenseUsersResContinuation(RetailerPaymentRepository retailerpaymentrepository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = retailerpaymentrepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit flags resumption, while the low bits keep the saved state.
    this.label |= Integer.MIN_VALUE;
    return RetailerPaymentRepository.saveUsersCache(this.repository, 0, 0, null, 0L, this);
  }
}
