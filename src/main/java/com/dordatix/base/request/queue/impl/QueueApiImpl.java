/*
 * Runs requests one at a time in priority order. Index 0 holds the request that was started, and
 * later entries wait sorted from high to low priority. A new request is placed after the head,
 * ahead of the first waiting entry with a lower priority. An older waiting request with the same
 * squash key is then merged into it and removed. A request is started only by runFirst, called
 * from enqueue when the list has just become one long, or from onRequestFinished after the head
 * finishes. enqueue and onRequestFinished change the list while holding lock.
 */
package com.dordatix.base.request.queue.impl;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.base.request.queue.PriorityManager;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.base.request.queue.QueueRequest;
import com.dordatix.base.request.queue.SquashRequest;
import com.dordatix.logger.Logger;

import java.util.ArrayList;

public class QueueApiImpl implements QueueApi {
    public static final Event ADD_EVENT;

    public static final Event SQUASH_EVENT;

    public final Object lock = new Object();
    public final PriorityManager priorityManager;
    public final ArrayList<QueueRequest> queue;

    static {
        // Both events carry the same category and are reported on every enqueue and every squash.
        Event addEvent = new Event("add", 0);
        addEvent.bundle.putString("category", "test-queue");
        ADD_EVENT = addEvent;
        Event squashEvent = new Event("squash", 0);
        squashEvent.bundle.putString("category", "test-queue");
        SQUASH_EVENT = squashEvent;
    }

    public QueueApiImpl(PriorityManager priorityManager) {
        this.priorityManager = priorityManager;
        this.queue = new ArrayList<>();
    }

    @Override
    public final void enqueue(SquashRequestImpl request) {
        synchronized (lock) {
            int p = priorityManager.getPriority(request.getType());
            Netatlytics.trackEvent(ADD_EVENT);

            if (!queue.isEmpty()) {
                // the request at index 0 is the running one and stays first
                int idx = 1;
                while (idx < queue.size()) {
                    if (p > priorityManager.getPriority(queue.get(idx).getType())) {
                        break;
                    }
                    idx++;
                }
                queue.add(idx, request);
            } else {
                queue.add(request);
            }
            squashDuplicates(request);

            // A size of one means the list was empty before this request was added, since
            // squashing never removes index 0. Otherwise a head exists, and the queue moves on
            // only when onRequestFinished is called.
            if (queue.size() == 1) {
                runFirst();
            }
        }
    }

    public final void onRequestFinished(QueueRequest request) {
        synchronized (lock) {
            // Only the head may report finishing; a report from any other request leaves the list
            // unchanged and only logs a warning.
            if (request.equals(queue.get(0))) {
                queue.remove(0);
                runFirst();
            } else {
                Logger.warn("finished request is not the first request on queue");
            }
        }
    }

    /**
     * The caller must hold lock. An exception from execute is logged, and the request is removed
     * so that the next one starts.
     */
    public final void runFirst() {
        if (!queue.isEmpty()) {
            QueueRequest first = queue.get(0);
            // Attached before execute, so the request's listener can reach onRequestFinished on
            // this queue.
            first.attachQueue(this);
            try {
                first.execute();
            } catch (Exception exception) {
                Logger.logException(exception);
                // A listener called synchronously may already have removed it and started the next.
                if (!queue.isEmpty() && queue.get(0) == first) {
                    queue.remove(0);
                    // Each failing head is removed before the recursive call, so it stops when the
                    // list is empty or a request executes without throwing.
                    runFirst();
                }
            }
        }
    }


    /**
     * Looks for a match from index 1 onward, so the head is never merged. The new request itself
     * is excluded by equals.
     */
    public final void squashDuplicates(SquashRequest request) {
        SquashRequest similarRequest = null;
        // find on request of the same task if it exists in the queue
        for (int i = 1; i < queue.size(); i++) {
            QueueRequest item = queue.get(i);
            if (item instanceof SquashRequest) {
                similarRequest = (SquashRequest) item;
                if (similarRequest.getSquashKey().equals(request.getSquashKey())
                        && !request.equals(item)) {
                    break;
                }
            }
            // The reset makes a null after the loop mean no match; break skips it, so a match is
            // kept.
            similarRequest = null;
        }

        // squash
        if (similarRequest != null) {
            Netatlytics.trackEvent(SQUASH_EVENT);
            // The new request gains the older one's listeners after its own. Its parameters become
            // info's merge of its own array with the older request's array, in that order.
            request.addListeners(similarRequest.getListeners());
            final Object[] parameters = similarRequest.getParameters();
            request.updateParameters(parameters);
            // remove(Object) uses equals and removes the first equal element.
            queue.remove(similarRequest);
            Logger.log("request %s squashed", similarRequest.getSquashKey());
        }
    }
}
