/*
 * A view binding that holds a row's root and one second view, which the constructor stores under
 * three field names. Each kind of row can then read that view by the name it expects. getRoot
 * returns root, as ViewBinding requires; kind is only stored.
 */
package app.work;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Two-view row binding shared by several skeleton rows (R8 merged their bindings into this one
 * class): root is the row's root view, shimmerLayout its shimmer (child and shimmer are the same
 * view under the names other rows read); kind tells which row built it (12 the car model skeleton
 * card, 13 the ledger statement row, 14 the sale summary). Callers cast each field to its view type.
 */
public final class StatRowBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View shimmerLayout;
    public final View child;
    public final View shimmer;

    public StatRowBinding(int kind, View root, View shimmerLayout) {
        this.kind = kind;
        this.root = root;
        this.shimmerLayout = shimmerLayout;
        this.child = shimmerLayout;
        this.shimmer = shimmerLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
