/*
 * User action that carries a locale captured from Locale.getDefault() when the action is built.
 */
package com.dordatix.base.peltavan.actions.parameters.user;

import java.util.Locale;

public class UpdateUserLangAction extends BaseUserAction {

    public final Locale locale;

    public UpdateUserLangAction() {
        super();
        // The locale is read at construction, so a later change of the default locale is not seen
        // by this action.
        this.locale = Locale.getDefault();
    }
}
