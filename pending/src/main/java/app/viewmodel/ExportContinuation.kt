/*
 * Forwards its seven stored values unchanged and in constructor order to the QR payment submission
 * of the owning CompanyViewModel's repository; it keeps no state of its own and adds no checks.
 */
package app.viewmodel

import java.io.File

class ExportContinuation(
    private val owner: CompanyViewModel,
    private val tokensPath: Int,
    private val mediaType: String,
    private val assetId: String,
    private val assetType: Double,
    private val value: String,
    private val file: File,
    private val exportPath: File
) {
    suspend fun invoke() {
        owner.companyRepository.submitQrPayment(
            tokensPath,
            mediaType,
            assetId,
            assetType,
            value,
            file,
            exportPath
        )
    }
}
