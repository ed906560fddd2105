/*
 * A toolbar whose two-line title, a room name and the time since its last update, slides between
 * two stacked TextViews when the shown room changes. It also has buttons for a rewind toggle, the
 * navigation drawer and graphs. titleIndex counts switches, and titleIndex % 2 picks the TextView
 * now on screen: plain setTitle calls write into it, while setTitleFromLeft and setTitleFromRight
 * fill the other one and animate the pair. The click handlers cast the listener to HCDashActivity,
 * so setListener must receive that activity or a click throws.
 */
package com.dordatix.zallevex.ui;

import androidx.core.view.GravityCompat;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.DashboardView;
import com.dordatix.runtimeconfig.ui.ConfigActivity;

import java.util.Date;

public class ZalleVexToolbar extends Toolbar {

    /**
     * The interface has no methods; it only types the object passed to setListener, which every
     * click handler here casts to HCDashActivity.
     */
    public interface Listener {
    }

    public RewindDrawable rewindDrawable;
    public FrameLayout rewindAction;

    public TextView[] titleViews;
    public int titleIndex;
    public TextView rightOutTitle;
    public TextView rightInTitle;
    public TextView leftOutTitle;
    public TextView leftInTitle;

    public Listener listener;
    public Animation slideInFromLeftAnimation;
    public Animation slideOutToRightAnimation;
    public Animation slideInFromRightAnimation;
    public Animation slideOutToLeftAnimation;

    public Room room;

    public ZalleVexToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZalleVexToolbar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In layout previews nothing is inflated and the fields stay null.
        if (isInEditMode()) {
            return;
        }


        LayoutInflater.from(context).inflate(R.layout.home_coach_title_toolbar, this);

        this.titleViews = new TextView[2];
        this.titleViews[0] = (TextView) this.findViewById(R.id.home_coach_tool_bar_title_first);
        this.titleViews[1] = (TextView) this.findViewById(R.id.home_coach_tool_bar_title_second);
        // The first view starts as the shown title; the second stays hidden until it is slid in.
        this.titleViews[0].setVisibility(VISIBLE);
        this.titleViews[1].setVisibility(INVISIBLE);
        this.titleIndex = 0;

        // A color given to setTitleTextColor before titleViews existed was kept in titleColor and
        // is applied to both views here.
        this.titleViews[0].setTextColor(titleColor);
        this.titleViews[1].setTextColor(titleColor);
        ConfigActivity.installTapsTriggerOnView(titleViews[0]);
        ConfigActivity.installTapsTriggerOnView(titleViews[1]);

        this.slideInFromLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left_with_alpha);
        // The four listeners only change visibility: incoming titles become visible when their
        // slide starts, and outgoing ones invisible when theirs ends. They read leftInTitle,
        // leftOutTitle, rightInTitle and rightOutTitle when called, and setTitleFromLeft and
        // setTitleFromRight assign these before starting the animations.
        this.slideInFromLeftAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (leftInTitle != null) {
                    leftInTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        this.slideOutToRightAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_right_with_alpha);
        this.slideOutToRightAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (leftOutTitle != null) {
                    leftOutTitle.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.slideInFromRightAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right_with_alpha);
        this.slideInFromRightAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (rightInTitle != null) {
                    rightInTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        this.slideOutToLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left_with_alpha);
        this.slideOutToLeftAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (rightOutTitle != null) {
                    rightOutTitle.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.rewindDrawable = new RewindDrawable(context);
        this.rewindAction = (FrameLayout) findViewById(R.id.home_coach_tool_bar_rewind_action);
        // Flips the dashboard's rewind mode and morphs the icon to match: entering rewind mode
        // shows the cross (1), and leaving it shows the arrow (0).
        this.rewindAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZalleVexToolbar.Listener listener = ZalleVexToolbar.this.listener;
                if (listener != null) {
                    HCDashActivity hcDashActivity = (HCDashActivity) listener;
                    DashboardView dashboardView = hcDashActivity.dashboardView;
                    boolean rewindMode = !dashboardView.rewindMode;
                    if (rewindMode) {
                        dashboardView.setRewindMode(true);
                        hcDashActivity.toolbar.rewindDrawable.animateToShape(1);
                    } else {
                        dashboardView.setRewindMode(false);
                        hcDashActivity.toolbar.rewindDrawable.animateToShape(0);
                    }
                }
            }
        });
        this.rewindAction.setBackground(this.rewindDrawable);

        View view = findViewById(R.id.home_coach_tool_bar_drawer_icon);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZalleVexToolbar.Listener listener = ZalleVexToolbar.this.listener;
                if (listener != null) {
                    ((HCDashActivity) listener).drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        ImageView switchToGraphs = (ImageView) findViewById(R.id.switch_to_graphs);
        switchToGraphs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZalleVexToolbar.Listener listener = ZalleVexToolbar.this.listener;
                if (listener != null) {
                    ((HCDashActivity) listener).openGraph();
                }
            }
        });


        // One shared builder, reused by every formatTitle call.
        titleBuilder = new SpannableStringBuilder();

        profileColor = ContextCompat.getColor(context, R.color.zallevex_toolbar_profile_color);
        stationNameColor = ContextCompat.getColor(context, R.color.zallevex_toolbar_station_name_color);

        defaultName = context.getString(R.string.app_name);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the title on screen without animation: after one slide titleIndex is 1, so
        // the second view gets the text.
        titleViews[titleIndex % 2].setText(title);
    }

    @Override
    public void setTitle(int resId) {
        Context context = this.getContext();
        titleViews[titleIndex % 2].setText(context.getString(resId));
    }

    /**
     * Stores the room as well, unlike the CharSequence and resource overloads.
     */
    public void setTitle(Room room) {
        this.room = room;
        titleViews[titleIndex % 2].setText(formatTitle(room.minutesSinceUpdate, room.name));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starting at titleIndex 0, view 0 slides out to the right and view 1, holding the new title,
     * slides in from the left. titleIndex then becomes 1, so the next call reverses their roles.
     * Each animation is cancelled before it is restarted, so a switch during a running slide
     * begins afresh.
     */
    public void setTitleFromLeft(Room room) {
        this.room = room;
        leftOutTitle = titleViews[titleIndex % 2];
        leftInTitle = titleViews[(titleIndex + 1) % 2];
        leftInTitle.setText(formatTitle(room.minutesSinceUpdate, room.name));

        slideOutToRightAnimation.cancel();
        leftOutTitle.startAnimation(slideOutToRightAnimation);
        slideInFromLeftAnimation.cancel();
        leftInTitle.startAnimation(slideInFromLeftAnimation);
        titleIndex++;
    }

    /**
     * Mirror of setTitleFromLeft: the current view leaves to the left and the new title comes in
     * from the right.
     */
    public void setTitleFromRight(Room room) {
        this.room = room;
        rightOutTitle = titleViews[titleIndex % 2];
        rightInTitle = titleViews[(titleIndex + 1) % 2];
        rightInTitle.setText(formatTitle(room.minutesSinceUpdate, room.name));

        slideOutToLeftAnimation.cancel();
        rightOutTitle.startAnimation(slideOutToLeftAnimation);
        slideInFromRightAnimation.cancel();
        rightInTitle.startAnimation(slideInFromRightAnimation);
        titleIndex++;
    }

    public int titleColor;
    public int profileColor;
    public int stationNameColor;
    public String defaultName;

    public SpannableStringBuilder titleBuilder;

    /**
     * Builds the name, a newline, then a relative time phrase for that many minutes before now; 5
     * minutes gives the platform's localized form of "5 minutes ago". The name is drawn 1.1 times
     * as large in stationNameColor, and the rest, newline included, 0.9 times as large in
     * profileColor. A null name falls back to the app name. The same builder is cleared and
     * returned on every call, so each result is overwritten by the next call.
     */
    public final SpannableStringBuilder formatTitle(int minutes, String stationName) {
        if (stationName == null) {
            stationName = defaultName;
        }

        titleBuilder.clear();
        titleBuilder.clearSpans();
        titleBuilder.append(stationName).append("\n");
        long now = new Date().getTime();
        // minutes * 60000L is computed as a long, so large minute counts do not overflow int.
        titleBuilder.append(DateUtils.getRelativeTimeSpanString(now - minutes * 60000L, now, DateUtils.SECOND_IN_MILLIS).toString());

        titleBuilder.setSpan(new RelativeSizeSpan(1.1f), 0, stationName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleBuilder.setSpan(new RelativeSizeSpan(0.9f), stationName.length(), titleBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleBuilder.setSpan(new ForegroundColorSpan(stationNameColor), 0, stationName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleBuilder.setSpan(new ForegroundColorSpan(profileColor), stationName.length(), titleBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return titleBuilder;
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        // Once the views exist the color goes straight to them, and titleColor is left unchanged.
        if (titleViews != null) {
            titleViews[0].setTextColor(color);
            titleViews[1].setTextColor(color);
        } else {
            titleColor = color;
        }
    }
}
