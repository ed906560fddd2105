/*
 * Screen states for the rating sheet; Loading can carry a flag for dismissing the sheet.
 */
package com.dordatix.android.newui.viewmodel

internal sealed class RatingSheetScreenState {

    data class Loading(
        val shouldDismiss: Boolean = false,
    ) : RatingSheetScreenState()
}
