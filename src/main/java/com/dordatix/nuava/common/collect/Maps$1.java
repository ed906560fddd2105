/*
 * Subclasses TransformedIterator, giving null as the argument to its super constructor.
 */
package com.dordatix.nuava.common.collect;

public final class Maps$1 extends TransformedIterator {
    protected Maps$1() {
        super(null);
    }
}
