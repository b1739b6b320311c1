/*
 * A coroutine block that asks the view model to load the expense entry with entryId, then
 * completes with Unit. It never suspends and never reads kind, completion, the scope or the
 * continuation it receives, so every instance makes the same single call.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block the expense form launches on the view model's scope when it edits an entry it does
 * not hold: kind 1 loads that entry by id, and the form gets it through the view model's entry
 * result (ExpenseViewModel.loadExpenseEntry). completion is the continuation R8 kept in the
 * constructor; the block runs without one.
 */
public final class CacheRefreshJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ExpenseViewModel viewModel;
    public final int entryId;
    public final Continuation<?> completion;
    public final int kind;

    public CacheRefreshJob(ExpenseViewModel viewModel, int entryId, Continuation<?> completion, int kind) {
        this.viewModel = viewModel;
        this.entryId = entryId;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.loadExpenseEntry(entryId);
        return Unit.INSTANCE;
    }
}
