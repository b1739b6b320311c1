package app.viewmodel

import androidx.lifecycle.ViewModel
import app.sync.AuthViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import util.DateFormatHelper

@HiltViewModel
public class RefreshViewModel(
    public final val repository: AuthViewModel,
) : ViewModel() {
    public fun refresh() {
        // Resets the forgot-password live data held by the repository.
        DateFormatHelper.reset(repository.forgotPasswordLiveData)
    }
}
