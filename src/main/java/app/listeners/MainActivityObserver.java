/*
 * LiveData observer that forwards each emitted value to one of two static handlers on the main
 * activity, together with the activity and a settings-screen binding. The constructor's argument
 * order fixes the mode. Activity first gives mode 1, which handles ApiResult values. Binding first
 * gives mode 0, which handles lists.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.binding.SettingsScreenBinding;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.ui.MainActivity;

import java.util.List;

public final class MainActivityObserver implements Observer {
    public final int mode;
    public final MainActivity activity;
    /**
     * Holds the settings-screen binding, passed to both handlers.
     */
    public final SettingsScreenBinding viewModel;

    public MainActivityObserver(MainActivity mainActivity, SettingsScreenBinding settingsScreenBinding) {
        this.mode = 1;
        this.activity = mainActivity;
        this.viewModel = settingsScreenBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    MainActivity mainActivity = this.activity;
                    // Mode 0 expects the stream to emit a List; any other type fails here with
                    // ClassCastException.
                    List list = (List) obj;
                    MainActivity.onItemsChanged(this.viewModel, mainActivity, list);
                    return;
                }
            default:
                {
                    SettingsScreenBinding settingsScreenBinding = this.viewModel;
                    ApiResult labeledValue = (ApiResult) obj;
                    MainActivity.onLabeledValueChanged(this.activity, settingsScreenBinding, labeledValue);
                    return;
                }
        }
    }

    public MainActivityObserver(SettingsScreenBinding settingsScreenBinding, MainActivity mainActivity) {
        this.mode = 0;
        this.viewModel = settingsScreenBinding;
        this.activity = mainActivity;
    }
}
