package com.dordatix.android.feedbackcenter

interface RatingContract {
    interface Presenter {

    }
}
