/*
 * Suspend function object that calls nukeTable on the holder's roomDataRepository.
 */
package app.viewmodel

final class NukeUserDataContinuation(private val holder: UserViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        holder.roomDataRepository.nukeTable()
    }
}
