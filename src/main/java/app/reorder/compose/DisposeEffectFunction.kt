/*
 * Supplies a DisposableEffect body for a draggable element, returning a dispose result built from
 * the stored callback, drag and offset states, scope and interaction source.
 */
package app.reorder.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.bridge.newPrivate

class DisposeEffectFunction(
	private val onDispose: kotlin.jvm.functions.Function0<kotlin.Unit>,
	private val dragging: androidx.compose.runtime.MutableState<kotlin.Boolean?>,
	private val offset: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset?>,
	private val scope: kotlinx.coroutines.CoroutineScope,
	private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource
) :
	kotlin.jvm.functions.Function1<DisposableEffectScope, DisposableEffectResult> {
	override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
		// newPrivate gets the class name and the five values in this order, and the cast throws if
		// its result is not a DisposableEffectResult.
		return newPrivate(
			"sh.calvin.reorderable.DraggableKt\$draggable\$3\$1\$1\$invoke\$\$inlined\$onDispose\$1",
			onDispose,
			dragging,
			offset,
			scope,
			interactionSource
		) as DisposableEffectResult
	}
}
