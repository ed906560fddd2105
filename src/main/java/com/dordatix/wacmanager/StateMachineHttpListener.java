package com.dordatix.wacmanager;

/**
 * The state machine's listener of its HTTP client: the HTTP callbacks reach the state machine
 * through it.
 */
abstract class StateMachineHttpListener implements WacHttpClient.Listener {

    public final WacStateMachine stateMachine;

    StateMachineHttpListener(WacStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    /**
     * The /configured call failed.
     *
     * @param fallbackCauseNoDhcp true when the product is only reachable on a link-local address
     */
    public abstract void onConfiguredResponse(boolean fallbackCauseNoDhcp);
}
