package app.savedstate;

import app.savedstate.d_2;
import app.savedstate.e_2;

import android.os.Bundle;

import androidx.room.s0_2;

import com.my.carocushion.ui.BaseActivity;

import java.util.Arrays;
import java.util.LinkedHashSet;

import n7.g_2;

import o7.j;

// Saved-state provider: type 0 saves the registered classes to restore, type 1 saves an empty bundle for an activity.
public final class StateRestorerProvider implements d_2 {
    /**
     * Type 0 and type 1 are fixed by the constructor used, and a() switches on this value.
     */
    public final Object target;
    public final int getType;

    public StateRestorerProvider(BaseActivity activity) {
        this.getType = 1;
        this.target = activity;
    }

    @Override
    public final Bundle a() {
        switch (this.getType) {
            case 0:
                g_2[] pairs = new g_2[0];
                Bundle bundle = s0_2.f(Arrays.copyOf(pairs, pairs.length));
                com.bumptech.glide.d_2.K(bundle, "classes_to_restore", j.H0((LinkedHashSet) this.target));
                return bundle;
            default:
                // Activity type always returns an empty bundle, so nothing is written for it.
                Bundle bundle3 = new Bundle();
                ((BaseActivity) this.target).getDelegate().getClass();
                return bundle3;
        }
    }

    /**
     * Self-registration under the restarter key means a() runs on each save; the set starts empty
     * and keeps insertion order.
     */
    public StateRestorerProvider(e_2 registry) {
        this.getType = 0;
        Object classesToRestore = new LinkedHashSet<>();
        this.target = classesToRestore;
        registry.c("androidx.savedstate.Restarter", this);
    }
}
