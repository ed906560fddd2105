/*
 * Copies the current user, sets its locale and language from the received
 * UpdateUserLangReceivedAction, and returns the rebuilt user.
 */
package com.dordatix.base.peltavan.actions.handlers.user;

import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.actions.parameters.user.UpdateUserLangReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateUserLangReceivedHandler implements ActionHandler<User, UpdateUserLangReceivedAction> {

    @Override
    public final ActionResult handle(Dispatcher dispatcher, User user, UpdateUserLangReceivedAction action, Action sourceAction) {
        // The builder starts from the current user, so every field the action does not carry is
        // kept.
        User.Builder builder = user.toBuilder();

        builder.setLocale(action.language);
        builder.setLanguage(action.locale);

        return new ActionResult<>(builder.build());
    }
}
