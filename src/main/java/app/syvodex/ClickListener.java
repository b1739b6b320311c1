/*
 * Turns a click into an action on the shared controller, picked by the kind fixed at construction:
 * 0 dismisses the form dialog, 1 dismisses the list sheet, and any other value opens a blank form.
 */
package app.syvodex;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final MattingCategoryController host;

    public ClickListener(MattingCategoryController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppCompatDialog dialog = this.host.formDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;

            case 1:
                AppCompatDialog listDialog = this.host.listDialog;
                if (listDialog != null) {
                    listDialog.dismiss();
                }
                return;

            default:
                // A null item makes showForm build the add form, not the edit form.
                this.host.showForm(null);
        }
    }
}
