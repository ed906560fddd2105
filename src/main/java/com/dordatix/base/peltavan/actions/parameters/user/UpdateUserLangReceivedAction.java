/*
 * User action with language and locale strings that start null and are assigned after
 * construction.
 */
package com.dordatix.base.peltavan.actions.parameters.user;

public class UpdateUserLangReceivedAction extends BaseUserAction {

    public String language;
    public String locale;

}
