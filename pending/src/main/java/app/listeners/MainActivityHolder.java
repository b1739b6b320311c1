package app.listeners;

import com.my.carocushion.ui.MainActivity;

/**
 * Holds the MainActivity for the a1.d_2 contract; it keeps a reference to the activity, so it
 * should not outlive it.
 */
public final class MainActivityHolder implements a1.d_2 {
    public final MainActivity owner;

    public MainActivityHolder(MainActivity mainActivity) {
        this.owner = mainActivity;
    }
}
