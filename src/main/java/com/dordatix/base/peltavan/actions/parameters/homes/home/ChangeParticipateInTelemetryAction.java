package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class ChangeParticipateInTelemetryAction extends BaseHomeAction {
    /**
     * Only subclasses or same-package code can build this, and the home id is always null.
     */
    protected ChangeParticipateInTelemetryAction() {
        super(null);
    }
}
