/*
 * Opens the PDF preview screen for a file by packing its absolute path, the title, share details
 * and a lazy-render flag into intent extras. The extra keys must match the ones PdfPreviewActivity
 * reads.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.PdfPreviewActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPreviewLauncher {

    public static void launchDefault(PdfPreviewLauncher pdfPreviewLauncher, BaseActivity baseActivity, File file, String title, String shareSubject) {
        // getClass() fails fast with a NullPointerException on a null launcher; only the static
        // launch uses the arguments.
        pdfPreviewLauncher.getClass();
        // The default call passes no share file name and renders eagerly.
        launch(baseActivity, file, title, shareSubject, null, false);
    }

    public static void launch(Context context, File pdfFile, String title, String shareSubject, String shareFileName, boolean lazyRender) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pdfFile, "pdfFile");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(shareSubject, "shareSubject");
        Intent intent = new Intent(context, PdfPreviewActivity.class);
        intent.putExtra("pdf_file_path", pdfFile.getAbsolutePath());
        intent.putExtra("pdf_title", title);
        intent.putExtra("pdf_share_subject", shareSubject);
        // shareFileName is not null-checked, so it may be null and the extra is still put.
        intent.putExtra("pdf_share_file_name", shareFileName);
        intent.putExtra("pdf_lazy_render", lazyRender);
        context.startActivity(intent);
    }
}
