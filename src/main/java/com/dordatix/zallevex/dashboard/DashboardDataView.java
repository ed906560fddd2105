/*
 * Shows one dashboard criterion, with an icon, a value with a smaller coloured unit, a status
 * comment and an optional warning badge, all inflated into this layout. bind() compares new data
 * with the last bound data and redraws only when it differs. On the first bind it writes straight
 * into the visible text views. Later changes cross-fade between two paired value/comment views
 * chosen by flipIndex. The warning badge is scaled in, swapped or scaled out with the view's
 * property animator, and warningAnimating marks a shrink in progress so that overlapping binds
 * retarget it rather than restart it. Clicks go to the dashboard's advice interactor according to
 * the data subtype, or wiggle the comment when the data is unavailable.
 */
package com.dordatix.zallevex.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.data.DashboardAirData;
import com.dordatix.zallevex.dashboard.data.DashboardData;
import com.dordatix.zallevex.dashboard.data.DashboardHumidityData;
import com.dordatix.zallevex.dashboard.data.DashboardNoiseData;
import com.dordatix.zallevex.dashboard.data.DashboardTemperatureData;
import com.dordatix.zallevex.tracking.Tracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * {@link android.view.View} used to show criteria information along with a criteria specific icon.
 */
public class DashboardDataView extends FrameLayout {

    /**
     * Last bound data, null until the first bind(); while null, clicks are ignored and the next
     * bind() skips the flip animation.
     */
    public DashboardData data;
    /**
     * Only DashboardView.DataClickListener works here, because the click handler casts to that
     * type without checking.
     */
    public Listener listener;

    /**
     * Index keeping track of the current value and comment views used for the flip animation.
     */
    public int flipIndex;
    /**
     * Two value views that alternate; the one at flipIndex % 2 is the one on screen.
     */
    public final TextView[] values;
    public final TextView[] comments;
    /**
     * The pair currently fading in or out, set by bind() before each flip and read by the fade
     * listeners; they stay null until the first flip, hence the null checks there.
     */
    public TextView incomingValue;
    public TextView outgoingValue;
    public TextView incomingComment;
    public TextView outgoingComment;

    public final ImageView icon;
    public final View warningIndicator;

    /**
     * Both span instances are reused for every value text that buildValueText() produces.
     */
    public final int unitColor;
    public final RelativeSizeSpan unitSizeSpan;
    public final ForegroundColorSpan unitColorSpan;

    /**
     * Each animation object is shared by every flip, so bind() cancels it before starting it on
     * the new pair.
     */
    public final Animation valueFadeIn;
    public final Animation valueFadeOut;
    public final Animation commentFadeIn;
    public final Animation commentFadeOut;
    public final Animation wiggleAnimation;

    public final AccelerateInterpolator interpolator;
    /**
     * The platform's short animation time; the warning badge uses it as both duration and start
     * delay.
     */
    public final int animDuration;
    public ViewPropertyAnimator warningAnimator;
    /**
     * True while the warning badge is shrinking, so later binds change where that shrink ends
     * instead of starting a new one.
     */
    public boolean warningAnimating;

    public DashboardDataView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so only the attributes and the theme style the view.
        this(context, attrs, 0);
    }

    public DashboardDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates with this as the parent and attaches the children, so the findViewById calls
        // below resolve inside this view.
        LayoutInflater.from(context).inflate(R.layout.dashboard_criteria_view, this);
        icon = (ImageView) findViewById(R.id.dashboard_criteria_view_icon);
        warningIndicator = findViewById(R.id.dashboard_criteria_view_warning_indicator);

        flipIndex = 0;
        warningAnimating = false;

        // Setup the value text view references.
        values = new TextView[2];
        values[0] = (TextView) findViewById(R.id.dashboard_criteria_view_value_first);
        values[1] = (TextView) findViewById(R.id.dashboard_criteria_view_value_second);
        // The first pair starts visible and the second hidden, which matches flipIndex 0.
        values[0].setVisibility(VISIBLE);
        values[1].setVisibility(INVISIBLE);

        // Setup the comment text views references.
        comments = new TextView[2];
        comments[0] = (TextView) findViewById(R.id.dashboard_criteria_view_comment_first);
        comments[1] = (TextView) findViewById(R.id.dashboard_criteria_view_comment_second);
        comments[0].setVisibility(VISIBLE);
        comments[1].setVisibility(INVISIBLE);

        // Setup all the animations.
        valueFadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        valueFadeIn.setAnimationListener(new Animation.AnimationListener() {
            // Makes the incoming view visible as soon as the fade starts, so it is drawn while its
            // alpha rises.
            public void onAnimationStart(Animation animation) {
                if (incomingValue != null) {
                    incomingValue.setVisibility(VISIBLE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });

        valueFadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        valueFadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Hides the outgoing view once it has faded, so after a flip only the view at
            // flipIndex % 2 stays visible.
            public void onAnimationEnd(Animation animation) {
                if (outgoingValue != null) {
                    outgoingValue.setVisibility(INVISIBLE);
                }
            }
        });

        commentFadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        commentFadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                if (incomingComment != null) {
                    incomingComment.setVisibility(VISIBLE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });

        commentFadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        commentFadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (outgoingComment != null) {
                    outgoingComment.setVisibility(INVISIBLE);
                }
            }
        });

        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.wiggle);

        animDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        interpolator = new AccelerateInterpolator();

        // Setup the unit styles.
        unitColor = ContextCompat.getColor(context, R.color.dashboard_criteria_view_unit_color);
        // Draws the unit at half the text size of the value.
        unitSizeSpan = new RelativeSizeSpan(0.5f);
        unitColorSpan = new ForegroundColorSpan(unitColor);

        // Setup the padding.
        final int paddingH = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        final int paddingV =
            context.getResources().getDimensionPixelSize(R.dimen.default_padding_half);
        setPadding(paddingH, paddingV, paddingH, paddingV);
        // Lets children such as the scaled warning badge draw into the padding area instead of
        // being clipped.
        setClipToPadding(false);

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Clicks before the first bind() do nothing.
                if (data == null) {
                    return;
                }
                if (!data.unavailable) {
                    if (listener != null) {
                        DashboardView.DataClickListener clickListener =
                            (DashboardView.DataClickListener) listener;
                        Tracker.getInstance();
                        DashboardView dashboardView = clickListener.dashboardView;
                        if (dashboardView.listener != null) {
                            // Each known data subtype calls a different interactor method with the
                            // current profile: noise calls updateAdvice, air calls onDataUpdated,
                            // humidity calls onDataRefreshed, temperature calls onDashboardLoaded.
                            // Any other subtype does nothing.
                            ZalleVexProfile profile = dashboardView.getCurrentProfile();
                            // Open the details matching the clicked criteria.
                            if (data instanceof DashboardNoiseData) {
                                ((HCDashActivity) dashboardView.listener).adviceInteractor
                                    .updateAdvice(data, profile);
                            } else if (data instanceof DashboardAirData) {
                                ((HCDashActivity) dashboardView.listener).adviceInteractor
                                    .onDataUpdated(data, profile);
                            } else if (data instanceof DashboardHumidityData) {
                                ((HCDashActivity) dashboardView.listener).adviceInteractor
                                    .onDataRefreshed(data, profile);
                            } else if (data instanceof DashboardTemperatureData) {
                                ((HCDashActivity) dashboardView.listener).adviceInteractor
                                    .onDashboardLoaded(data, profile);
                            }
                        }
                    }
                } else {
                    // For unavailable data, the comment that is currently visible wiggles instead
                    // of opening details.
                    comments[flipIndex % 2].startAnimation(wiggleAnimation);
                }
            }
        });
    }

    /**
     * Sets {@link DashboardDataView.Listener}.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Creates {@link android.text.SpannableStringBuilder} sequence for {@link
     * com.dordatix.zallevex.dashboard.data.DashboardData}.
     *
     * @param data Criteria specific data.
     * @return {@link android.text.SpannableStringBuilder}.
     */
    public final SpannableStringBuilder buildValueText(DashboardData data) {
        // Joins the value, a space and the unit, then styles only the unit. For example, valueText
        // "42" and unitLabel "dB" give "42 dB", with both spans covering positions 3 to 5, so "dB"
        // is half size in the unit colour.
        final SpannableStringBuilder valueText = new SpannableStringBuilder();

        valueText.append(data.valueText);
        valueText.append(' ');

        final int unitStartPos = valueText.length();
        valueText.append(data.unitLabel);
        valueText.setSpan(unitSizeSpan, unitStartPos, valueText.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        valueText.setSpan(unitColorSpan, unitStartPos, valueText.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return valueText;
    }

    /**
     * Binds criteria data to the views.
     */
    public final void bind(DashboardData data) {
        // If no data or new data, bind.
        if (this.data == null || !this.data.equals(data)) {
            // data must not be null, since its fields are read directly; data equal to the last
            // bound data leaves the view, icon and badge untouched.
            final int color = data.color;
            if (this.data == null) {
                // First bind: text goes straight into the visible pair and no fade runs.
                values[flipIndex % 2].setText(buildValueText(data));

                TextView command = comments[flipIndex % 2];
                command.setText(data.statusText);
                command.setTextColor(color);
            } else {
                // If data changes, flip animate values.
                outgoingValue = values[flipIndex % 2];
                incomingValue = values[(flipIndex + 1) % 2];

                incomingValue.setText(buildValueText(data));

                outgoingComment = comments[flipIndex % 2];
                incomingComment = comments[(flipIndex + 1) % 2];

                incomingComment.setText(data.statusText);
                incomingComment.setTextColor(color);

                // Stops any flip still running before the shared animations are restarted on the
                // new pair.
                valueFadeIn.cancel();
                valueFadeOut.cancel();
                commentFadeIn.cancel();
                commentFadeOut.cancel();

                incomingValue.startAnimation(valueFadeIn);
                outgoingValue.startAnimation(valueFadeOut);
                incomingComment.startAnimation(commentFadeIn);
                outgoingComment.startAnimation(commentFadeOut);
                // The increment makes the incoming views the current ones for the next bind and
                // for the wiggle on click.
                flipIndex++;
            }

            RequestCreator creator = Picasso.get().load(data.iconRes);
            creator.noFade();
            // fit() resizes the image to the icon view's measured size, and centerInside() keeps
            // it whole within those bounds.
            creator.fit();
            creator.centerInside();
            creator.into(icon);

            // Status colour at alpha 100 of 255 for touch feedback; for example, 0xFFFF0000
            // becomes 0x64FF0000.
            final int selectedColor = Color.argb(100,
                Color.red(color),
                Color.green(color),
                Color.blue(color));

            // Setup touch feedback.
            ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                    new int[] {
                        android.R.attr.state_pressed,
                        android.R.attr.state_enabled
                    },
                    new int[] {
                        android.R.attr.state_focused
                    },
                    new int[] {
                        android.R.attr.state_activated
                    },
                    new int[] {}
                },
                new int[] {
                    selectedColor,
                    selectedColor,
                    selectedColor,
                    Color.TRANSPARENT
                }
            );
            // Transparent content with a white mask keeps the ripple inside the view's bounds
            // without tinting the view at rest.
            RippleDrawable rippleDrawable =
                new RippleDrawable(colorStateList, new ColorDrawable(Color.TRANSPARENT),
                    new ColorDrawable(Color.WHITE));
            setForeground(rippleDrawable);

            // A drawableRes of -1 means the data carries no warning.
            boolean shouldShowWarningDrawable = data.drawableRes != -1;
            if (shouldShowWarningDrawable) {
                // Show the warning indicator if the data has a warning drawable.
                if (warningIndicator.getVisibility() == INVISIBLE) {
                    if (warningAnimator != null) {
                        warningAnimator.cancel();
                    }

                    warningIndicator.setBackgroundResource(data.drawableRes);
                    warningIndicator.setScaleX(0f);
                    warningIndicator.setScaleY(0f);
                    warningIndicator.setVisibility(VISIBLE);

                    warningAnimator = warningIndicator.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(animDuration * 2)
                        .setDuration(animDuration)
                        .setInterpolator(interpolator)
                        .setListener(null);
                } else {
                    // The badge is already shown, so it shrinks, swaps its drawable and grows
                    // back. The drawable is read from this.data when the shrink ends, so it
                    // reflects the most recent bind.
                    Animator.AnimatorListener onAnimationEndListener =
                        new AnimatorListenerAdapter() {
                            @Override public void onAnimationEnd(Animator animator) {
                                final int drawableRes = DashboardDataView.this.data.drawableRes;
                                if (drawableRes != -1) {
                                    warningIndicator.setBackgroundResource(drawableRes);
                                }
                                warningAnimating = false;

                                warningAnimator = warningIndicator.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setStartDelay(animDuration)
                                    .setDuration(animDuration)
                                    .setInterpolator(interpolator)
                                    .setListener(null);
                            }
                        };

                    // A shrink is already running, for example a hide started by a bind without a
                    // warning. Only its end action changes, so it regrows with the new drawable
                    // instead of hiding.
                    if (warningAnimating && warningAnimator != null) {
                        // If already hiding, just update listener.
                        warningAnimator.setListener(onAnimationEndListener);
                    } else {
                        if (warningAnimator != null) {
                            warningAnimator.cancel();
                        }
                        warningAnimating = true;

                        warningAnimator = warningIndicator.animate()
                            .scaleX(0f)
                            .scaleY(0f)
                            .setDuration(animDuration)
                            .setStartDelay(0)
                            .setInterpolator(interpolator)
                            .setListener(onAnimationEndListener);
                    }
                }
            } else {
                // Hides the badge and clears the flag only when the shrink finishes, so visibility
                // stays VISIBLE until then.
                AnimatorListenerAdapter onAnimationEndListener = new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animator) {
                        warningIndicator.setVisibility(INVISIBLE);
                        warningAnimating = false;
                    }
                };

                // A visible, idle badge starts shrinking. A badge that is already hidden and idle
                // needs nothing.
                if (warningIndicator.getVisibility() == VISIBLE && !warningAnimating) {
                    if (warningAnimator != null) {
                        warningAnimator.cancel();
                    }
                    warningAnimating = true;

                    warningAnimator = warningIndicator.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(animDuration)
                        .setStartDelay(0)
                        .setInterpolator(interpolator)
                        .setListener(onAnimationEndListener);
                } else if (warningAnimating) {
                    // Retargets a shrink in progress so that it ends hidden rather than regrowing
                    // with a drawable.
                    warningAnimator.setListener(onAnimationEndListener);
                }
            }

            // Stored last, so the next equality check and the pending shrink listener both see
            // this data.
            this.data = data;
        }
    }

    /**
     * Interface used handle {@link android.view.View} events.
     */
    public interface Listener {
    }
}
