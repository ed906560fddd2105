/*
 * Holds the state behind the invitation screen: two home counts, a homes listener and a pulling
 * request. The activity sets initialHomesCount, registers homesListener and starts pullingRequest.
 * Each onUpdate refreshes currentHomesCount from the notifier's model, and hasNewHomes compares
 * the two counts.
 */
package com.dordatix.base.kit.ui.addproducts.invitation

import app.callbacks.MultiCallback
import com.dordatix.android.pulling.PullingManager
import com.dordatix.android.pulling.PullingRequest
import com.dordatix.base.kit.pulling.HomesDataBehavior
import com.dordatix.base.model.home.Home
import com.dordatix.base.peltavan.notifier.HomeNotifier
import com.dordatix.base.peltavan.notifier.HomesListener
import com.dordatix.measures.home.response.MultiTypeAccessor
import com.google.common.collect.ImmutableList
import javax.inject.Inject
import measures.request.MeasureRequestAdapter

class RequestInvitationInteractorImpl @Inject constructor(
    val homeNotifier: HomeNotifier,
    val pullingManager: PullingManager
): RequestInvitationContract.Interactor {

  /**
   * Set by the activity in onCreate and cleared in its onDestroy.
   */
  var activity: RequestInvitationActivity? = null

  var initialHomesCount: Int = 0
  var currentHomesCount: Int = 0

  val homesListener: HomesListener = object : HomesListener {
    override fun onHomesChanged(newHomesList: ImmutableList<Home>) {
    }

    override fun onUpdate() {
      // Only this callback changes state; the count is read from the notifier's model, and a null
      // model counts as 0.
      currentHomesCount = (homeNotifier.model as ImmutableList<*>?)?.size ?: 0
    }

    override fun onHomeRemoved(removedHome: Home) {
    }

    override fun onHomeModified(updatedHome: Home) {
    }

    override fun onHomeAdded(addedHome: Home) {
    }
  }

  /**
   * For example, initial 1 and current 1 give false, while current 2 gives true.
   */
  fun hasNewHomes(): Boolean = currentHomesCount > initialHomesCount

  /**
   * Named pulling request that fetches homes data through HomesDataBehavior; the activity starts
   * and stops it.
   */
  val pullingRequest: PullingRequest = PullingRequest("RequestInvitationPulling").apply {
    addBehaviors(HomesDataBehavior::class.java)
    delayPolicy = MultiTypeAccessor(24)
    callback = MultiCallback(this@RequestInvitationInteractorImpl, 25)
  }
}
