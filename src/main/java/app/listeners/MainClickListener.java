/*
 * Handles clicks for five controls on the main screen with one listener class. Kind 0 selects the
 * header logo handler, 1 the company name, 2 add-brand, 3 settings, and any other value logout.
 * Each handler receives the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;

    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity mainActivity = activity;
        switch (kind) {
            case 0:
                MainActivity.onHeaderLogoClick(mainActivity, view);
                return;
            case 1:
                MainActivity.onCompanyNameClick(mainActivity, view);
                return;
            case 2:
                MainActivity.onAddBrandClick(mainActivity, view);
                return;
            case 3:
                MainActivity.onSettingsClick(mainActivity, view);
                return;
            // Any kind outside 0 to 3 runs logout, so a mistyped kind logs the user out instead of
            // failing.
            default:
                MainActivity.onLogoutClick(mainActivity, view);
                return;
        }
    }
}
