/*
 * Holds the model produced by handling one action together with the follow-up actions to run after
 * it; the constructors take a collection, a single data action, or none.
 */
package com.dordatix.peltavan.actions;

import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;

import java.util.Collection;
import java.util.Collections;

public class ActionResult<ModelType> {
    public final ModelType model;
    public final Collection<?> actions;

    public ActionResult(ModelType model, Collection<?> actions) {
        this.model = model;
        this.actions = actions;
    }

    public ActionResult(Object model, BaseDataAction action) {
        this.model = (ModelType) model;
        this.actions = Collections.singleton(action);
    }

    public ActionResult(ModelType model) {
        this.model = model;
        this.actions = Collections.emptyList();
    }

}
