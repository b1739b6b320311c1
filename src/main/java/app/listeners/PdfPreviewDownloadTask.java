/*
 * Runs one of three file tasks for PdfPreviewActivity as a two-argument suspend lambda, picked by
 * the variant. Variant 0 copies the held PDF into the app's downloads folder under a name from the
 * activity. Variant 1 returns openLazyRenderer's result as an Integer, and variant 2 returns what
 * renderPdfToBitmaps produces. No branch suspends, so each result comes straight back from
 * invokeSuspend.
 */
package app.listeners;

import android.os.Environment;

import com.my.carocushion.Utils.ExpenseReportUtils;
import com.my.carocushion.ui.PdfPreviewActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PdfPreviewDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int variant;
    /**
     * The PDF file worked on, despite its name. It is the copy source in variant 0 and the
     * argument to the renderer calls otherwise.
     */
    public final File shareFileName;
    public final PdfPreviewActivity activity;

    public PdfPreviewDownloadTask(PdfPreviewActivity pdfPreviewActivity, File file, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.activity = pdfPreviewActivity;
        this.shareFileName = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new PdfPreviewDownloadTask(this.activity, this.shareFileName, continuation, 0);
            case 1:
                return new PdfPreviewDownloadTask(this.activity, this.shareFileName, continuation, 1);
            default:
                return new PdfPreviewDownloadTask(this.activity, this.shareFileName, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((PdfPreviewDownloadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PdfPreviewDownloadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PdfPreviewDownloadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                File file = this.shareFileName;
                PdfPreviewActivity pdfPreviewActivity = this.activity;
                // Falls back to the cache directory when no external downloads folder is
                // available, and creates the folder when it is absent.
                File externalFilesDir = pdfPreviewActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (externalFilesDir == null) {
                    externalFilesDir = pdfPreviewActivity.getCacheDir();
                }
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdirs();
                }
                // The name comes from the activity's shareFileName, or from shareSubject when that
                // is null. It goes through sanitizeFileName with 80 before .pdf is appended.
                String str = pdfPreviewActivity.shareFileName;
                if (str == null) {
                    str = pdfPreviewActivity.shareSubject;
                }
                File file2 = new File(externalFilesDir, ExpenseReportUtils.sanitizeFileName(80, str).concat(".pdf"));
                // Overwrites any existing file of that name, copying with an 8192-byte buffer, and
                // returns the destination file.
                FilesKt.copyTo(file, file2, true, 8192);
                return file2;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return new Integer(this.activity.openLazyRenderer(this.shareFileName));
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return this.activity.renderPdfToBitmaps(this.shareFileName);
        }
    }
}
