/*
 * A user-selectable feedback channel that passes every argument unchanged to FeedbackChannel.
 */
package com.dordatix.android.feedbackcenter

class SelectableFeedbackChannel(type: Int, identifier: String, name: String, selected: Boolean) : FeedbackChannel(type, identifier, name, selected)
