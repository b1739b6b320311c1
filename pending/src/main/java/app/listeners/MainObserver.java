package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.MainActivity;

import java.util.List;

/**
 * LiveData observer. Kind picks the MainActivity handler, and each kind expects its own value
 * type: a LabeledValue, or a List for kind 2.
 */
public final class MainObserver implements Observer {
    public final int kind;
    public final MainActivity result2;

    public MainObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.result2 = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity.onCompanyChanged(this.result2, (LabeledValue) obj);
                return;
            case 1:
                MainActivity.onUserChanged(this.result2, (LabeledValue) obj);
                return;
            case 2:
                MainActivity.onNotificationsChanged(this.result2, (List) obj);
                return;
            case 3:
                MainActivity.onSubscriptionChanged(this.result2, (LabeledValue) obj);
                return;
            default:
                MainActivity.onSettingsChanged(this.result2, (LabeledValue) obj);
                return;
        }
    }
}
