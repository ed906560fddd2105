/*
 * Routes pulling requests to one PullingBehaviorManager per behavior class, built at construction
 * from the given list and keyed by each behavior's runtime class. start gives a request a fresh
 * PullingState and enqueues it on its first behavior. enqueueRequest adds the request by tag and
 * may ask that manager to schedule. stop removes the tag from every manager that holds it. Each
 * manager is locked while its requests map is read or changed. The constructor also hands this
 * instance to the lifecycle tracker, so foreground and background changes reach the managers.
 */
package com.dordatix.android.pulling;

import app.mapper.attachment.AttachmentFieldMapper;
import mapper.adapters.MultiRoleAdapter;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class PullingManager {

    public final HashMap behaviorManagers;
    public final SchedulerImpl scheduler;
    public final SystemTimeProvider timeProvider;

    public PullingManager(final SchedulerImpl scheduler, final SystemTimeProvider timeProvider, final AppLifecycleTracker tracker, final ArrayList behaviors) {
        this.scheduler = scheduler;
        this.timeProvider = timeProvider;
        tracker.pullingManager = this;
        behaviorManagers = new HashMap<>();
        for (final Behavior behavior : (ArrayList<Behavior>) behaviors) {
            addBehavior(behavior);
        }
    }

    /**
     * Only the first behavior of a given class gets a manager; a later instance of the same class
     * is ignored.
     */
    private void addBehavior(final Behavior behavior) {
        Class<? extends Behavior> cl = behavior.getClass();
        if (!behaviorManagers.containsKey(cl)) {
            behaviorManagers.put(behavior.getClass(), new PullingBehaviorManager(behavior, scheduler, timeProvider, this));
        }
    }

    public final void enqueueRequest(final PullingRequest request, final Class targetBehavior) {
        final PullingBehaviorManager selectedBehaviorManager = (PullingBehaviorManager) behaviorManagers.get(targetBehavior);
        if (selectedBehaviorManager != null) {
            synchronized (selectedBehaviorManager) {
                final PullingRequest previousRequest = selectedBehaviorManager.requests.get(request.tag);
                if (previousRequest != null) {
                    Logger.warn("request with tag : ".concat(String.valueOf(request.tag)).concat(" already running"));
                    return;
                }
                final long now = System.currentTimeMillis();
                long millisFromNextExecution = selectedBehaviorManager.nextExecutionTime - now;
                selectedBehaviorManager.requests.put(request.tag, request);
                // Scheduling happens when this is the only queued request, or when the manager is
                // not executing, its next run still lies ahead, and the delay reported for the new
                // tag is shorter than that wait. Example: next run in 5000 ms and a new delay of
                // 1000 ms gives 1000 < 5000, so it is scheduled again.
                if (selectedBehaviorManager.requests.size() == 1 || !selectedBehaviorManager.executing && millisFromNextExecution >= 0 && selectedBehaviorManager.getDelay(request.tag) < millisFromNextExecution) {
                    selectedBehaviorManager.scheduleNext();
                }
            }
        } else {
            // An unregistered behavior class is raised as an Error subtype rather than an
            // exception.
            throw new PullingRequestError("Unknown behaviour ".concat(String.valueOf(targetBehavior.getName())));
        }
    }

    public final void start(final PullingRequest pullingRequest) {
        if (pullingRequest.getBehaviors().isEmpty()) {
            throw new PullingRequestError(AttachmentFieldMapper.joinStrings("request with tag : ", pullingRequest.tag, " has no behaviours"));
        }
        // This replaces any earlier state, so restarting a request resets its start time, duration
        // and errors.
        pullingRequest.state = new PullingState(System.currentTimeMillis());
        Logger.info(MultiRoleAdapter.concat("Starting request with tag : ", pullingRequest.tag));
        enqueueRequest(pullingRequest, pullingRequest.getBehaviors().get(0));
    }

    public final void stop(final PullingRequest pullingRequest) {
        Logger.info("Stopping request with tag : ".concat(String.valueOf(pullingRequest.tag)));
        for (PullingBehaviorManager behaviorManager : (Collection<PullingBehaviorManager>) behaviorManagers.values()) {
            synchronized (behaviorManager) {
                if (behaviorManager.requests.containsKey(pullingRequest.tag)) {
                    behaviorManager.removeRequest(pullingRequest.tag);
                }
            }
        }
    }
}
