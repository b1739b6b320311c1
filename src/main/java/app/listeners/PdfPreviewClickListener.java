/*
 * Sends a click on PdfPreviewActivity's controls to its back, share or download handler by kind,
 * passing the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.PdfPreviewActivity;

/** Click listeners bound to PdfPreviewActivity. */
public final class PdfPreviewClickListener implements View.OnClickListener {

    public final int kind;
    public final PdfPreviewActivity activity;

    public PdfPreviewClickListener(PdfPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 are matched; 2 and any other value, such as -1, run the download handler.
        switch (kind) {
            case 0:
                PdfPreviewActivity.onBackClick(activity, view);
                break;
            case 1:
                PdfPreviewActivity.onShareClick(activity, view);
                break;
            default:
                PdfPreviewActivity.onDownloadClick(activity, view);
                break;
        }
    }
}
