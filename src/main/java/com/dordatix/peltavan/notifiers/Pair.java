/*
 * Holds two values; in map diffs first is the previous value, second the current one.
 */
package com.dordatix.peltavan.notifiers;

class Pair<V, W> {
    public final V first;
    public final W second;

    public Pair(V first, W second) {
        this.first = first;
        this.second = second;
    }
}
