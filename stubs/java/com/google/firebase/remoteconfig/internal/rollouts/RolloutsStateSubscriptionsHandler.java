// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve; remote config is another maker's service. With no server, it answers its defaults.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tells subscribers which rollouts are active; no server assigns any here. */
public class RolloutsStateSubscriptionsHandler {
    private final Set<RolloutsStateSubscriber> subscribers = new CopyOnWriteArraySet<>();

    public void registerRolloutsStateSubscriber(RolloutsStateSubscriber subscriber) {
        subscribers.add(subscriber);
        subscriber.onRolloutsStateChanged(RolloutsState.create(Collections.<RolloutAssignment>emptySet()));
    }

    /** Tells every subscriber the rollouts of the activated configs: none. */
    public void publishActiveRolloutsState(ConfigContainer activated) {
        RolloutsState state = RolloutsState.create(Collections.<RolloutAssignment>emptySet());
        for (RolloutsStateSubscriber subscriber : subscribers) {
            subscriber.onRolloutsStateChanged(state);
        }
    }
}
