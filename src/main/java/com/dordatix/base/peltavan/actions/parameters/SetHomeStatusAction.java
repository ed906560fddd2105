/*
 * Home action carrying a Home and an UpdateMode for a status change, keyed by that home's id.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.google.common.collect.ImmutableList;

public class SetHomeStatusAction extends BaseHomeAction {
    public final Home home;
    public final UpdateMode updateMode;

    public SetHomeStatusAction() {
        super(null);

        throw null;
    }

    /**
     * Wraps a module list into a Home with only id and modules set, and uses UpdateMode.IGNORED.
     */
    public SetHomeStatusAction(ImmutableList modules, String homeId) {
        this(createHome(modules, homeId), UpdateMode.IGNORED);
    }

    public SetHomeStatusAction(Home newHome, UpdateMode updateMode) {
        super(newHome.id());
        this.home = newHome;
        this.updateMode = updateMode;
    }

    /**
     * Builds the minimal Home from the given id and modules; other Home fields keep their builder
     * defaults.
     */
    private static Home createHome(ImmutableList modules, String homeId) {
        Home.Builder builder = Home.builder();
        builder.setId(homeId);
        builder.setModules(modules);

        return builder.build();
    }
}
