package com.dordatix.peltavan.errors;

/**
 * Receives the errors reported by dispatchers and passes them to the error listeners, priority
 * by priority.
 */
public interface ErrorsNotifier {

    enum Priority {
        HIGH,
        NORMAL,
        LOW
    }

    /**
     * Returns true when the error is handled, either already (alreadyHandled) or by a listener.
     */
    boolean notifyError(Object origin, Error error, boolean alreadyHandled);
}
