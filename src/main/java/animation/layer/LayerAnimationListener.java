/*
 * Keeps a Lottie layer's visibility in step with its in/out keyframe animation. On each value
 * change it reads that animation and the layer's visible flag by the field names passed to
 * PrivateMembersKt, then writes the new flag and asks the owning drawable to redraw.
 */
package animation.layer;

import app.bridge.PrivateMembersKt;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerAnimationListener implements BaseKeyframeAnimation.AnimationListener
{

    public final BaseLayer layer;

    public LayerAnimationListener(BaseLayer layer)
    {
        this.layer = layer;
    }

    /*
     * The layer is visible only while its in/out animation is fully on.
     */
    @Override
    public final void onValueChanged()
    {
        BaseLayer layer = this.layer;
        boolean visible;
        if (((FloatKeyframeAnimation) PrivateMembersKt.readPrivate(layer, "inOutAnimation")).getFloatValue() == 1.0F)
            visible = true;
        else
            visible = false;
        // The flag is written and the drawable invalidated only on a change, so frames that keep
        // the same visibility cause no redraw. For example, values 0.4 and then 0.7 both leave the
        // layer hidden and trigger nothing.
        if (visible != (Boolean) PrivateMembersKt.readPrivate(layer, "visible"))
        {
            PrivateMembersKt.writePrivate(layer, "visible", visible);
            ((LottieDrawable) PrivateMembersKt.readPrivate(layer, "lottieDrawable")).invalidateSelf();
        }
    }
}
