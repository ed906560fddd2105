/*
 * Pairs an action's parameters with the promise that tracks it; the promise can be replaced later
 * and is created on first use if absent.
 */
package com.dordatix.peltavan.actions;

public class Action<ParametersType> {

    public final String parametersClassName;
    public final ParametersType parameters;
    public ActionPromise promise;

    public Action(ParametersType parameters, ActionPromise promise) {
        // Null parameters throw NullPointerException here; handlers are looked up by this class
        // name.
        this.parametersClassName = parameters.getClass().getName();
        this.parameters = parameters;
        this.promise = promise;
    }

    public final ActionPromise getPromise() {
        if (promise == null) {
            promise = new ActionPromiseImpl();
        }
        return promise;
    }
}
