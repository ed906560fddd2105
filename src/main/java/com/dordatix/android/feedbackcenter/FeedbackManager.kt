/*
 * Holds an Android Context and declares no behaviour of its own.
 */
package com.dordatix.android.feedbackcenter

import android.content.Context

class FeedbackManager(val context: Context) {

}
