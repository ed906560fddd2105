/*
 * Home action carrying a full Home and an UpdateMode; the home id is read from the home itself, so
 * a null home fails in the constructor.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public class SetHomeDataAction extends BaseHomeAction {
    public final Home home;
    public final UpdateMode updateMode;

    public SetHomeDataAction(Home newHome, UpdateMode updateMode) {
        super(newHome.id());
        this.home = newHome;
        this.updateMode = updateMode;
    }
}
