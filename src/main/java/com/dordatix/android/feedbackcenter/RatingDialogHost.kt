package com.dordatix.android.feedbackcenter

/**
 * The dialog side of a RatingView: the view hands the rating info and the chosen rating to
 * [fragment], which tracks them when it is dismissed.
 */
abstract class RatingDialogHost(@JvmField val fragment: RatingDialogFragment) : RatingView.RatingDialog
