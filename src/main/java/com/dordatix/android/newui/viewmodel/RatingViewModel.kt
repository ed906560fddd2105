/*
 * Holds the rating sheet's screen state in a ViewModel.
 */
package com.dordatix.android.newui.viewmodel

import androidx.lifecycle.ViewModel
import com.dordatix.android.feedbackcenter.FeedbackManager
import com.dordatix.android.feedbackcenter.RatingManager
import kotlinx.coroutines.flow.MutableStateFlow

internal class RatingViewModel(
    ratingManager: RatingManager,
    feedbackManager: FeedbackManager,
) : ViewModel() {
    
    /**
     * Private state flow, seeded with Loading so shouldDismiss starts false.
     */
    private val _state: MutableStateFlow<RatingSheetScreenState> = MutableStateFlow(RatingSheetScreenState.Loading())

}
