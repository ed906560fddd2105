/*
 * Draws one dot per page of the attached pager in a horizontal row, centred vertically, and paints
 * the current page's dot over the unselected one. Dot centres are four radii apart, and alignment
 * picks where the row starts. Colours and radius come from styled attributes, defaulting to
 * transparent unselected dots, white selected dots and the default_circle_indicator_radius
 * dimension.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.dordatix.zallevex.R;

public class CirclePageIndicator extends RecyclerViewPageIndicator {

	public enum Alignment {
		Center,
		Left,
		Right
	}


	public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Alignment alignment = Alignment.Center;
	public float radius;


	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor the attributes are not read, which leaves radius at 0 and the
		// paints at their initial colour.
		if (isInEditMode()) {
			return;
		}

		//Load defaults from resources
		Resources res = getResources();
		final int defaultPageColor = Color.parseColor("#00000000");
		final int defaultFillColor = Color.parseColor("#FFFFFFFF");
		final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);

		//Retrieve styles attributes
		TypedArray a = context.obtainStyledAttributes(attrs, com.dordatix.libraries.base_gui.R.styleable.CirclePageIndicator, defStyle, 0);

		//Retrieve the colors to be used for this view and apply them.
		unselectedPaint.setStyle(Paint.Style.FILL);
		unselectedPaint.setColor(a.getColor(4, defaultPageColor));

		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setColor(a.getColor(3, defaultFillColor));

		// Retrieve the radius size and apply it.
		radius = a.getDimension(5, defaultRadius);

		a.recycle();
	}


	/**
	 * Nothing is invalidated here, so the new alignment shows at the next redraw.
	 */
	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}


	@Override
	public final void onDraw(Canvas canvas) {
		if (pager == null) {
			return;
		}

		int count = pager.getAdapter().getItemCount();
		if (count <= 1) {
			return;
		}

		// When the stored page is past the end, it is moved to the last page. setCurrentItem
		// triggers a redraw, so this pass draws nothing.
		if (currentItem >= count) {
			setCurrentItem(count - 1);
			return;
		}

		float left;
		float diameter = radius * 4f; // diameter with margin
		float baseX;

		switch (alignment) {
			case Center:
				// Example: width 200, radius 5 and 3 pages give a row 60 wide that starts at 70,
				// so the centres are 80, 100 and 120.
				baseX = getWidth() / 2f - count * diameter / 2f;
				baseX += radius * 2f;
				break;
			case Left:
				baseX = radius * 2f;
				break;
			case Right:
				// Example: width 200, radius 5 and 3 pages give centres 150, 170 and 190.
				baseX = getWidth() - count * diameter + radius * 2f;
				break;

			default:
				baseX = 0;
		}

		float y = getHeight() / 2f;

		// Draw all the dots
		for (int i = 0; i < count; i++) {
			left = i * diameter + baseX;

			// Fully transparent unselected dots, which are the default, are not drawn at all.
			if (unselectedPaint.getAlpha() > 0) {
				canvas.drawCircle(left, y, radius, unselectedPaint);
			}

			if (i == currentItem) {
				canvas.drawCircle(left, y, radius, selectedPaint);
			}
		}
	}


	public void setPointSelectedColor(@ColorInt int color) {
		selectedPaint.setColor(color);
		invalidate();
	}


	public void setPointUnselectedColor(@ColorInt int color) {
		unselectedPaint.setColor(color);
		invalidate();
	}


	public void setRadius(float radiusPx) {
		this.radius = radiusPx;
		invalidate();
	}
}
