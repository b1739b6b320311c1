/*
 * Defines a one-argument suspend lambda whose body never completes normally. invokeSuspend first
 * rethrows a failed result through throwOnFailure, and otherwise throws IllegalStateException
 * saying adjustment slips are view-only. create builds a fresh instance with arity 1 on the given
 * continuation, and invoke runs that instance's body with Unit.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class AdjustmentSlipCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public AdjustmentSlipCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AdjustmentSlipCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((AdjustmentSlipCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        throw new IllegalStateException("Adjustment slips are view-only");
    }
}
