/*
 * Drives the install assistant card. updateCard resolves the home's state from BelsaBexManager and
 * paints the attached BelsaBexCardView in one of two ways. A pending state gets accent colours, a
 * remaining-step count and progress in the upper half of a 0–1000 bar. A finished state gets
 * congrats text, a close button and an animation to full. attachView must run first, because
 * updateCard and onCloseClicked do nothing while no view is attached. The action button tracks an
 * event and opens BelsaBexActivity, while closing stores a dismissed flag in the home settings and
 * hides the card.
 */
package com.dordatix.base.kit.ui.belsabex

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.base.kit.install.assistant.BelsaBexManager
import com.dordatix.base.kit.install.assistant.BelsaBexPending
import com.dordatix.base.model.utils.setHomeSetting
import com.dordatix.zallevex.R
import com.dordatix.storage.impl.SharedStorageImpl
import kotlin.math.roundToInt

class BelsaBexCardInteractorImpl internal constructor(
    private val belsaBexManager: BelsaBexManager
) : BelsaBexCardContract.Interactor
{
    private var cardView: BelsaBexCardView? = null

    override fun attachView(view: BelsaBexCardView)
    {
        cardView = view
    }

    override fun updateCard(homeID: String)
    {
        // Inside apply, names such as progressIndicator, closeButton, background and context
        // resolve on the attached card view.
        cardView?.apply {

            // Retrieve install assistant state
            val belsaBexState = belsaBexManager.resolveState(homeID)

            progressIndicator.apply {
                // The max is reset on every update because the progress maths and the animation
                // below both assume a 0–1000 range.
                max = 1000
            }

            // Track the display of the assistant overview
            Event("INSTALLATION_ASSISTANT_OVERVIEW", 1).apply {
                this.bundle.putString("action_name", "displayed")
            }.let {
                Netatlytics.track(it)
            }

            val isPending = belsaBexState is BelsaBexPending

            val closeButton = closeButton
            val actionButton = actionButton
            val titleView = titleView

            // Change background color depending on pending or finished state.
            if (isPending) // Regular assistant
            {
                // SRC_IN paints the background's shape entirely in accentColor, which marks the
                // pending look.
                background.colorFilter =
                    PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN)

                titleView.setTextColor(defaultTextColor)
                progressIndicator.setIndicatorColor(indicatorColor)
                progressIndicator.trackColor = trackColor

                // The cast holds because this branch runs only when isPending is true.
                val state = belsaBexState as BelsaBexPending
                val nonCompletedEntries = state.belsaBexNonCompleted

                // Show the number of remaining steps
                titleView.text = when
                {
                    // Several steps left
                    nonCompletedEntries.size > 1 ->
                    {
                        // Reached only with two or more remaining steps, and the count is passed
                        // as text into the plural string.
                        context.getString(
                            R.string.KUI__INSTALL_ASSISTANT_STEPS_LEFT,
                            nonCompletedEntries.size.toString()
                        )
                    }

                    // Single step left
                    else ->
                    {
                        // Any count of 1 or less shows the single-step text.
                        context.getString(R.string.KUI__INSTALL_ASSISTANT_STEP_LEFT)
                    }
                }

                actionButton.visibility = View.VISIBLE
                closeButton.visibility = View.GONE

                // Half of the indicator is shared among the assistant entries
                val currentProgressRange = (progressIndicator.max / 2).toFloat()

                // Worked example: with 4 entries and 1 not completed, the range is 500 and the
                // step is 125, so progress = 500 + 3 × 125 = 875.
                val progressStep = currentProgressRange / state.belsaBexEntryCount

                // Start from half the indicator, plus the share of the completed entries
                val currentProgression =
                    progressIndicator.max / 2 + ((state.belsaBexEntryCount - nonCompletedEntries.size) * progressStep).roundToInt()

                progressIndicator.progress = currentProgression
            }
            else // Finished assistant : Congrats
            {
                val ctx: Context = context
                titleView.text = ctx.getString(R.string.KUI__INSTALL_ASSISTANT_CONGRATS)
                actionButton.visibility = View.GONE
                closeButton.visibility = View.VISIBLE

                // A progress of 0 means the bar never showed a pending value, so it jumps to the
                // midpoint instead of animating up from empty.
                if (progressIndicator.progress == 0)
                {
                    // Because the progress indicator starts at 0, and we want an animation based on current progression, we
                    // start at half of the progression to do the animation to max.
                    progressIndicator.progress = progressIndicator.max / 2
                }

                // A bar that is already at max is not animated again on later updates.
                if (progressIndicator.progress < progressIndicator.max)
                {
                    // Animates the integer progress from its current value up to 1000 over one
                    // second, writing each frame back into the indicator.
                    ValueAnimator.ofInt(progressIndicator.progress, progressIndicator.max)
                        .setDuration(1000L)
                        .apply {
                            addUpdateListener { valueAnimator -> // update progress indicator
                                progressIndicator.progress = valueAnimator.animatedValue as Int
                            }
                        }.start()
                }
            }
        }
    }

    override fun dismissCongrats(homeId: String)
    {
        // Store in the home settings that the congrats message was dismissed
        val sharedStorage: SharedStorageImpl = belsaBexManager.storageManager.sharedStorage
        // The flag is stored as the string "true" under this key in the given home's settings.
        sharedStorage.setHomeSetting(homeId, "DISMISSED_CONGRATS_MESSAGE", "true")
    }

    override fun onActionClicked(homeId: String, activity: android.app.Activity?)
    {
        Event("INSTALLATION_ASSISTANT_OVERVIEW", 1).apply {
            this.bundle.putString("action_name", "opened")
        }.let {
            Netatlytics.track(it)
        }
        // The event is tracked even when activity is null, and in that case no screen is started.
        activity?.startActivity(android.content.Intent(activity, BelsaBexActivity::class.java))
    }

    override fun onCloseClicked(activity: android.app.Activity?)
    {
        // Nothing happens while no card is attached. The congrats is stored as dismissed only when
        // the card has a homeId, but the card is hidden in either case.
        cardView?.let { card ->
            card.homeId?.let { dismissCongrats(it) }
            card.visibility = View.GONE
        }
    }
}
