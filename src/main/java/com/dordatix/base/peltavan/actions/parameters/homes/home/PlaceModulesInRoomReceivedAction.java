package com.dordatix.base.peltavan.actions.parameters.homes.home;

/**
 * Keeps only the home id; no module or room ids travel with it.
 */
public class PlaceModulesInRoomReceivedAction extends BaseHomeAction {
    public PlaceModulesInRoomReceivedAction(String homeId) {
        super(homeId);
    }
}
