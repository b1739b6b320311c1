/*
 * Clears the controller's references after a dialog closes: kind 0 drops the form dialog, and any
 * other kind drops the list sheet together with its adapter and views.
 */
package app.syvodex;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MattingCategoryController host;

    public DismissListener(MattingCategoryController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface iface) {
        switch (this.kind) {
            case 0:
                this.host.formDialog = null;
                return;
            default:
                MattingCategoryController controller = this.host;
                // The next list result then builds a new sheet instead of refreshing this one.
                controller.listDialog = null;
                controller.adapter = null;
                controller.formBinding = null;
                return;
        }
    }
}
