/*
 * Orders two items by the Comparable key that selector returns for each. Kind 0 sorts ascending,
 * and any other kind swaps the operands to sort descending. compareValues ranks a null key before
 * any non-null key.
 */
package app.coroutine;

import androidx.room.e1_2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Compares two items by the key the selector returns: ascending for kind 0, descending otherwise. */
public final class KeySelectorComparator implements Comparator {
    public final int kind;
    public final e1_2 selector;
    public KeySelectorComparator(e1_2 selector, int kind) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: return ComparisonsKt.compareValues((Comparable) selector.invoke(o1), (Comparable) selector.invoke(o2));
            default: return ComparisonsKt.compareValues((Comparable) selector.invoke(o2), (Comparable) selector.invoke(o1));
        }
    }
}
