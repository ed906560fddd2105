/*
 * Shows one DashboardPage as a clickable title and subtitle in a vertical, centered layout. bind()
 * picks one of two modes from the health index. An unknown index renders the subtitle as HTML in
 * the title at the error text size. Any other value shows a single-line title with the subtitle
 * below it. One click listener serves both text views. It opens an FAQ link, wiggles the title, or
 * reports the page to the advice interactor, reaching the activity through the adapter and
 * dashboard view listeners.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.models.HealthIdx;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.android.netatui.utils.BackgroundUtils;
import com.dordatix.base.kit.intent.autologin.AutoLoginToWebpageDialog;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.tracking.Tracker;

import java.util.regex.Matcher;

/**
 * The dashboard page view.
 */
class DashboardPageView extends LinearLayout {
    public final TextView mainTitleView;
    public final TextView subtitleView;
    public final Animation wiggleAnimation;
    /**
     * Only bind() sets this field, and the click listener reads it, so a click before the first
     * bind throws NullPointerException.
     */
    public DashboardPage page;
    /**
     * Both sizes are pixel values from dimension resources and are applied with COMPLEX_UNIT_PX in
     * bind().
     */
    public final int globalTrendTextSize;
    public final int coachCommentErrorTextSize;
    public final View.OnClickListener clickListener;
    /**
     * The pager adapter sets this to its PageViewListener. The click handler casts it to that
     * type, so any other implementation throws ClassCastException on click.
     */
    @Nullable
    public Listener listener;

    /**
     * Constructor.
     * Constructor used in code.
     *
     * @param context A context reference
     */
    public DashboardPageView(final Context context,
                             final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     *
     * @param context       A context reference
     * @param attrs         A set of attributes
     * @param defStyleAttr  A style
     */
    public DashboardPageView(final Context context,
                             final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dashboard_page_view, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mainTitleView = findViewById(R.id.dashboard_page_view_main_title);
        subtitleView = findViewById(R.id.dashboard_page_view_subtitle);
        wiggleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.wiggle);
        final Resources res = context.getResources();
        final int defaultPadding = res.getDimensionPixelSize(R.dimen.default_padding);
        // Only the left, top and right sides get the default padding; the bottom padding is zero.
        setPadding(defaultPadding, defaultPadding, defaultPadding, 0);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A null subtitle skips matching and leaves faqLink null.
                final Matcher matcher = page.subtitle == null ? null : page.linkPattern.matcher(page.subtitle);
                String faqLink = null;
                if (matcher != null && matcher.matches()) {
                    faqLink = matcher.group(1);
                }

                // A matched FAQ link takes precedence over the other two branches, even for a page
                // with an unknown health index.
                if (faqLink != null) {
                    if (listener != null) {
                        final Matcher m = page.linkPattern.matcher(page.subtitle);
                        String link = null;
                        if (m.matches()) {
                            link = m.group(1);
                        }
                        // The click walks from this view's listener to the adapter, then to the
                        // dashboard view and its listener. The casts assume PageViewListener,
                        // PageClickListener and HCDashActivity, and a null anywhere in the chain
                        // drops the click silently.
                        final DashboardPageViewPagerAdapter.Listener adapterListener =
                                ((DashboardPageViewPagerAdapter.PageViewListener) listener).adapter.listener;
                        if (adapterListener != null) {
                            final DashboardView.Listener dashboardListener =
                                    ((DashboardView.PageClickListener) adapterListener).dashboardView.listener;
                            if (dashboardListener != null) {
                                // opens the faq link in an auto-logged-in web page
                                final HCDashActivity activity = (HCDashActivity) dashboardListener;
                                // The activity serves as the dialog's context and also supplies
                                // its auth manager.
                                new AutoLoginToWebpageDialog(activity, activity.authManager, link).show();
                            }
                        }
                    }
                } else if (HealthIdx.UNKNOWN == page.healthIdx) {
                    mainTitleView.startAnimation(wiggleAnimation);
                } else if (listener != null) {
                    final DashboardPageViewPagerAdapter.Listener adapterListener =
                            ((DashboardPageViewPagerAdapter.PageViewListener) listener).adapter.listener;
                    if (adapterListener != null) {
                        final DashboardView.PageClickListener dashboardAdapterListener = (DashboardView.PageClickListener) adapterListener;
                        Tracker.getInstance();
                        final DashboardView dashboardView = dashboardAdapterListener.dashboardView;
                        final DashboardView.Listener dashboardListener = dashboardView.listener;
                        if (dashboardListener != null) {
                            // The advice interactor receives the bound page together with the
                            // dashboard's current profile.
                            final ZalleVexProfile profile =
                                    dashboardView.getCurrentProfile();
                            ((HCDashActivity) dashboardListener).adviceInteractor.onPageChanged(page, profile);
                        }
                    }
                }
            }
        };
        mainTitleView.setOnClickListener(clickListener);
        subtitleView.setOnClickListener(clickListener);
        coachCommentErrorTextSize = res.getDimensionPixelOffset(R.dimen.dashboard_page_view_coach_comment_error_text_size);
        globalTrendTextSize = res.getDimensionPixelOffset(R.dimen.dashboard_page_view_global_trend_text_size);
    }

    /**
     * Binds the view to the given page
     *
     * @param dashboardPage  The page to display
     */
    public void bind(@NonNull final DashboardPage dashboardPage) {
        page = dashboardPage;

        final int textSize;
        final String text;
        if (page.healthIdx == HealthIdx.UNKNOWN) {
            // In error mode the subtitle is emptied and sized to zero lines. The title may wrap
            // and shows the subtitle text parsed as HTML.
            subtitleView.setLines(0);
            mainTitleView.setSingleLine(false);
            textSize = coachCommentErrorTextSize;
            subtitleView.setText("");
            // the subtitle holds html, rendered with Html.fromHtml
            text = page.subtitle;
            mainTitleView.setText(Html.fromHtml(text));
        } else {
            // In normal mode the subtitle is sized to exactly four lines and the title stays on
            // one line.
            subtitleView.setLines(4);
            mainTitleView.setSingleLine(true);
            textSize = globalTrendTextSize;
            text = page.subtitle;
            // An empty or null subtitle clears the view instead of keeping text from an earlier
            // bind.
            if (!TextUtils.isEmpty(text)) {
                subtitleView.setText(text);
            } else {
                subtitleView.setText("");
            }
            mainTitleView.setText(page.title);
        }

        // set text size
        if (mainTitleView.getTextSize() != textSize) {
            //text size must be set in pixels because it is a dimension resource
            mainTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Both ripples use the first background color, so the colors array must not be empty or
        // this throws ArrayIndexOutOfBoundsException.
        subtitleView.setBackground(BackgroundUtils.createRippleBackground(page.background.colors[0]));
        mainTitleView.setBackground(BackgroundUtils.createRippleBackground(page.background.colors[0]));
    }

    /**
     * The dashboard page view listener interface.
     */
    public interface Listener {
    }
}
