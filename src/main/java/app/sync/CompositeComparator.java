/*
 * Provides several Comparator strategies in one class, and kind decides how the captured object is
 * read. Kind 0 delegates to a FoldingFunction and unboxes its Number result. Kind 1 orders
 * MaterialButtons of the captured toggle group. Every other kind walks an array of Function1
 * selectors.
 */
package app.sync;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class CompositeComparator implements Comparator {
    public final int kind;
    /**
     * captured must match kind, as a FoldingFunction, a MaterialButtonToggleGroup or a Function1
     * array; otherwise the cast in compare throws ClassCastException.
     */
    public final Object captured;

    public CompositeComparator(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.kind) {
            case 0:
                FoldingFunction foldingFunction = (FoldingFunction) this.captured;
                return ((Number) foldingFunction.invoke(obj, other)).intValue();
            case 1:
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.captured;
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton otherButton = (MaterialButton) other;
                // Buttons are compared on the checked flag, then on the pressed state, then on
                // their position in the group, so the result is a total order.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()));
                    if (compareTo == 0) {
                        return Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(otherButton));
                    }
                }
                return compareTo;
            default:
                // First selector that tells the two apart decides the order.
                Function1[] selectors = (Function1[]) this.captured;
                int result = 0;
                int length = selectors.length;
                int index = 0;
                while (true) {
                    if (index < length) {
                        Function1 selector = selectors[index];
                        index++;
                        // compareValues orders null before any non-null value. With selectors for
                        // name then age, equal names and ages 30 and 25 return 1 from the second
                        // selector.
                        int cmp = ComparisonsKt.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(other));
                        if (cmp != 0) {
                            result = cmp;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // An empty selector array, or one where every selector ties, leaves result at 0.
                return result;
        }
    }
}
