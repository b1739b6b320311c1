package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.my.carocushion.ui.MainActivity;

/**
 * MainActivity's context-available listener (R8 left it without its body; the one registered is
 * ActivityInjector case 1, which it runs); it keeps a reference to the activity, so it
 * should not outlive it.
 */
public final class MainActivityHolder implements OnContextAvailableListener {
    public final MainActivity owner;

    public MainActivityHolder(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        new ActivityInjector(owner, 1).onContextAvailable(context);
    }
}
