package com.dordatix.wacmanager;

/**
 * Receives the errors that end a WAC run.
 */
interface StateMachineErrorHandler {

    void onError(WacError error);
}
