/*
 * Supplies a value from one of three static SeatCoversFragment members, chosen by index, each
 * given the stored fragment and items; the result is returned unchanged.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class ListSupplier {
    // Record: the cases that the built copy (src/main/java/app/coroutine/ListSupplier.java) leaves
    // out or changes; the rest of this class stands there. Cases 0 and 1 are the selection's delete
    // choices (AlertDialogHelper.showDeleteChoices: one set less, or delete); the built copy reaches
    // case 1 by its default. Cases 2 and 3 are named by position only and nothing on the seat
    // covers screen supplies them.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 1:
                return SeatCoversFragment.secondListValue(this.fragment, this.items);
            case 2:
                return SeatCoversFragment.thirdListValue(this.fragment, this.items);
            // Index 0 and every index above 2 reach this branch, so it serves every index except 1
            // and 2.
            default:
                return SeatCoversFragment.fourthListValue(this.fragment, this.items);
        }
    }
}
