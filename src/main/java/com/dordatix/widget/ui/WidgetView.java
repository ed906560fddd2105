package com.dordatix.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.dordatix.widget.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code WidgetView} is the base view of an app-widget.
 * <p>
 * Subclass this class to build UI representation of your widget.
 * Overriding {@link #getAvailableWidgetLayouts()} is also recommended.
 * <p>
 * Subclasses must implement the {@link #onLayoutUpdated()} method.
 * The method should contain all your view initializations.
 */
public abstract class WidgetView extends FrameLayout {
    private float deviceDensity;
    private WidgetLayout defaultLayout;
    private WidgetLayout currentLayout;
    private List<WidgetLayout> widgetLayouts;

    public WidgetView(Context context) {
        this(context, null);
    }

    public WidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Gets all the available layouts of this widget.
     *
     * @return All the available widget layouts set up in this widget view subclass.
     */
    public List<WidgetLayout> getAvailableWidgetLayouts() {
        // One list is reused: each call clears and refills it. A list returned earlier therefore
        // changes with every later call. Overrides should include the default layout.
        if (widgetLayouts == null) {
            widgetLayouts = new ArrayList<>();
        } else {
            widgetLayouts.clear();
        }

        widgetLayouts.add(defaultLayout);
        return widgetLayouts;
    }

    /**
     * @return The default(or main) layout from this widget view subclass and which the widget will
     * initially display.
     */
    public abstract WidgetLayout getDefaultLayout();

    /**
     * Called each time a <b>WidgetLayout</b> has been inflated into this view.
     * This method should call findViewById to associate views with their layout XML counterpart.
     */
    public abstract void onLayoutUpdated();

    /**
     * Requests the current widget to update according to the given {@link WidgetLayout}
     * instance.
     *
     * @param widgetLayout The layout to use for this widget current update.
     */
    public void updateWidgetLayout(WidgetLayout widgetLayout) {
        if (widgetLayout == null) {
            return;
        }

        currentLayout = widgetLayout;
        if (widgetLayouts == null) {
            widgetLayouts = getAvailableWidgetLayouts();
        }

        // contains relies on WidgetLayout equality. A layout outside the available list is
        // rejected before anything is inflated.
        if (!widgetLayouts.contains(widgetLayout)) {
            throw new IllegalStateException("Requested layout isn't supported by this widget.");
        }

        // Old views are removed before inflating so only one layout is present. onLayoutUpdated
        // runs afterwards so findViewById sees the new views.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(widgetLayout.getLayoutId(), this);
        onLayoutUpdated();
    }

    /**
     * Updates this widget with the layout matching the given layout spanSize.
     *
     * @param layoutSpanSize An integer representing the widget layout size.
     */
    public void updateWidgetLayout(int layoutSpanSize) {
        // If no layout matches, a null result leaves the current layout unchanged.
        WidgetLayout widgetLayout = WidgetUtils
                .getWidgetLayout(getContext(), layoutSpanSize, getAvailableWidgetLayouts(), defaultLayout);
        updateWidgetLayout(widgetLayout);
    }

    /**
     * Converts this widget view into a RemoteViews object representing an AppWidget UI.
     *
     * @return A RemoteViews instance built from the layout matching the given layout spanSize.
     */
    public RemoteViews toRemoteViews(int layoutSpanSize) {
        Context context = getContext();
        WidgetLayout widgetLayout = WidgetUtils
                .getWidgetLayout(context, layoutSpanSize, getAvailableWidgetLayouts(), defaultLayout);
        // Only the layout id is used. No state of this view is carried into the RemoteViews.
        return new RemoteViews(context.getPackageName(), widgetLayout.getLayoutId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preview size in dp is 70 per cell plus 20 wide and 30 high, scaled by density and
        // truncated. For example, 2x1 at density 2.0 gives (20+140)*2 = 320 px by (30+70)*2 = 200
        // px.
        int widgetPreviewMinWidth = 20 + 70 * currentLayout.getPreviewSpanX();
        int widgetPreviewMinHeight = 30 + 70 * currentLayout.getPreviewSpanY();
        final int width = (int) (deviceDensity * widgetPreviewMinWidth);
        final int height = (int) (deviceDensity * widgetPreviewMinHeight);

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * This runs from the constructor. getDefaultLayout and onLayoutUpdated therefore execute
     * before subclass field initializers, so they must not rely on subclass fields.
     */
    public void initialize(Context context) {
        deviceDensity = WidgetUtils.getDeviceDensity(context);
        defaultLayout = getDefaultLayout();
        currentLayout = defaultLayout;
        LayoutInflater.from(context).inflate(defaultLayout.getLayoutId(), this);
        onLayoutUpdated();
    }
}
