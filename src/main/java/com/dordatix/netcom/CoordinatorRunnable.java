/*
 * Wraps one of two NetcomCoordinator send steps, bound to a single frame, as a Runnable that can
 * be queued.
 */
package com.dordatix.netcom;

public final class CoordinatorRunnable implements Runnable {

    public final int _kind;
    public final NetcomCoordinator _coordinator;
    public final NetcomRequestFrame _frame;

    public CoordinatorRunnable(NetcomCoordinator coordinator, NetcomRequestFrame frame, int kind) {
        _kind = kind;
        _coordinator = coordinator;
        _frame = frame;
    }

    @Override
    public final void run() {
        // Kind 0 runs performInternalSend and every other kind runs forwardInternalSend, both on
        // the captured coordinator and frame.
        switch (_kind) {
            case 0:
                NetcomCoordinator.performInternalSend(_coordinator, _frame);
                break;
            default:
                NetcomCoordinator.forwardInternalSend(_coordinator, _frame);
                break;
        }
    }
}
