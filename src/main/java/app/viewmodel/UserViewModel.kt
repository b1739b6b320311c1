/*
 * Wraps the local user store and tenant sign-out for the login and status screens. insertInDB must
 * be called from a coroutine and writes the user as given. refreshTenantAuth runs its sign-out
 * steps in order on the view model's scope, so the remaining steps stop if the view model is
 * cleared first.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.carocushion.Utils.TenantAuthHandler
import com.my.carocushion.data.Database.DataModel.User
import com.my.raido.repository.UserRepository
import com.my.raido.repository.UserRoomDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The signed-in user on the login and status screens: the user kept in the local database, and
 * signing out.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    val roomDataRepository: UserRoomDataRepository,
    val userRepository: UserRepository,
    private val tenantAuthHandler: TenantAuthHandler,
) : ViewModel() {

    suspend fun insertInDB(user: User) {
        roomDataRepository.insertUser(user)
    }

    /**
     * Signs out: tells the server (on every device when allDevices; given at most 2 seconds, and
     * a failure does not stop the rest), clears the session here, runs onDone on the main thread,
     * then empties the local user table.
     */
    fun refreshTenantAuth(allDevices: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {
            try {
                // A timeout throws TimeoutCancellationException, which the catch below swallows
                // like any other failure.
                withTimeout(2000L) { tenantAuthHandler.logoutRemote(allDevices) }
            } catch (e: Exception) {
                // The local sign-out goes on.
            }
            tenantAuthHandler.clearSession()
            // onDone runs before the table is emptied, so the screen can move on without waiting
            // for the database.
            withContext(Dispatchers.Main.immediate) { onDone() }
            try {
                withContext(Dispatchers.IO) { roomDataRepository.nukeTable() }
            } catch (e: Exception) {
                // The session is gone already; the table is emptied again at the next sign-out.
            }
        }
    }
}
