/*
 * Wraps a whole Home and takes the home id from home.getId(), so a null home throws
 * NullPointerException during construction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;

public class UpdateHomeAsyncAction extends BaseHomeAction {
    public final Home home;

    public UpdateHomeAsyncAction(Home home) {
        super(home.getId());
        this.home = home;
    }
}
