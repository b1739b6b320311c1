package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.my.carocushion.Utils.TenantAuthHandler
import com.my.carocushion.data.Database.DataModel.User
import com.my.raido.repository.UserRoomDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The signed-in user: kept in Room at sign-in, and signed out from the screens that offer a
 * logout (verification pending, company blocked).
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    val roomDataRepository: UserRoomDataRepository,
    private val tenantAuthHandler: TenantAuthHandler,
) : ViewModel() {

    suspend fun insertInDB(user: User) {
        roomDataRepository.insertUser(user)
    }

    /**
     * Logs out: the server ends this device's session (every device's with allDevices; a failure
     * there is ignored), the local session is cleared, then onDone runs on the main thread.
     */
    fun refreshTenantAuth(allDevices: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {
            tenantAuthHandler.logoutRemote(allDevices)
            tenantAuthHandler.clearSession()
            onDone()
        }
    }
}
