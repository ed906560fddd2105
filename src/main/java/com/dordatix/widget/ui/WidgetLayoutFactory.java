/*
 * Static builders that create WidgetLayout values for fixed grid sizes. Each one-argument builder
 * delegates to its two-argument form with null options. Each two-argument builder takes the
 * display name from the options when they give one, and otherwise uses the default string for its
 * size. It then passes that name, the layout id, a minimum width and a minimum height dimension
 * resource, the two numbers from its size in the same order, and the options to the WidgetLayout
 * constructor.
 */
package com.dordatix.widget.ui;

import com.dordatix.widget.R;

/**
 * Factory in charge of WidgetLayout instances creation.
 * <p>
 * Provides different widget layout sizes: {@link #build1x1Layout(int)},
 * {@link #build1x2Layout(int)}, {@link #build2x1Layout(int)}, {@link #build2x2Layout(int)},
 * {@link #build3x1Layout(int)}, {@link #build3x2Layout(int)}, {@link #build4x1Layout(int)},
 * {@link #build4x2Layout(int)}, {@link #build4x4Layout(int)}.<br>
 * Similar methods are also set up with an additional argument: the widget layout options.<br>
 * <p>
 * Each one of these methods returns a new {@link WidgetLayout} instance with predefined
 * minimum sizes and spans.
 */
public final class WidgetLayoutFactory {
    /**
     * Null options means the default size name and no extra settings.
     */
    public static WidgetLayout build1x1Layout(int layoutId) {
        return build1x1Layout(layoutId, null);
    }

    public static WidgetLayout build1x2Layout(int layoutId) {
        return build1x2Layout(layoutId, null);
    }

    public static WidgetLayout build2x1Layout(int layoutId) {
        return build2x1Layout(layoutId, null);
    }

    public static WidgetLayout build2x2Layout(int layoutId) {
        return build2x2Layout(layoutId, null);
    }

    public static WidgetLayout build3x1Layout(int layoutId) {
        return build3x1Layout(layoutId, null);
    }

    public static WidgetLayout build3x2Layout(int layoutId) {
        return build3x2Layout(layoutId, null);
    }

    public static WidgetLayout build4x1Layout(int layoutId) {
        return build4x1Layout(layoutId, null);
    }

    public static WidgetLayout build4x2Layout(int layoutId) {
        return build4x2Layout(layoutId, null);
    }

    public static WidgetLayout build4x4Layout(int layoutId) {
        return build4x4Layout(layoutId, null);
    }

    /**
     * The smallest size uses the no-minimum dimension on both axes.
     */
    public static WidgetLayout build1x1Layout(int layoutId, WidgetLayoutOptions options) {
        // Null when no options were given, which selects the default name below.
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_1X1;
        int minWidthResId = R.dimen.wl_no_min;
        int minHeightResId = R.dimen.wl_no_min;
        return new WidgetLayout(nameResId, layoutId,
                minWidthResId, minHeightResId, 1, 1, options);
    }

    /**
     * The first number of the size pairs with width and the second with height. For 1x2, width 1
     * gets the no-minimum dimension and height 2 gets the two-cell height minimum.
     */
    public static WidgetLayout build1x2Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_1X2;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_no_min, R.dimen.wl_two_cell_height_min, 1, 2, options);
    }

    /**
     * Mirror of 1x2: the two-cell minimum applies to width, and height has no minimum.
     */
    public static WidgetLayout build2x1Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_2X1;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_two_cell_width_min, R.dimen.wl_no_min, 2, 1, options);
    }

    /**
     * Two-cell minimums on both axes.
     */
    public static WidgetLayout build2x2Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_2X2;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_two_cell_width_min, R.dimen.wl_two_cell_height_min, 2, 2, options);
    }

    /**
     * Three-cell width minimum; a single row has no height minimum.
     */
    public static WidgetLayout build3x1Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_3X1;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_three_cell_width_min, R.dimen.wl_no_min, 3, 1, options);
    }

    /**
     * Three-cell width minimum combined with the two-cell height minimum.
     */
    public static WidgetLayout build3x2Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_3X2;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_three_cell_width_min, R.dimen.wl_two_cell_height_min, 3, 2, options);
    }

    /**
     * Four-cell width minimum; a single row has no height minimum.
     */
    public static WidgetLayout build4x1Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_4X1;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_four_cell_width_min, R.dimen.wl_no_min, 4, 1, options);
    }

    /**
     * Four-cell width minimum combined with the two-cell height minimum.
     */
    public static WidgetLayout build4x2Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_4X2;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_four_cell_width_min, R.dimen.wl_two_cell_height_min, 4, 2, options);
    }

    /**
     * The only builder that uses the four-cell height minimum.
     */
    public static WidgetLayout build4x4Layout(int layoutId, WidgetLayoutOptions options) {
        Integer overridedNameResId = getNameResId(options);
        int nameResId = overridedNameResId != null ?
                overridedNameResId : R.string.WL__WL__WIDGET_PREVIEW_SIZE_4X4;
        return new WidgetLayout(nameResId, layoutId,
                R.dimen.wl_four_cell_width_min, R.dimen.wl_four_cell_height_min, 4, 4, options);
    }

    /**
     * Central null check so that every builder accepts null options without failing.
     */
    private static Integer getNameResId(WidgetLayoutOptions options) {
        return options != null ? options.getNameResId() : null;
    }

    /**
     * Private constructor, since the class only holds static builders.
     */
    private WidgetLayoutFactory() {
    }
}
