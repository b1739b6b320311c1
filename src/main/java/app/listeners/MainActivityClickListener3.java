/*
 * Click listener for the settings screen rows in MainActivity. Each instance holds the activity,
 * the settings binding and an action code, and passes all three plus the clicked view to the
 * matching static handler: 0 profile, 1 change password and 2 support.
 */
package app.listeners;

import android.view.View;

import app.binding.SettingsScreenBinding;
import com.my.carocushion.ui.MainActivity;

public final class MainActivityClickListener3 implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final SettingsScreenBinding binding;

    public MainActivityClickListener3(MainActivity mainActivity, SettingsScreenBinding settingsScreenBinding, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.binding = settingsScreenBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity.onSettingsProfileClick(this.activity, this.binding, view);
                return;
            case 1:
                MainActivity.onSettingsChangePasswordClick(this.activity, this.binding, view);
                return;
            case 2:
                MainActivity.onSettingsSupportClick(this.activity, this.binding, view);
                return;
            // Any other code falls through to logout, so new codes must be added as cases or they
            // will log the user out.
            default:
                MainActivity.onSettingsLogoutClick(this.activity, this.binding, view);
                return;
        }
    }
}
