/*
 * Bundles a card, an inner check card and a checkbox into one value object whose equality, hash
 * and string form come from all three views.
 */
package app.ledger.ui;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class SelectionViews {
    public final MaterialCardView cardRoot;
    public final MaterialCardView checkCard;
    public final MaterialCheckBox checkBox;

    public SelectionViews(MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCheckBox materialCheckBox) {
        this.cardRoot = materialCardView;
        this.checkCard = materialCardView2;
        this.checkBox = materialCheckBox;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise each of the three views must match
        // through Intrinsics.areEqual, which also treats two nulls as equal.
        if (this != other) {
            if (!(other instanceof SelectionViews)) {
                return false;
            }
            SelectionViews selectionViews = (SelectionViews) other;
            if (!Intrinsics.areEqual(this.cardRoot, selectionViews.cardRoot)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.checkCard, selectionViews.checkCard)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.checkBox, selectionViews.checkBox)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash follows the field order used in equals: cardRoot's hash times 31 plus
        // checkCard's, all times 31, plus checkBox's.
        return this.checkBox.hashCode() + ((this.checkCard.hashCode() + (this.cardRoot.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "SelectionViews(cardRoot=" + this.cardRoot + ", checkCard=" + this.checkCard + ", checkBox=" + this.checkBox + ")";
    }
}
