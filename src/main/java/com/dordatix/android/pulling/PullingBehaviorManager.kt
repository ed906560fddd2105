/*
 * Runs one Behavior on a Handler for a set of tagged PullingRequests. After each run it decides,
 * per request, whether the request is finished, stays here, or moves to the next behavior in its
 * list. scheduleNext posts behaviorRunnable after the smallest delay among queued requests.
 * onError applies the outcome: it updates each PullingState, drops finished requests, hands others
 * to PullingManager and then reschedules, all under the instance lock.
 */
package com.dordatix.android.pulling

import android.os.Handler
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationInteractorImpl
import com.dordatix.logger.Logger
import java.util.LinkedList

internal class PullingBehaviorManager(private val behavior: Behavior, private val scheduler: SchedulerImpl, systemTimeProvider: SystemTimeProvider, private val pullingManager: PullingManager) : Behavior.BehaviorListener {
    @JvmField val requests: MutableMap<String?, PullingRequest> = HashMap()
    @JvmField var scheduled: Boolean

    @JvmField var executing: Boolean
    @JvmField var suspended: Boolean
    @JvmField var nextExecutionTime: Long

    /**
     * Passes this manager to the behavior as its listener; onError later clears executing and
     * scheduled.
     */
    internal val behaviorRunnable: Runnable = object : Runnable {
        public override fun run() {
            executing = true
            val behavior: Behavior = this@PullingBehaviorManager.behavior

            Logger.log("Executing behavior " + behavior.javaClass)
            behavior.execute(this@PullingBehaviorManager)
        }
    }

    init {
        scheduled = false
        executing = false
        suspended = false
        nextExecutionTime = 0
    }

    override fun onError(error: Error?) {
        synchronized<Unit?>(this) {
            Logger.log("Behavior " + behavior.javaClass + " execution finished")
            this.executing = false
            this.scheduled = false
            val now: Long = System.currentTimeMillis()
            val hasError: Boolean = error != null
            val finishedRequests: MutableCollection<String?> = LinkedList<String?>()
            val requeuedRequests: MutableMap<String?, Int> = HashMap()
            for (request: PullingRequest in requests.values) {
                val tag: String? = request.tag
                val requestState: PullingState = request.state
                // The position of this behavior sets the next step. With behaviors [A, B, C] and
                // this one B, index 1 is not last and nextIndex is 2. With C, index 2 is last and
                // nextIndex wraps from 3 to 0. A class absent from the list gives index -1, so it
                // is never last and nextIndex is 0.
                val isLast: Boolean = request.behaviors.isNotEmpty() && request.behaviors.indexOf(this.behavior.javaClass) == request.behaviors.size - 1
                var nextIndex: Int = request.behaviors.indexOf(this.behavior.javaClass) + 1
                if (nextIndex >= request.behaviors.size) {
                    nextIndex = 0
                }
                // An error or the end of the list closes this pass: the duration is recorded,
                // errors accumulate and a clean pass resets the count.
                if (hasError) {
                    requestState.totalDuration = now - requestState.startTimeMillis
                    requestState.errorCount++
                    requestState.errors.addLast(error)
                    requestState.finished = true
                } else if (isLast) {
                    requestState.totalDuration = now - requestState.startTimeMillis
                    requestState.errorCount = 0
                    requestState.finished = true
                }
                // The request's callback decides whether pulling for it is complete
                val hasValues: Boolean = if (!hasError && !isLast) {
                    false
                } else {
                    val callback = request.callback
                    (callback != null) && (callback.target as RequestInvitationInteractorImpl).hasNewHomes()
                }
                // A request with new values is finished. An errored request without values stays
                // here. Any other request is queued at nextIndex.
                val requeue = !hasError && !hasValues
                if (hasValues) {
                    finishedRequests.add(tag)
                } else if (requeue) {
                    requeuedRequests[request.tag] = nextIndex
                }
            }
            // Removal waits until the loop over requests.values is done, so that map is not
            // changed mid-iteration.
            val finishedRequestsIt: MutableIterator<String?> = finishedRequests.iterator()
            while (finishedRequestsIt.hasNext()) {
                removeRequest(finishedRequestsIt.next())
            }
            for (entry: Map.Entry<String?, Int> in requeuedRequests.entries) {
                val tag = entry.key
                val nextIndex = entry.value
                val request = requests[tag]!!
                val nextBehaviorClass = request.getBehaviors()[nextIndex]
                // Only a request whose next behavior differs moves to PullingManager; if the next
                // behavior is this same one, the request stays in this map.
                if (nextBehaviorClass !== behavior.javaClass) {
                    removeRequest(tag)

                    pullingManager.enqueueRequest(request, nextBehaviorClass)
                }
            }
            scheduleNext()
        }
    }

    fun getDelay(tag: String?): Int {
        val request: PullingRequest = requests[tag]!!
        val requestState: PullingState = request.state
        // A request on a non-first behavior with no errors runs at once. Otherwise its delay
        // policy decides.
        if (request.getBehaviors()[0] !== behavior.javaClass &&
            requestState.errorCount == 0
        ) {
            return 0
        }
        return request.delayPolicy.computeDelay(requestState)
    }

    fun removeRequest(tag: String?) {
        requests.remove(tag)
        if (requests.isEmpty()) {
            scheduler.handler.removeCallbacks(behaviorRunnable)
        }
    }

    fun scheduleNext() {
        val handler: Handler = scheduler.handler
        // Clearing the pending post first keeps at most one queued run.
        handler.removeCallbacks(behaviorRunnable)
        scheduled = false
        if (requests.isNotEmpty() && !suspended) {
            // Starts at Int.MAX_VALUE so the loop keeps the smallest delay of any request.
            var delayMillis = Int.MAX_VALUE
            val it: MutableIterator<String?> = requests.keys.iterator()
            while (it.hasNext()) {
                val delay = getDelay(it.next())
                if (delay < delayMillis) {
                    delayMillis = delay
                }
            }
            val delay: Long = delayMillis.toLong()
            nextExecutionTime = System.currentTimeMillis() + delay
            scheduled = true
            handler.postDelayed(behaviorRunnable, delay)
            Logger.log("Behavior " + behavior.javaClass + " scheduled in " + delay + " ms")
        }
    }
}
