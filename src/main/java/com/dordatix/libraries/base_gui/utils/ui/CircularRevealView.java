/*
 * View whose background is an internal drawable that paints one filled, anti-aliased circle in a
 * single colour. Colour set through setBackgroundColor or a ColorDrawable background goes to the
 * drawable's paint, with transparent replaced by 0xCC000000; any other background is ignored
 * except the internal drawable itself. The drawable owns two 0-to-100 animators of 300 ms, a
 * decelerating reveal and an accelerating hide, that share one update listener; it sets the
 * circle's centre and radius and redraws at most once per 13 ms. When the hide animator ends, the
 * view becomes INVISIBLE.
 */
package com.dordatix.libraries.base_gui.utils.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class CircularRevealView extends View {
    /**
     * Null until the constructor assigns it, so the colour setters check it because they can run
     * during the View super constructor.
     */
    public InternalDrawable drawable;
    /**
     * Holds the colour as given, even transparent; the paint gets the substituted colour instead.
     */
    public int backgroundColor;

    public interface Listener {
        void onRevealStart();

        void onRevealEnd();
    }

    public static final class InternalDrawable extends Drawable {
        public final CircularRevealView view;
        /**
         * Wall-clock milliseconds of the latest update; lastFrameTime is the last update that
         * actually redrew.
         */
        public long currentTime;
        public long lastFrameTime;
        public Paint paint;
        public float centerX;
        public float centerY;
        public float radius;
        public ValueAnimator revealAnimator;
        public ValueAnimator hideAnimator;
        public ValueAnimator.AnimatorUpdateListener updateListener;

        public InternalDrawable(CircularRevealView view) {
            this.paint = new Paint();
            this.view = view;
            this.paint.setAntiAlias(true);
            this.currentTime = 0;
            this.lastFrameTime = 0;

            // One listener serves both animators, so the throttle state in currentTime and
            // lastFrameTime is shared between reveal and hide.
            updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentTime = System.currentTimeMillis();
                    // lastFrameTime starts at 0, so the first update always redraws. Example: a
                    // redraw at 1000 ms, then updates at 1010 (gap 10, skipped) and 1014 (gap 14,
                    // redraws and sets lastFrameTime to 1014).
                    if (currentTime - lastFrameTime > 13) {
                        // Redraw at most once every 13 ms
                        radius = 0.0f + (animation.getAnimatedFraction() * 0.0f);
                        centerX = 0.0f + (animation.getAnimatedFraction() * 0.0f);
                        centerY = 0.0f + (animation.getAnimatedFraction() * 0.0f);
                        invalidateSelf();
                        lastFrameTime = currentTime;
                    }
                }
            };

            revealAnimator = ValueAnimator.ofInt(0, 100);
            revealAnimator.setDuration(300);
            revealAnimator.setInterpolator(new DecelerateInterpolator());
            revealAnimator.addUpdateListener(updateListener);
            revealAnimator.addListener(new HardwareLayerEnablerAnimatorListener() {
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
            hideAnimator = ValueAnimator.ofInt(0, 100);
            hideAnimator.setDuration(300);
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.addUpdateListener(updateListener);
            hideAnimator.addListener(new HardwareLayerEnablerAnimatorListener() {
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animator.cancel also calls onAnimationEnd, so the view becomes INVISIBLE
                    // even when the hide is cancelled.
                    InternalDrawable.this.view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
        }

        @Override
        public void draw(Canvas canvas) {
            // Coordinates are in the view's own space, since the drawable is the view's
            // background; the colour and alpha come only from paint.
            canvas.drawCircle(centerX, centerY, radius, paint);
        }

        /**
         * Ignored: transparency comes only from the paint colour's alpha.
         */
        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {


        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the paint colour can carry alpha and everything outside the
            // circle stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

    public CircularRevealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularRevealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawable = new InternalDrawable(this);
        // backgroundColor is 0 unless a setter ran during the super constructor; 0 equals
        // Color.TRANSPARENT, so the paint then gets 0xCC000000.
        int realColor = backgroundColor;
        if (realColor == Color.TRANSPARENT) {
            realColor = 0xCC000000;
        }
        drawable.paint.setColor(realColor);
        // Goes through the override below, whose InternalDrawable branch hands the drawable to
        // View.
        setBackground(drawable);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Math.sqrt(Math.pow(getWidth(), 2) + Math.pow(getHeight(), 2));
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (drawable != null) {
            // Example: setBackgroundColor(Color.TRANSPARENT) stores 0 in backgroundColor, but the
            // paint gets 0xCC000000.
            if (color == Color.TRANSPARENT) {
                color = 0xCC000000;
            }
            drawable.paint.setColor(color);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // A ColorDrawable is never installed, only its colour is copied; null and other drawable
        // types leave the background unchanged.
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            backgroundColor = color;
            if (drawable != null) {
                if (color == Color.TRANSPARENT) {
                    color = 0xCC000000;
                }
                drawable.paint.setColor(color);
            }
        } else if (background instanceof InternalDrawable) {
            super.setBackground(background);
        }
    }

    public void setListener(Listener listener) {
        // The listener is not used
    }

    /**
     * Sets both animators, so reveal and hide always have the same length after this call.
     */
    public void setDuration(int time) {
        drawable.revealAnimator.setDuration(time);
        drawable.hideAnimator.setDuration(time);
    }
}
