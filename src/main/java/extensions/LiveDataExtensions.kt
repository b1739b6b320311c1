/*
 * postValue delivers Idle later on the main thread, so the extension works from any thread, but
 * the value is unchanged at the moment it returns.
 */
package extensions

import androidx.lifecycle.MutableLiveData
import com.my.carocushion.Utils.ApiResult

/**
 * Clears the result the state's observers would be handed again: the state goes back to Idle, so a
 * result a screen has acted on (say, opening the next screen) is not delivered a second time when
 * the screen is shown again.
 */
fun <T> MutableLiveData<ApiResult<T>>.clearObservers() {
    postValue(ApiResult.Idle())
}
