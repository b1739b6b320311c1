/*
 * Wraps a Kotlin one-argument function as a LiveData Observer: onChanged passes each new value to
 * the function and drops its result. Equality and hashing follow the wrapped function, so two
 * wrappers around the same function compare equal and hash alike. The variant only selects a
 * switch branch, and every branch in all four methods does the same thing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class LiveDataObserver implements Observer, FunctionAdapter {

    public final int variant;
    /**
     * The wrapped function. Despite its name it is a Function1, called with each value and
     * returned as the delegate.
     */
    public final Function1 invoke;

    public LiveDataObserver(Function1 function1, int variant) {
        this.variant = variant;
        this.invoke = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is a case for each of 1 to 6 plus default. 0 and any other value take default,
        // which holds the same logic.
        switch (this.variant) {
            case 1: {
                boolean result = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.invoke.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            }
            case 2: {
                boolean result = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.invoke.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            }
            case 3: {
                boolean result = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.invoke.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            }
            case 4: {
                boolean result = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.invoke.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            }
            case 5: {
                boolean result = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.invoke.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            }
            case 6: {
                boolean result = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.invoke.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            }
            default: {
                boolean result = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    result = this.invoke.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return result;
            }
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.variant) {
            case 1:
                return this.invoke;
            case 2:
                return this.invoke;
            case 3:
                return this.invoke;
            case 4:
                return this.invoke;
            case 5:
                return this.invoke;
            case 6:
                return this.invoke;
            default:
                return this.invoke;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.variant) {
            case 1:
                return this.invoke.hashCode();
            case 2:
                return this.invoke.hashCode();
            case 3:
                return this.invoke.hashCode();
            case 4:
                return this.invoke.hashCode();
            case 5:
                return this.invoke.hashCode();
            case 6:
                return this.invoke.hashCode();
            default:
                return this.invoke.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 1:
                this.invoke.invoke(obj);
                break;
            case 2:
                this.invoke.invoke(obj);
                break;
            case 3:
                this.invoke.invoke(obj);
                break;
            case 4:
                this.invoke.invoke(obj);
                break;
            case 5:
                this.invoke.invoke(obj);
                break;
            case 6:
                this.invoke.invoke(obj);
                break;
            default:
                this.invoke.invoke(obj);
                break;
        }
    }
}
