/*
 * Adapts a setter and getter pair to Stocker. Both stock and unstock ignore their key argument and
 * delegate straight to the setter or the getter.
 */
package com.dordatix.mapper;

class StaticStocker<T, W, V> implements Stocker<T, W, V> {
    public final StockerSetter<T, V> setter;
    public final StockerGetter<W, V> getter;

    public StaticStocker(StockerSetter<T, V> setter, StockerGetter<W, V> getter) {
        this.setter = setter;
        this.getter = getter;
    }

    @Override
    public final void stock(T source, V element, MapperKey<V> field) {
        setter.set(source, element);
    }

    @Override
    public final Object unstock(MapperKey<?> input, Object source) {
        return getter.get((W) source);
    }
}
