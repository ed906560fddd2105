/*
 * Wraps a whole Home and derives the home id from home.getId(); a null home fails at construction
 * with NullPointerException.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;

public class UpdateHomeSyncAction extends BaseHomeAction {
    public final Home home;

    public UpdateHomeSyncAction(Home home) {
        super(home.getId());
        this.home = home;
    }
}
