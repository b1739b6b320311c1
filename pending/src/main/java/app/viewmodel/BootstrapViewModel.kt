package app.viewmodel

import androidx.lifecycle.ViewModel
import app.startup.StartupCoordinator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds a startup coordinator for injection; it exposes no members of its own.
 */
@HiltViewModel
class BootstrapViewModel @Inject constructor(

    private val bootstrapCoordinator: StartupCoordinator,

) : ViewModel()
