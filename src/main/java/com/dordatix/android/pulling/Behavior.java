/*
 * Contract for one pulling step that reports failures through a listener.
 */
package com.dordatix.android.pulling;

public interface Behavior {
    void execute(final BehaviorListener listener);

    interface BehaviorListener {

        void onError(Error error);

    }

}
