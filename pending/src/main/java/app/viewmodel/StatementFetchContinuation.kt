package app.viewmodel

import kotlinx.coroutines.CoroutineScope

// Runs one of two repository calls with the same three arguments, chosen by variant.
final class StatementFetchContinuation(
    private val holder: RefreshViewModel,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 selects login; every other value, including negatives, selects the
        // password-reset OTP check.
        when (this.variant) {
            0 -> {
                // The three arguments are passed in the same order to either call.
                holder.repository.login(firstArg, secondArg, thirdArg)
            }
            else -> {
                holder.repository.verifyForgotPasswordOtp(firstArg, secondArg, thirdArg)
            }
        }
    }
}
