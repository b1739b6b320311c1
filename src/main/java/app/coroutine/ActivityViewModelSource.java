/*
 * Lazily supplies one of three things, by kind, from the activity hosting a CarModelsFragment:
 * kinds 0 and 3 give its view model store, 1 and 4 its default creation extras, and 2 or any other
 * value its default provider factory.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.CarModelsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the hosting activity's view model store, creation extras or factory, by kind. */
public final class ActivityViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final CarModelsFragment fragment;
    public ActivityViewModelSource(CarModelsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // requireActivity throws if the fragment is not attached when invoke runs, so this
            // must only be called while it is attached.
            case 0: return this.fragment.requireActivity().getViewModelStore();
            case 1: return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3: return this.fragment.requireActivity().getViewModelStore();
            case 4: return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
