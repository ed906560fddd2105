package com.dordatix.base.peltavan;

import com.dordatix.base.peltavan.action.actions.user.GetUserAction;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.peltavan.action.handlers.user.GetUserActionHandler;
import com.dordatix.base.peltavan.action.handlers.user.GetUserReceivedActionHandler;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;

/**
 * Provides the user notifier and dispatcher; the numbered classes in this package hold the
 * reducers and mappers over base data, homes, rooms and modules.
 */
public class BasePeltavanModuleDefault {

    public UserNotifier provideUserNotifier() {
        return new UserNotifier();
    }

    /**
     * The dispatcher fetches the user through the API and stores the received one. Like the homes
     * dispatcher, it gets no errors notifier here.
     */
    public UserDispatcher provideUserDispatcher(BaseApi baseApi, UserNotifier userNotifier) {
        UserDispatcher dispatcher = new UserDispatcher(userNotifier, null);
        // The handlers are written against the request layer's user model, so they are
        // registered through the raw dispatcher type, as the application component does.
        BaseDispatcher handlers = dispatcher;
        handlers.registerHandler(GetUserAction.class, new GetUserActionHandler(baseApi));
        handlers.registerHandler(GetUserReceivedAction.class, new GetUserReceivedActionHandler());
        return dispatcher;
    }
}
