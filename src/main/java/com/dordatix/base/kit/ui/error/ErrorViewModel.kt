package com.dordatix.base.kit.ui.error

import androidx.lifecycle.ViewModel
import com.dordatix.base.kit.error.FormattedErrorManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies FormattedErrorManager; the fragment gets this through viewModels().
 */
@HiltViewModel
internal class ErrorViewModel @Inject constructor(
    private val formattedErrorManager: FormattedErrorManager,
) : ViewModel() {

}
