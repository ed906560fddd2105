package com.dordatix.base.peltavan.action.actions.user;

import com.dordatix.base.models.user.User;

/**
 * Carries the user received from the cloud, to replace the stored user.
 */
public class GetUserReceivedAction {
    public final User user;

    public GetUserReceivedAction(User user) {
        this.user = user;
    }
}
