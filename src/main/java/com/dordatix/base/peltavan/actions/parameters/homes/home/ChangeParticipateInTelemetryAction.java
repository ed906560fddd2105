package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class ChangeParticipateInTelemetryAction extends BaseHomeAction {
    /**
     * Only subclasses or same-package code can build this, for the given home.
     */
    protected ChangeParticipateInTelemetryAction(String homeId) {
        super(homeId);
    }
}
