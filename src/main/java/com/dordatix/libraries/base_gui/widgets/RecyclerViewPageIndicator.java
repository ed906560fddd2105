/*
 * View that tracks the current page of a RecyclerViewPager for subclasses to draw.
 * setRecyclerViewPager moves its page-change and scroll listeners from any earlier pager to the
 * new one. Both listeners end in OnPageChanged, which stores the new page and redraws.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class RecyclerViewPageIndicator extends View implements RecyclerViewPager.OnPageChangedListener {

	public static class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

		public RecyclerViewPageIndicator indicator;


		public OnRecyclerViewScrollListener(RecyclerViewPageIndicator indicator) {
			this.indicator = indicator;
		}


		@Override
		public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			// When the scroll state changes, the pager's position is compared with the stored page
			// and only a difference is reported. A change already seen through the page-change
			// listener is therefore not reported again.
			if (recyclerView instanceof RecyclerViewPager) {
				int oldPosition = indicator.currentItem;
				int newPosition = ((RecyclerViewPager) recyclerView).getCurrentPosition();

				if (oldPosition != newPosition) {
					indicator.OnPageChanged(oldPosition, newPosition);
				}
			}
		}
	}


	public interface OnPageChangedListener {

		void onPageSettled();
	}


	public RecyclerViewPager pager;
	public int currentItem;


	public OnRecyclerViewScrollListener scrollListener = new OnRecyclerViewScrollListener(this);


	public RecyclerViewPageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}


	public RecyclerViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public int getCurrentItem() {
		return currentItem;
	}


	@Override
	public final void OnPageChanged(int oldPosition, int newPosition) {
		currentItem = newPosition;
		invalidate();
	}


	public void setCurrentItem(int item) {
		if (pager == null) {
			throw new IllegalStateException("No recyclerviewpager");
		}

		pager.smoothScrollToPosition(item);

		currentItem = item;
		invalidate();
	}


	public void setListener(OnPageChangedListener listener) {

	}


	public void setRecyclerViewPager(RecyclerViewPager view) {
		// Attaching the same pager again returns early, so its listeners are not added twice.
		if (pager == view) {
			return;
		}

		if (pager != null) {
			pager.removeOnPageChangedListener(this);
			pager.removeOnScrollListener(scrollListener);
		}

		// The adapter check runs after the old listeners are removed, and it throws
		// IllegalStateException before the new ones are added.
		if (view.getAdapter() == null) {
			throw new IllegalStateException("recyclerviewpager does not have an adapter");
		}

		pager = view;
		pager.addOnPageChangedListener(this);
		pager.addOnScrollListener(scrollListener);

		invalidate();
	}
}
