package app.savedstate;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import com.my.carocushion.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

// Saved-state provider: type 0 saves the registered classes to restore, type 1 saves an empty bundle for an activity.
public final class StateRestorerProvider implements SavedStateRegistry.SavedStateProvider {
    /**
     * Type 0 and type 1 are fixed by the constructor used, and saveState() switches on this value.
     */
    public final Object target;
    public final int getType;

    public StateRestorerProvider(BaseActivity activity) {
        this.getType = 1;
        this.target = activity;
    }

    @Override
    public final Bundle saveState() {
        switch (this.getType) {
            case 0:
                Pair[] pairs = new Pair[0];
                Bundle bundle = BundleKt.bundleOf((Pair[]) Arrays.copyOf(pairs, pairs.length));
                bundle.putStringArrayList("classes_to_restore", new ArrayList(CollectionsKt.toList((LinkedHashSet) this.target)));
                return bundle;
            default:
                // Activity type always returns an empty bundle, so nothing is written for it.
                Bundle bundle3 = new Bundle();
                ((BaseActivity) this.target).getDelegate().getClass();
                return bundle3;
        }
    }

    /**
     * Self-registration under the restarter key means saveState() runs on each save; the set starts empty
     * and keeps insertion order.
     */
    public StateRestorerProvider(SavedStateRegistry registry) {
        this.getType = 0;
        Object classesToRestore = new LinkedHashSet<>();
        this.target = classesToRestore;
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }
}
