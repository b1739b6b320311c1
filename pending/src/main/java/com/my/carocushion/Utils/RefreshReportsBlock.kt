/*
 * Loads the assigned retailers through the view model's repository and suspends until that flow
 * completes, discarding every value it emits.
 */
package com.my.carocushion.Utils

import app.viewmodel.TransferViewModel

// Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/RefreshReportsBlock.kt) leaves out; the rest of this file stands there.

suspend fun refreshTransfers(viewModel: TransferViewModel, showProgress: Boolean) {
    viewModel.repository.loadAssignedRetailers(showProgress).collect { _ -> }
}
