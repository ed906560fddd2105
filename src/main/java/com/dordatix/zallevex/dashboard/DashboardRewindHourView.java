/*
 * One fixed-width page of the rewind timeline, showing an hour label, an hour indicator, a warning
 * indicator and a tick drawn by its background. The constructor inflates the layout, picks the
 * suffix strings from the device's 12 or 24 hour setting and installs
 * DashboardRewindHourViewBackground. onMeasure forces every page to the shared page width, and
 * animate() is redirected to the inner container so animations leave the background untouched.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class DashboardRewindHourView extends FrameLayout
{
    public final String amIndicator;
    public final String pmIndicator;
    public final int pageWidth;
    @SuppressWarnings("FieldCanBeLocal")
    public DashboardRewindHour hour;
    public final TextView hourText;
    public final ImageView warningIndicator;
    public final View container;
    public final TextView hourIndicator;

    public DashboardRewindHourView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DashboardRewindHourView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.dashboard_rewind_hour_view, this);

        container = findViewById(R.id.dashboard_rewind_controller_view_page_view_container);
        warningIndicator = findViewById(R.id.dashboard_rewind_controller_view_page_view_warning_indicator);
        hourText = findViewById(R.id.dashboard_rewind_controller_view_page_view_hour);
        hourIndicator = findViewById(R.id.dashboard_rewind_controller_view_page_view_hour_indicator);

        // In 24-hour mode both indicators hold the same string, so code choosing between them by
        // isAm needs no clock check.
        if (DateFormat.is24HourFormat(context))
        {
            amIndicator = context.getString(R.string.hour_indicator);
            pmIndicator = context.getString(R.string.hour_indicator);
        }
        else
        {
            amIndicator = context.getString(R.string.hour_am_indicator);
            pmIndicator = context.getString(R.string.hour_pm_indicator);
        }

        Resources res = context.getResources();
        final int defaultPadding = res.getDimensionPixelOffset(R.dimen.default_padding);
        setPadding(defaultPadding, 0, defaultPadding, 0);

        // Same dimension as the controller's pageWidth, which its scroll-to-index arithmetic
        // relies on.
        pageWidth = res.getDimensionPixelOffset(R.dimen.dashboard_rewind_controller_view_pager_page_view_width);

        final int graduationColor = ContextCompat.getColor(context, R.color.dashboard_rewind_controller_view_pager_page_view_graduation_color);
        Drawable background = new DashboardRewindHourViewBackground(context, graduationColor);
        setBackground(background);
    }

    @Override
    public final boolean hasOverlappingRendering()
    {
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Whatever width the parent offers, the page is exactly pageWidth wide; the height spec is
        // passed through unchanged.
        final int width = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
        super.onMeasure(width, heightMeasureSpec);
    }

    @Override
    public final ViewPropertyAnimator animate()
    {
        // Animating this view animates only the container, so the tick drawn by the background
        // keeps its size and alpha.
        return container.animate();
    }
}
