/*
 * Packs one of six deferred steps into a Runnable so it can be posted to a queue. The kind code
 * picks which static method runs on the target.
 */
package com.dordatix.netcom;

public final class ActionRunnable implements Runnable {

    public final int _kind;
    public final Object _target;

    public ActionRunnable(Object target, int kind) {
        _kind = kind;
        _target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 cast the target to NetcomCoordinator. Any other value, such as the 5 posted
        // by SimpleRequestFrame, casts it to SimpleRequestFrame, so a kind and target that
        // disagree fail with a ClassCastException only when run.
        switch (_kind) {
            case 0:
                NetcomCoordinator.runConnect((NetcomCoordinator)_target);
                break;
            case 1:
                NetcomCoordinator.runWaitNextFrame((NetcomCoordinator)_target);
                break;
            case 2:
                NetcomCoordinator.runKeepAlivePing((NetcomCoordinator)_target);
                break;
            case 3:
                NetcomCoordinator.runNetcomReady((NetcomCoordinator)_target);
                break;
            case 4:
                NetcomCoordinator.runSecureSequence((NetcomCoordinator)_target);
                break;
            default:
                SimpleRequestFrame.runCallback((SimpleRequestFrame)_target);
                break;
        }
    }
}
