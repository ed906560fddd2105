/*
 * Loops a tap animation. An arrow moves down and back while a light overlay fades in, tinted with
 * the next of five gradient colours. The light then holds and fades out, and after a 500 ms pause
 * the cycle repeats. animationRunnable starts the arrow and light animations. arrowListener sends
 * the arrow back up, lightFadeInListener starts the fade-out, and lightFadeOutListener posts the
 * next run. Attach schedules the first run, and detach cancels the animators and any pending run.
 * The three images are loaded with Picasso.
 */
package com.dordatix.zallevex.tutorial;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ui.HardwareLayerEnablerAnimatorListener;
import com.squareup.picasso.Picasso;

class TutorialTapOnTopView extends FrameLayout {
    public final ImageView arrowImage;
    public final ImageView lightImage;
    public final ImageView deviceImage;
    public final int[] gradientColors;
    public final AccelerateDecelerateInterpolator interpolator;
    public final HardwareLayerEnablerAnimatorListener lightFadeOutListener;
    public final HardwareLayerEnablerAnimatorListener lightFadeInListener;
    public final HardwareLayerEnablerAnimatorListener arrowListener;
    /**
     * Increases by one each cycle; modulo 5 picks the tint, so counts 0 to 4 use each colour in
     * array order and 5 returns to the first.
     */
    public int colorIndex;
    public ViewPropertyAnimator lightAnimator;
    public ViewPropertyAnimator arrowAnimator;
    /**
     * Created lazily and reused, so posting and removeCallbacks always refer to the same instance.
     */
    public Runnable animationRunnable;

    public TutorialTapOnTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialTapOnTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tutorial_tap_on_top_view, this);

        arrowImage = findViewById(R.id.tutorial_tap_on_top_arrow);
        lightImage = findViewById(R.id.tutorial_tap_on_top_light);
        deviceImage = findViewById(R.id.tutorial_tap_on_top_device);

        final Picasso picasso = Picasso.get();
        picasso
                .load(R.drawable.image_arrow_down)
                .into(arrowImage);
        picasso
                .load(R.drawable.image_spark_clean)
                .into(deviceImage);
        picasso
                .load(R.drawable.image_spark_details)
                .into(lightImage);

        // The light starts fully transparent, so the first cycle fades it in from 0.
        lightImage.setAlpha(0f);

        gradientColors = new int[]{
                ContextCompat.getColor(context, R.color.gradient_very_healthy_top),
                ContextCompat.getColor(context, R.color.gradient_healthy_top),
                ContextCompat.getColor(context, R.color.gradient_fair_top),
                ContextCompat.getColor(context, R.color.gradient_un_healthy_top),
                ContextCompat.getColor(context, R.color.gradient_very_un_healthy_top)
        };
        colorIndex = 0;

        lightFadeOutListener = new HardwareLayerEnablerAnimatorListener(lightImage) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resets alpha to 0 so the next fade-in always starts from transparent.
                lightImage.setAlpha(0f);
                if (animationRunnable == null) {
                    animationRunnable = new Runnable() {
                        @Override
                        public void run() {
                            arrowAnimator = arrowImage.animate()
                                    .translationY(arrowImage.getHeight() / 5)
                                    .setDuration(700)
                                    .setStartDelay(0)
                                    .setInterpolator(interpolator)
                                    .setListener(arrowListener);
                            // SRC_IN replaces the image's colours with the tint and keeps its
                            // transparency; the post-increment uses the current index, then
                            // advances it.
                            lightImage.setColorFilter(gradientColors[colorIndex++ % gradientColors.length], PorterDuff.Mode.SRC_IN);
                            lightAnimator =
                                    lightImage.animate()
                                            .alpha(1f)
                                            .setDuration(500)
                                            .setStartDelay(600)
                                            .setInterpolator(interpolator)
                                            .setListener(lightFadeInListener);
                        }
                    };
                }
                // Leaves a 500 ms gap after the fade-out before the next cycle starts.
                postDelayed(animationRunnable, 500);
            }
        };

        lightFadeInListener = new HardwareLayerEnablerAnimatorListener(lightImage) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lightAnimator =
                        lightImage.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setStartDelay(700)
                                .setInterpolator(interpolator)
                                .setListener(lightFadeOutListener);
            }
        };

        arrowListener = new HardwareLayerEnablerAnimatorListener(arrowImage) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                arrowAnimator = arrowImage.animate()
                        .translationY(0)
                        .setStartDelay(0)
                        .setDuration(700)
                        .setInterpolator(interpolator)
                        .setListener(null);
            }
        };

        // Assigned after the listeners that read it. This works because the listeners and the
        // runnable read the field only when animations run, after construction ends.
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationRunnable == null) {
            animationRunnable = new Runnable() {
                @Override
                public void run() {
                    arrowAnimator = arrowImage.animate()
                            .translationY(arrowImage.getHeight() / 5)
                            .setDuration(700)
                            .setStartDelay(0)
                            .setInterpolator(interpolator)
                            .setListener(arrowListener);
                    lightImage.setColorFilter(gradientColors[(colorIndex++ % gradientColors.length)], PorterDuff.Mode.SRC_IN);
                    lightAnimator =
                            lightImage.animate()
                                    .alpha(1f)
                                    .setDuration(500)
                                    .setStartDelay(600)
                                    .setInterpolator(interpolator)
                                    .setListener(lightFadeInListener);
                }
            };
        }
        // The first cycle starts 500 ms after attach.
        postDelayed(animationRunnable, 500);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lightAnimator != null) {
            // The listener is cleared before cancel, so the end callback that cancel may trigger
            // cannot start the fade-out or post another cycle.
            lightAnimator.setListener(null);
            lightAnimator.cancel();
        }
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        // Removes a cycle start that is still waiting in its 500 ms delay.
        removeCallbacks(animationRunnable);
    }
}
