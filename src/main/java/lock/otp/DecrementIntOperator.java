/*
 * Lowers an int by one, stopping at zero: 3 gives 2, while 0 or -4 give 0.
 */
package lock.otp;

import java.util.function.IntUnaryOperator;

public final class DecrementIntOperator implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int i) {
        if (i > 0) {
            return i - 1;
        }
        return 0;
    }
}
