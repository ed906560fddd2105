/*
 * Carries one promise into TransformedCollection and its iterator, which attach it to each action.
 */
package com.dordatix.peltavan.dispatchers;

import com.dordatix.peltavan.actions.ActionPromise;

class PromiseHolder {
    public final ActionPromise promise;

    public PromiseHolder(ActionPromise promise) {
        this.promise = promise;
    }
}
