/*
 * Wraps one root view without looking up anything in it; bind only stores what it is given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The state view nested in a refreshable list screen (RefreshListBinding.stateView); no view of
 * it is looked up anywhere, so it holds its root only.
 */
public final class StateViewBinding {
    @NonNull
    public final View rootView;

    /**
     * Private, so instances come only from bind.
     */
    private StateViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Never throws for a missing child, since no id is searched.
     */
    @NonNull
    public static StateViewBinding bind(@NonNull View rootView) {
        return new StateViewBinding(rootView);
    }
}
