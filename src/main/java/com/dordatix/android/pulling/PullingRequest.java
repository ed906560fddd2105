/*
 * Describes a tagged pulling request: its ordered chain of behavior classes, a delay policy that
 * defaults to a constant 1000, an optional callback, and the PullingState set when it starts.
 */
package com.dordatix.android.pulling;

import app.callbacks.MultiCallback;

import pulling.delay.ConstantDelayPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PullingRequest {

    public final String tag;
    public final ArrayList<Class> behaviors;

    public DelayPolicy.Delay delayPolicy;

    public MultiCallback callback;
    public PullingState state;

    public PullingRequest(final String tag) {
        this.tag = tag;
        delayPolicy = new ConstantDelayPolicy(1000);
        behaviors = new ArrayList<>();
    }

    public final List<Class> getBehaviors() {
        // Returns a read-only copy; a null class entry makes requireNonNull throw here.
        List<Class> copy = new ArrayList<>(behaviors.size());
        for (final Class behaviorClass : behaviors) {
            copy.add(Objects.requireNonNull(behaviorClass));
        }
        return Collections.unmodifiableList(copy);
    }

    public final void addBehaviors(final Class... pullingBehaviors) {
        for (Class pb : pullingBehaviors) {
            // A class may appear only once per request; a repeat throws partway through and leaves
            // the earlier classes in the list.
            if (behaviors.contains(pb)) {
                throw new PullingRequestError("Behavior ".concat(String.valueOf(pb.getName())).concat(" repeated twice on the same request sequence"));
            }
            behaviors.add(pb);
        }
    }
}
