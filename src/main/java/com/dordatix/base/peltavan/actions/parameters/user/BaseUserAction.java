/*
 * Abstract grouping type for user-related data actions; it adds nothing to BaseDataAction.
 */
package com.dordatix.base.peltavan.actions.parameters.user;

import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;

public abstract class BaseUserAction extends BaseDataAction {
}
