package com.dordatix.base.peltavan.actions.parameters.homes.home;

import java.util.Collections;
import java.util.List;

/**
 * The one-argument form keeps only the home id; no module or room ids travel with it.
 */
public class PlaceModulesInRoomReceivedAction extends BaseHomeAction {
    public final List<String> modulesId;
    public final String roomId;

    public PlaceModulesInRoomReceivedAction(String homeId) {
        this(homeId, Collections.<String>emptyList(), null);
    }

    /**
     * The modules now placed in the room, as the cloud accepted them.
     */
    public PlaceModulesInRoomReceivedAction(String homeId, List<String> modulesId, String roomId) {
        super(homeId);
        this.modulesId = modulesId;
        this.roomId = roomId;
    }
}
