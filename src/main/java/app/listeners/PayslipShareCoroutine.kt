/*
 * Wraps one payslip action in a busy state: a loader dialog is created, the owner's buttons are
 * disabled, and the loader is shown with the view model's message. The PDF work runs on the IO
 * dispatcher, and the follow-up UI step runs back on the caller's context. Any Exception ends in
 * one failure toast. The finally block hides the loader and re-enables the buttons in every
 * outcome.
 */
package app.listeners

import android.content.Intent
import androidx.core.content.FileProvider
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.ui.BaseActivity
import com.my.carocushion.ui.PdfPreviewActivity
import app.listeners.EmployeeSlipDialog.setButtonsEnabled
import app.listeners.EmployeeSlipDialog.showLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Produces the payslip PDF off the main thread, then saves (0), shares (1) or previews it,
// keeping the buttons disabled and a loader shown in the meantime.
class PayslipShareCoroutine(
    private val activity: BaseActivity,
    private val owner: app.binding.FiveViewRowBinding,
    private val viewModel: EmployeeSlipModel,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        // Created outside try so the finally block can always reach it.
        val progressDialog = AppUtils.createLoaderDialog(activity)

        // Disabled before try, and since finally re-enables them, a throw in showLoader still
        // restores the buttons.
        setButtonsEnabled(owner, false)
        try {
            showLoader(activity, progressDialog, viewModel.pdfLoadingMessageRes)
            when (variant) {
                0 -> {
                    val file = withContext(Dispatchers.IO) {
                        viewModel.saveToDownloads(activity)
                    }
                    // The toast runs only after saveToDownloads returns; a throw skips it and goes
                    // to the catch.
                    AppUtils.showToast(activity, activity.getString(R.string.employee_slip_download_saved))
                }
                1 -> {
                    val file = withContext(Dispatchers.IO) {
                        viewModel.generateSlipPdf()
                    }
                    val subject = viewModel.shareSubject
                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider the app declares, or getUriForFile throws and the failure toast
                    // is shown.
                    val fileUri = FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.provider",
                        file,
                    )
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        // Grants the receiving app read access to the content URI; without it, the
                        // target cannot open the file.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    activity.startActivity(Intent.createChooser(intent, subject))
                }
                else -> {
                    val file = withContext(Dispatchers.IO) {
                        viewModel.generateSlipPdf()
                    }
                    val subject = viewModel.shareSubject
                    // A blank title falls back to the share subject. For example, an empty title
                    // makes the subject serve as both the preview title and the subject.
                    val previewTitle = viewModel.title.ifBlank { subject }
                    PdfPreviewActivity.launchWithoutLazyRender(activity, file, previewTitle, subject)
                }
            }
        } catch (e: Exception) {
            // Any failure in generating, saving or starting the next screen gives the same generic
            // toast, and the exception itself is not reported.
            AppUtils.showToast(activity, activity.getString(R.string.employee_slip_failed))
        } finally {
            AppUtils.hideLoader(activity, progressDialog)
            setButtonsEnabled(owner, true)
        }
    }
}
