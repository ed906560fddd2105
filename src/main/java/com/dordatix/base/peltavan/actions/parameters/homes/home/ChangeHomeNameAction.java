/*
 * Carries a new name for the home whose id is passed up to BaseHomeAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class ChangeHomeNameAction extends BaseHomeAction {
    public final String name;

    public ChangeHomeNameAction(String homeId, String name) {
        super(homeId);
        this.name = name;
    }
}
