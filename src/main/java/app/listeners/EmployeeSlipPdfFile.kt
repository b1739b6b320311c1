/*
 * Produces an employee slip PDF through the generator stored on the model, then copies it into
 * app-specific Downloads storage.
 */
package app.listeners

import android.content.Context
import android.os.Environment
import java.io.File

/** The slip's PDF, written by the generator the model was built with. */
@Suppress("UNCHECKED_CAST")
suspend fun EmployeeSlipModel.generateSlipPdf(): File = (generatePdf as suspend () -> File).invoke()

/** The slip's PDF copied into the app's Downloads folder; the copy is returned. */
suspend fun EmployeeSlipModel.saveToDownloads(context: Context): File {
    val pdf = generateSlipPdf()
    // App-specific external storage needs no permission. When it is unavailable, a Download folder
    // in internal storage is used instead.
    val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "Download")
    folder.mkdirs()
    return pdf.copyTo(File(folder, pdf.name), overwrite = true)
}
