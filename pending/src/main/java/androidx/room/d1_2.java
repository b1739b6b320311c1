package androidx.room;

import continuation.SuspendBlock;

import coroutine.Resumable;

import kotlin.jvm.functions.Function2;

public interface d1_2 extends b0_2 {
    Boolean a(Resumable frame);

    Object d(c1_2 kind, Function2 block, SuspendBlock frame);
}
