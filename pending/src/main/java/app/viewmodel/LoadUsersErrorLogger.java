package app.viewmodel;

import android.util.Log;

import b8.q;
import g9.g_2;
import n7.n_2;
import r7.c_2;
import s7.a_2;

public final class LoadUsersErrorLogger extends t7.h_2 implements q {
    public Throwable error;

    public LoadUsersErrorLogger(int arity, c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        p8.h_2 flowCollector = (p8.h_2) obj;
        Throwable th = (Throwable) obj2;
        c_2 continuation = (c_2) obj3;
        // A fresh instance is made per call, so the error is never shared between invocations. It
        // runs to completion at once and returns unit.
        LoadUsersErrorLogger loadUsersErrorLogger = new LoadUsersErrorLogger(3, continuation);
        loadUsersErrorLogger.error = th;
        n_2 unit = n_2.a;
        loadUsersErrorLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Throwable th = this.error;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g_2.F(obj);
        // If the throwable has no message, getMessage() returns null and the log line ends in
        // "null".
        Log.e("UserViewModel", "Error loading users: " + th.getMessage());
        return n_2.a;
    }
}
