package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

/**
 * Folds the elements of a context into a target context, giving [CopyableThreadContextElement]
 * instances special handling.
 *
 * @property contextRef A reference to the origin [CoroutineContext]. Keys found in it are removed
 * from it during the folding operation.
 * @property copyElements Whether elements whose key is not in the origin context are copied with `B()`.
 */
class ContextCopier(
    val contextRef: Ref.ObjectRef<CoroutineContext>,
    val copyElements: Boolean
) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    /**
     * Elements that are not copyable are added unchanged.
     */
    override fun invoke(targetContext: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        if (element !is CopyableThreadContextElement<*>)
            return targetContext + element

        val key = element.key
        val originContext = contextRef.element

        // the key is not in the origin context: add the element, or its copy if requested
        if (originContext[key] == null)
            // The origin context is left untouched on this path.
            return targetContext + (if (copyElements) element.copyForChild() else element)

        // otherwise remove the key from the origin context
        contextRef.element = originContext.minusKey(key)
        // Each matched key is removed from the origin, so after the fold the origin holds only
        // keys that the folded elements did not contain.
        return targetContext + (element as CopyableThreadContextElement<Any?>).mergeForChild(originContext[key]!!)
    }
}
