/*
 * Holds eight views and does no lookup of its own: the constructor stores them as given and
 * getRoot returns a. Whoever builds it decides which view is the root and what the others are.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Eight-view card row binding shared by several lists (R8 merged their bindings into this one
 * class): a is the row's MaterialCardView root; b to h are its seven looked-up children, in the
 * order each adapter's onCreateViewHolder passes them. Callers cast each field to its view type.
 */
public final class EightViewCardBinding implements ViewBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    public EightViewCardBinding(View a, View b, View c, View d, View e, View f, View g, View h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /**
     * Returns a, the first constructor argument. No check is made that it is non-null or that the
     * other views sit under it.
     */
    @Override
    public View getRoot() {
        return a;
    }
}
