package animation.layer;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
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
        // Exact float comparison, so 0.999 counts as hidden.
        if (layer.inOutAnimation.getFloatValue() == 1.0F)
            visible = true;
        else
            visible = false;
        // Only a change in visibility calls invalidateSelf, so repeated updates with the same
        // outcome cause no redraw.
        if (visible != layer.visible)
        {
            layer.visible = visible;
            layer.lottieDrawable.invalidateSelf();
        }
    }
}
