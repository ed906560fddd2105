package com.dordatix.graph.renderer.manager

import android.animation.Animator
import android.animation.ValueAnimator
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.animation.FadeBarsAnimation
import com.dordatix.graph.animation.FadePiledBarsAnimation
import com.dordatix.graph.animation.FadeSurfaceAnimation
import com.dordatix.graph.animation.InertiaAnimation
import com.dordatix.graph.animation.ScaleAnimation
import com.dordatix.graph.animation.TranslateAnimation

/**
 * Holds the renderer's frame animations, stepped by the renderer on each frame, and the
 * animators of the line and bar fades. The inertia animation is set by the surface view once its
 * touch handling is ready, so it stays null until then. reset() in the renderer cancels the
 * current animator and both fades.
 */
class AnimationManager(
    val nativeGraphBridge: NativeGraphBridge,
    val screenManager: ScreenManager,
    val scaleAnimation: ScaleAnimation,
    val translateAnimation: TranslateAnimation,
    val fadeSurfaceAnimation: FadeSurfaceAnimation,
    val fadeBarsAnimation: FadeBarsAnimation,
    val fadePiledBarsAnimation: FadePiledBarsAnimation,
    val lineAnimation: ValueAnimator,
    val barAnimation: ValueAnimator
) {
    var inertiaAnimation: InertiaAnimation? = null

    /**
     * The animator started last, if any.
     */
    var currentAnimation: Animator? = null
}
