/*
 * Runs PdfPreviewDownloadTask for one file on the IO dispatcher, then updates the activity's views
 * in the caller's context. The operation argument picks the task's result: downloadFile only cares
 * whether the task throws, showPageCount needs a positive page count and showPages a non-empty
 * bitmap list. A bad result closes the screen, and a good one fills the pager and enables download
 * and share.
 */
package app.listeners

import android.view.View
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.ui.PdfPreviewActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the PDF preview tasks away from the UI thread and shows their results. */
class PdfPreviewLoader(
    private val activity: PdfPreviewActivity,
    private val file: File,
) {
    /** Runs the download task and reports whether it succeeded. */
    suspend fun downloadFile() {
        // An exception from the task crosses withContext back to here, so it ends as the failure
        // toast.
        try {
            val task = PdfPreviewDownloadTask(activity, file, operation = 0)
            withContext(Dispatchers.IO) {
                task.invoke()
            }
            AppUtils.showToast(activity, activity.getString(R.string.employee_slip_download_saved))
        } catch (e: Exception) {
            AppUtils.showToast(activity, activity.getString(R.string.employee_slip_failed))
        }
    }

    suspend fun showPageCount() {
        val task = PdfPreviewDownloadTask(activity, file, operation = 1)
        val pageCount =
            withContext(Dispatchers.IO) {
                task.invoke()
            }
        // The spinner is hidden before the check, so it goes away on both the failure and success
        // paths.
        activity.binding.progressBar.visibility = View.GONE
        // A count of zero or less counts as failure, and returning skips the pager setup below.
        if (pageCount <= 0) {
            AppUtils.showToast(activity, activity.getString(R.string.employee_slip_failed))
            AppUtils.finishScreen(activity)
            return
        }

        // Pages come from the count-based adapter with zoom listener operation 0, while showPages
        // uses operation 1.
        activity.binding.pager.adapter =
            PdfPreviewAdapter(
                activity,
                pageCount,
                PdfPreviewZoomListener(activity, operation = 0),
            )
        activity.binding.pager.offscreenPageLimit = 1
        activity.binding.pageInfo.visibility = View.VISIBLE
        activity.binding.downloadButton.isEnabled = true
        activity.binding.shareButton.isEnabled = true
    }

    suspend fun showPages() {
        val task = PdfPreviewDownloadTask(activity, file, operation = 2)
        val bitmaps =
            withContext(Dispatchers.IO) {
                task.invoke()
            }
        activity.binding.progressBar.visibility = View.GONE
        if (bitmaps.isEmpty()) {
            AppUtils.showToast(activity, activity.getString(R.string.employee_slip_failed))
            AppUtils.finishScreen(activity)
            return
        }

        // This appends to pageBitmaps, so bitmaps already held there are kept.
        activity.pageBitmaps.addAll(bitmaps)
        activity.binding.pager.adapter =
            EmployeeListAdapter(
                bitmaps,
                PdfPreviewZoomListener(activity, operation = 1),
            )
        activity.binding.pager.offscreenPageLimit = 1
        activity.binding.pageInfo.visibility = View.VISIBLE
        activity.binding.downloadButton.isEnabled = true
        activity.binding.shareButton.isEnabled = true
    }
}
