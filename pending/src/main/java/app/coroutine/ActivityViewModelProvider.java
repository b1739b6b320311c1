package app.coroutine;

import androidx.lifecycle.k1;
import androidx.lifecycle.n1_2;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

/**
 * Supplies the host activity's ViewModel store, creation extras or factory, so that the ViewModels
 * are shared with the activity rather than scoped to the fragment.
 */
public final class ActivityViewModelProvider extends c8.k implements b8.a_2 {
    public final int index;
    public final SeatCoversFragment fragment;

    public ActivityViewModelProvider(int i, SeatCoversFragment fragment) {
        super(0);
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Indexes 0 to 2 and 3 to 5 return the same three things in the same order, apparently one
        // group for each activity-scoped ViewModel. requireActivity throws if the fragment is not
        // attached, so call this only while attached.
        switch (this.index) {
            case 0:
                n1_2 viewModelStore = this.fragment.requireActivity().getViewModelStore();
                c8.j.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                l1.c_2 defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                c8.j.d(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 2:
                k1 defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                c8.j.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                n1_2 viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                c8.j.d(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                l1.c_2 defaultViewModelCreationExtras2 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                c8.j.d(defaultViewModelCreationExtras2, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras2;
            default:
                k1 defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                c8.j.d(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
