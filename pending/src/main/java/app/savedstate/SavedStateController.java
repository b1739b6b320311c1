/*
 * Keeps one saved-state registry's data under a single bundle key, working through a
 * SavedStateRegistryImpl that holds the attach and restore flags, the restored bundle, a lock and
 * the provider map. performRestore must be called once, before the owner reaches STARTED.
 * performSave then writes the restored entries together with each provider's current output.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateReaderKt;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import kotlin.Pair;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateController {

	public final SavedStateRegistryImpl controller;
	public final SavedStateRegistry registry;

	public SavedStateController(SavedStateRegistryImpl controller) {
		this.controller = controller;
		this.registry = new SavedStateRegistry(controller);
	}

	public final void performRestore(Bundle savedState) {
		SavedStateRegistryImpl controller = this.controller;
		LifecycleOwner owner = controller.owner;
		if (!controller.attached) {
			controller.performAttach();
		}
		// Throws when the owner is at STARTED or any later state, so a restore is only accepted
		// while the lifecycle is still below STARTED.
		if (((LifecycleRegistry) owner.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
			String message = "performRestore cannot be called when owner is " +
					((LifecycleRegistry) owner.getLifecycle()).getCurrentState();
			throw new IllegalStateException(message.toString());
		}
		if (controller.restored) {
			throw new IllegalStateException("SavedStateRegistry was already restored.");
		}
		Bundle restored = null;
		// If savedState is null or lacks the key, restoredState stays null. A key that is present
		// with no bundle behind it is reported as an error instead.
		if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
			restored = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (restored == null) {
				SavedStateReaderKt.keyOrValueNotFoundError("androidx.lifecycle.BundlableSavedStateRegistry.key");
				throw null;
			}
		}

		controller.restoredState = restored;
		// This flag is set even when nothing was restored, so a second call throws at the check
		// above.
		controller.restored = true;
	}

	public final void performSave(Bundle outState) {
		SavedStateRegistryImpl controller = this.controller;
		// Builds an empty bundle, because bundleOf is given a zero-length pair array.
		Bundle state = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
		Bundle restored = controller.restoredState;
		if (restored != null) {
			// Restored entries go in first, so a provider's output under the same key replaces
			// them, while keys that no provider claims are carried into the next save.
			state.putAll(restored);
		}
		// The lock is held for the whole walk over the provider map, and each provider's saveState
		// runs inside it.
		synchronized (controller.lock) {
			for (Map.Entry entry : (Set<Map.Entry>) controller.keyToProviders.entrySet()) {
				String key = (String) entry.getKey();
				state.putBundle(key, ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
			}
		}
		// Nothing is written when there is no restored state and no providers, so outState gains
		// no empty entry under the key.
		if (!state.isEmpty()) {
			outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
		}
	}
}
