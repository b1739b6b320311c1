/*
 * Holds five views and does no lookup of its own: the constructor stores its arguments unchanged
 * and getRoot returns g, the first of them.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Five-view row binding shared by several lists (R8 merged their bindings into this one class):
 * g is the row's root; h, i, j_2 and k are its four looked-up children, in the order each
 * adapter's onCreateViewHolder passes them. Callers cast each field to its view type.
 */
public final class FiveViewRowBinding implements ViewBinding {
    public final View g;
    public final View h;
    public final View i;
    public final View j_2;
    public final View k;

    public FiveViewRowBinding(View g, View h, View i, View j_2, View k) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.j_2 = j_2;
        this.k = k;
    }

    /**
     * Nothing checks that h, i, j_2 or k belong to g; only the caller's construction order ties
     * them together.
     */
    @Override
    public View getRoot() {
        return g;
    }
}
