/*
 * Wraps a Home and an optional config list; the home id comes from home.getId(), so both
 * constructors need a non-null home.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;
import com.google.common.collect.ImmutableList;

public class UpdateHomeConfigAction extends BaseHomeAction {
    public final ImmutableList config;
    public final Home home;

    public UpdateHomeConfigAction(Home home) {
        super(home.getId());
        this.home = home;
        // A null config marks an instance built by the one-argument form rather than the
        // two-argument one.
        this.config = null;
    }

    public UpdateHomeConfigAction(Home home, ImmutableList config) {
        super(home.getId());
        this.home = home;
        this.config = config;
    }
}
