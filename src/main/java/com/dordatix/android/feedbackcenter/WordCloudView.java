/*
 * Flows its children left to right into rows, wrapping when the next child would pass the right
 * padding. Each row is centered horizontally, with spacing between items and between rows.
 * onMeasure measures every child and sums row heights to size itself; onLayout then repeats the
 * same wrapping test to place the children. Both passes use rowViews as a scratch list for the
 * current row and clear it before returning.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

final class WordCloudView extends FrameLayout {

    /**
     * Nothing here creates this list, so it must be assigned before the first measure with
     * children.
     */
    public ArrayList rowViews;
    public ArrayList allChildren;
    public AdapterOwner adapterOwner;
    /**
     * Gap in pixels between items in a row and between rows.
     */
    public int spacing;
    /**
     * Created by the adapter around this view and handed to every chip it adds.
     */
    public WordCloudViewReference viewReference;

    public WordCloudView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offset;
        int cursorX;
        int lineHeight;
        int contentWidth;
        int paddingStart;
        int superLeft;
        int iteratorWidth;
        int childCount = this.getChildCount();
        // With no children there are no rows to place.
        if (childCount == 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Children are placed relative to this view, so right is taken as the view's width.
        right -= left;
        // Every row is laid out with the first child's height.
        lineHeight = this.getChildAt(0).getMeasuredHeight();
        // Despite their names, contentWidth holds the left padding, paddingStart the right
        // padding, and superLeft the top of the current row.
        contentWidth = this.getPaddingLeft();
        paddingStart = this.getPaddingRight();
        superLeft = this.getPaddingTop();
        cursorX = contentWidth;
        int index = 0;
        int lineWidth;
        while (true) {
            // Assigned before the exit check, so lineWidth equals the spacing throughout,
            // including after the loop ends.
            lineWidth = this.spacing;
            if (index >= childCount)
                break;
            View child = getChildAt(index);
            iteratorWidth = child.getMeasuredWidth();
            // Example: width 300, paddings 10, spacing 8 and three children 100 wide. cursorX goes
            // 10, 118, 226, and the third child fails because 226 + 100 + 10 > 300. The row's
            // right edge is then 218, x = 300 - 228 = 72, and the row starts at 36 + 10 = 46,
            // leaving 46 px on each side.
            if (cursorX + iteratorWidth + paddingStart > right) {
                // The current row is full: lay it out centred, then start a new row below it
                offset = superLeft + lineHeight + lineWidth;
                // x is the free width left in the row; cursorX minus one spacing is the right edge
                // of the row's last item.
                int x = right - (cursorX - lineWidth + paddingStart);
                int y=x/2;
                y=y+contentWidth;
                for (View rowView : (ArrayList<View>) this.rowViews) {
                    int w = rowView.getMeasuredWidth();
                    rowView.layout(y, superLeft, y + w, superLeft + lineHeight);
                    y += (w + lineWidth);
                }
                // The next row starts one line height plus one spacing lower.
                superLeft = offset;
                cursorX = contentWidth;
                this.rowViews.clear();
            }
            // A child that did not fit becomes the first child of the new row.
            this.rowViews.add(child);
            cursorX += (iteratorWidth + lineWidth);
            index++;
        }
        // The last row is never flushed inside the loop, so it is centered and placed here with
        // the same formula.
        int iteratorSuperLeft = superLeft;
        offset = right - (cursorX - lineWidth + paddingStart);
        left = offset / 2 + contentWidth;
        for (View rowView : (ArrayList<View>) this.rowViews) {
            iteratorWidth = rowView.getMeasuredWidth();
            rowView.layout(left, iteratorSuperLeft, left + iteratorWidth, iteratorSuperLeft + lineHeight);
            left += (iteratorWidth + lineWidth);
        }
        // Leaves the scratch list empty for the next measure or layout.
        this.rowViews.clear();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ArrayList iterator;
        View view;
        int childCount = this.getChildCount();
        // With no children, the frame's own measuring is used.
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = 0;
        final int count = childCount;
        final int paddingStart = this.getPaddingLeft();
        final int paddingEnd = this.getPaddingRight();
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        // The width spec's size is taken as the width whatever its mode.
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        int rowsHeight = 0;
        int rowWidth = paddingStart;
        int nextRowWidth;
        // rowWidth is the x cursor of the current row and starts at the left padding.
        for (int i = 0; i < count; ++i, rowWidth = nextRowWidth) {
            view = this.getChildAt(i);
            // Each child may be as wide as the whole view, and it gets the view's height spec
            // unchanged.
            view.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), heightMeasureSpec);
            nextRowWidth = view.getMeasuredWidth();
            // A child that does not fit starts a new row, adding its own height plus one spacing
            // to rowsHeight.
            if (rowWidth + nextRowWidth + paddingEnd > size) {
                rowsHeight += view.getMeasuredHeight() + this.spacing;
                // The new row's cursor is the left padding plus this child and one spacing.
                nextRowWidth = nextRowWidth + paddingStart + this.spacing;
                iterator = this.rowViews;
                iterator.clear();
            } else {
                nextRowWidth += this.spacing + rowWidth;
            }
            iterator = this.rowViews;
            iterator.add(view);
        }
        ArrayList rows = this.rowViews;
        // After the loop, rowViews holds only the last row, so its first child's height stands for
        // the one row not yet in rowsHeight. Example: with the widths above and children 40 high,
        // rowsHeight is 48 and the content height is 88, matching the second row's bottom in
        // onLayout.
        view = (View) rows.get(0);
        int measuredHeight = view.getMeasuredHeight();
        measuredHeight += rowsHeight;
        // EXACTLY takes the spec height, AT_MOST caps the padded content height at the spec size,
        // and any other mode uses the padded content height.
        if (mode == MeasureSpec.EXACTLY)
            height = MeasureSpec.getSize(heightMeasureSpec);
        else if (mode == MeasureSpec.AT_MOST)
            height = Math.min(MeasureSpec.getSize(heightMeasureSpec), this.getPaddingTop() + measuredHeight + this.getPaddingBottom());
        else
            height = getPaddingTop() + measuredHeight + this.getPaddingBottom();
        this.setMeasuredDimension(size, height);
        // Empties the scratch list so onLayout starts its first row clean.
        rowViews.clear();
    }
}
