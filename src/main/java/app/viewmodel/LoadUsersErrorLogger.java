/*
 * Logs a flow failure under the tag UserViewModel. invoke takes the collector, the throwable and a
 * continuation, builds a fresh instance carrying the throwable, runs its body at once with Unit
 * and returns Unit.
 */
package app.viewmodel;

import android.util.Log;

import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadUsersErrorLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;

    public LoadUsersErrorLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        // A new instance per call keeps each failure's throwable in its own error field instead of
        // sharing one.
        LoadUsersErrorLogger loadUsersErrorLogger = new LoadUsersErrorLogger(3, continuation);
        loadUsersErrorLogger.error = th;
        Unit unit = Unit.INSTANCE;
        loadUsersErrorLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Throwable th = this.error;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result; the Unit sent from invoke passes
        // through to the log call.
        ResultKt.throwOnFailure(obj);
        Log.e("UserViewModel", "Error loading users: " + th.getMessage());
        return Unit.INSTANCE;
    }
}
