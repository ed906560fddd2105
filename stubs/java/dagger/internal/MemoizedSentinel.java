// Stand-in for dagger.internal.MemoizedSentinel of Dagger, which no Dagger version served by Maven
// Central alongside the one the app needs (2.51.1) holds. The checked-in component uses it.
package dagger.internal;

/**
 * Marks a lazily created singleton slot that holds no instance yet; the component also locks on
 * it while creating the instance.
 */
public final class MemoizedSentinel {
}
