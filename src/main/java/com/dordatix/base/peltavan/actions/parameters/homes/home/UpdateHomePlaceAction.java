/*
 * Holds a home id plus mutable latitude and longitude, which stay 0.0f until a caller assigns them
 * after construction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class UpdateHomePlaceAction extends BaseHomeAction {
    public float latitude;
    public float longitude;

    public UpdateHomePlaceAction(String homeId) {
        super(homeId);
    }
}
