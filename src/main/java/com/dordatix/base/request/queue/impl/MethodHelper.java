/*
 * Wraps a callback of two, three or four typed arguments in a Method, whose invoke unpacks an
 * Object array by position and casts each element to the matching type parameter. QueueRequestImpl
 * stores such a Method as its action, and SquashRequestImpl.execute calls invoke with its whole
 * parameter array, listener slot included.
 */
package com.dordatix.base.request.queue.impl;

/**
 * Adapts typed callbacks to {@link Method}, which receives its arguments as an array.
 */
public final class MethodHelper {

    public static <T, U> Method wrapMethod2(Method2<T, U>
                                                    action) {
        MethodWrapper2 wrapper = new MethodWrapper2();
        wrapper.action = action;
        return wrapper;
    }


    public static <T, U, V> Method wrapMethod3(Method3<T, U, V>
                                                       action) {
        MethodWrapper3 wrapper = new MethodWrapper3();
        wrapper.action = action;
        return wrapper;
    }


    public static <T, U, V, W> Method wrapMethod4(Method4<T, U, V, W>
                                                          action) {
        MethodWrapper4 wrapper = new MethodWrapper4();
        wrapper.action = action;
        return wrapper;
    }


    public interface Method2<T, U> {
        void accept(T t, U u);
    }

    public interface Method3<T, U, V> {
        void accept(T t, U u, V v);
    }

    public interface Method4<T, U, V, W> {
        void accept(T t, U u, V v, W w);
    }


    /**
     * Arguments are matched by position only; an array passed to invoke becomes args itself rather
     * than a single argument.
     */
    public interface Method {
        void invoke(Object... args);
    }


    public static class MethodWrapper2<T, U>
            implements Method {
        public Method2<T, U> action;


        @SuppressWarnings("unchecked")
        @Override
        public final void invoke(Object... args) {
            // The casts are unchecked because of erasure, so a wrong element type is not caught on
            // this line. An array shorter than the arity throws ArrayIndexOutOfBoundsException,
            // and extra elements are ignored.
            Object first = args[0];
            Object second = args[1];
            action.accept((T) first, (U) second);
        }
    }

    public static class MethodWrapper3<T, U, V>
            implements Method {
        public Method3<T, U, V> action;


        @SuppressWarnings("unchecked")
        @Override
        public final void invoke(Object... args) {
            Object first = args[0];
            Object second = args[1];
            Object third = args[2];
            action.accept((T) first, (U) second, (V) third);
        }
    }

    public static class MethodWrapper4<T, U, V, W>
            implements Method {
        public Method4<T, U, V, W> action;


        @SuppressWarnings("unchecked")
        @Override
        public final void invoke(Object... args) {
            Object first = args[0];
            Object second = args[1];
            Object third = args[2];
            Object fourth = args[3];
            action.accept((T) first, (U) second, (V) third, (W) fourth);
        }
    }
}
