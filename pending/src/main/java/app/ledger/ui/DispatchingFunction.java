/*
 * Resolves a deferred value on invoke: every kind reaches the default branch, which treats payload
 * as a PendingCall.
 */
package app.ledger.ui;

import calls.PendingCall;
import kotlin.jvm.functions.Function0;

public final class DispatchingFunction implements Function0 {
    // Record: the cases/members that the built copy (src/main/java/app/ledger/ui/DispatchingFunction.java) leaves out; the rest of this class stands there.

    public final int kind;
    /**
     * Its type depends on kind; a payload that is not a PendingCall fails at the cast.
     */
    public final Object payload;

    @Override
    public Object invoke() {
        switch (kind) {
            default: {
                // Any kind above 7 is treated as a pending call and applies its target to its
                // argument.
                PendingCall call = (PendingCall) payload;
                return call.target.apply(call.argument);
            }
        }
    }
}
