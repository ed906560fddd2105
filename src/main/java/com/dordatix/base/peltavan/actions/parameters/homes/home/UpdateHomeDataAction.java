/*
 * Has no fields; whatever T is, its protected constructor passes a null home id.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class UpdateHomeDataAction<T> extends BaseHomeAction {
    protected UpdateHomeDataAction() {
        super(null);
    }
}
