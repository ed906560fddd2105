/*
 * Defines a feedback channel that carries an Intent and an isExternal flag, and passes fixed 0 and
 * true to FeedbackChannel with the identifier and title.
 */
package com.dordatix.android.feedbackcenter

import android.content.Intent

class IntentFeedbackChannel(
        identifier: String,
        title: String?,
        val intent: Intent,
        @JvmField val isExternal: Boolean)
    : FeedbackChannel(0, identifier, title, true)
