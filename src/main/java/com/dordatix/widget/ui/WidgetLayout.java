package com.dordatix.widget.ui;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * One layout a widget can take: its name in the layout picker, its layout resource, its minimum
 * size (dimension resources) and the cells its preview spans.
 */
public final class WidgetLayout {
    private final int nameResId;
    private final int layoutId;
    private final int minWidthResId;
    private final int minHeightResId;
    private final int previewSpanX;
    private final int previewSpanY;
    private final WidgetLayoutOptions options;

    public WidgetLayout(@StringRes int nameResId, @LayoutRes int layoutId, @DimenRes int minWidthResId,
            @DimenRes int minHeightResId, int previewSpanX, int previewSpanY, WidgetLayoutOptions options) {
        this.nameResId = nameResId;
        this.layoutId = layoutId;
        this.minWidthResId = minWidthResId;
        this.minHeightResId = minHeightResId;
        this.previewSpanX = previewSpanX;
        this.previewSpanY = previewSpanY;
        this.options = options;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getMinWidthResId() {
        return minWidthResId;
    }

    public int getMinHeightResId() {
        return minHeightResId;
    }

    public int getPreviewSpanX() {
        return previewSpanX;
    }

    public int getPreviewSpanY() {
        return previewSpanY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WidgetLayout)) {
            return false;
        }
        WidgetLayout that = (WidgetLayout) o;
        return nameResId == that.nameResId && layoutId == that.layoutId && minWidthResId == that.minWidthResId
                && minHeightResId == that.minHeightResId && previewSpanX == that.previewSpanX
                && previewSpanY == that.previewSpanY && Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nameResId, layoutId, minWidthResId, minHeightResId, previewSpanX, previewSpanY, options);
    }
}
