/*
 * Flow collector that unwraps each DataState carrying an ExpenseUsersResModel into a DataState of
 * the same kind carrying just the users list, then forwards it downstream. For Cached and Fresh
 * states, an empty list replaces a missing data object or users list. Error states pass a null
 * list through and keep their message. Each branch copies the cached timestamp unchanged and
 * returns the downstream emit outcome.
 */
package app.sync;

import com.my.carocushion.data.DataState;
import com.my.carocushion.data.response.ExpenseUsersData;
import com.my.carocushion.data.response.ExpenseUsersResModel;

import java.util.List;
import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExpenseUsersCollector implements FlowCollector {
  public final FlowCollector downstream;

  public ExpenseUsersCollector(FlowCollector flowCollector) {
    this.downstream = flowCollector;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // The cast assumes upstream emits DataState values. Any other type fails here with
    // ClassCastException.
    DataState state = (DataState) value;
    Object data;
    if ((state instanceof DataState.Cached)) {
      // The Cached payload is cast to ExpenseUsersResModel and dereferenced directly, so this
      // branch needs a non-null model.
      ExpenseUsersData usersData =
          ((ExpenseUsersResModel) ((DataState.Cached) state).getData()).getData();
      data = usersData != null ? usersData.getUsers() : null;
      // A model whose data or users are null becomes EmptyList. For example, a response without
      // users reaches downstream as Cached(empty list, same timestamp).
      if (data == null) data = EmptyList.INSTANCE;
      Object wrap =
          this.downstream.emit(
              new DataState.Cached(data, ((DataState.Cached) state).getCachedAtMillis()),
              continuation);
      // If downstream suspended, the marker is returned so this emit suspends too. Otherwise the
      // emission is complete and Unit is returned.
      return wrap == CoroutineSingletons.COROUTINE_SUSPENDED ? wrap : Unit.INSTANCE;
    }
    if ((state instanceof DataState.Fresh)) {
      ExpenseUsersData usersData =
          ((ExpenseUsersResModel) ((DataState.Fresh) state).getData()).getData();
      data = usersData != null ? usersData.getUsers() : null;
      // Same empty-list fallback as the Cached branch, so Fresh subscribers also get a non-null
      // list.
      if (data == null) data = EmptyList.INSTANCE;
      Object wrap =
          this.downstream.emit(
              new DataState.Fresh(data, ((DataState.Fresh) state).getCachedAtMillis()),
              continuation);
      return wrap == CoroutineSingletons.COROUTINE_SUSPENDED ? wrap : Unit.INSTANCE;
    }
    if ((state instanceof DataState.Error)) {
      ExpenseUsersResModel errorData = (ExpenseUsersResModel) ((DataState.Error) state).getData();
      // Unlike the branches above, there is no empty-list fallback here. A null model, data object
      // or users list leaves the forwarded payload null.
      List data2 = null;
      if (errorData != null) {
        ExpenseUsersData usersData = errorData.getData();
        if (usersData != null) {
          data2 = usersData.getUsers();
        }
      }
      Object wrap =
          this.downstream.emit(
              new DataState.Error(
                  data2, ((DataState.Error) state).getMessage(), ((DataState.Error) state).getCachedAtMillis()),
              continuation);
      return wrap == CoroutineSingletons.COROUTINE_SUSPENDED ? wrap : Unit.INSTANCE;
    }
    // Thrown for any state that is none of Cached, Fresh or Error.
    throw new NoWhenBranchMatchedException();
  }
}
