/*
 * Carries a row's root, five other views and an int, all supplied by the caller. Nothing is looked
 * up or checked, so the caller casts c to g to their real types.
 */
package app.binding;

import android.view.View;

/**
 * Merged view binding of the app's six-view rows (ledger bill card, retailer payment card,
 * payments summary header, sale report share row, car model card, ...): the root in b, the other
 * views in c to g in the order their adapters look them up, and in a the kind of row it holds.
 */
public final class SixViewRowBinding {
    public final int a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public SixViewRowBinding(View root, View c, View d, View e, View f, View g, int kind) {
        this.a = kind;
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /**
     * Returns b, which the constructor sets from its root argument.
     */
    public View getRoot() {
        return this.b;
    }
}
