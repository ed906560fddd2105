/*
 * Draws a VectorDrawable on top of the normal button drawing. The image is scaled to fit the
 * padded area with its aspect ratio kept, centred, optionally tinted, and rotated about the canvas
 * centre. Drawables come from VectorCtrl.cache keyed by resource id, so buttons that show the same
 * image share one drawable object.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.VectorCtrl;
import com.dordatix.library.utils.log.Log;
import com.wnafee.vector.compat.VectorDrawable;

import java.util.HashMap;

public class VectorImageButton extends Button {

	public VectorDrawable drawable;
	public int imageIdentifier;
	public Integer tintColor = null;
	public Rect bounds = new Rect();
	public int rotation;


	public VectorImageButton(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}


	public VectorImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VectorImageButton);
			// imageIdentifier starts at 0, so a resource id of 0 leaves the drawable null and
			// never touches the cache.
			setImageIdentifier(array.getResourceId(2, 0));
			if (array.hasValue(1)) {
				tintColor = array.getColor(1, Color.BLACK);
			}
			if (array.hasValue(0)) {
				rotation = array.getInt(0, 0);
			}
			array.recycle();
		}

	}


	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (drawable == null) {
			return;
		}

		bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

		canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);

		// Fit the drawable into the bounds while keeping its aspect ratio, centered
		int width = bounds.width();
		int height = bounds.height();
		float ratio = drawable.getIntrinsicWidth() * 1.0f / (drawable.getIntrinsicHeight() * 1.0f);
		int drawHeight;
		int drawWidth;
		// Example for a wide image: a 100x50 area and a 200x100 drawable give ratio 2, so
		// drawWidth is min(100, 100) = 100 and drawHeight is 50. A tall image fills the height:
		// ratio 0.5 in the same area gives 25x50, offset 37 from the left padding. A square image
		// takes the shorter side.
		if (ratio > 1.0f) {
			drawWidth = Math.min(width, Math.round(height * ratio));
			drawHeight = Math.round(drawWidth / ratio);
		} else if (ratio < 1.0f) {
			drawWidth = Math.round(height * ratio);
			drawHeight = height;
		} else {
			drawHeight = Math.min(width, height);
			drawWidth = drawHeight;
		}
		int top = (height - drawHeight) / 2 + bounds.top;
		int left = (width - drawWidth) / 2 + bounds.left;
		bounds.set(left, top, drawWidth + left, drawHeight + top);

		// The tint is set on every draw, and cleared when tintColor is null, because the cached
		// drawable is shared and another button may have left its own tint on it.
		if (tintColor != null) {
			drawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
			drawable.setTintList(ColorStateList.valueOf(tintColor));
		} else {
			drawable.setTintList(null);
		}
		if (bounds.width() > 0 && bounds.height() > 0) {
			drawable.setBounds(bounds);
			drawable.draw(canvas);
		}
	}


	public void setImageIdentifier(int imageIdentifier) {
		if (this.imageIdentifier != imageIdentifier) {
			this.imageIdentifier = imageIdentifier;

			Context context = getContext();
			HashMap cache = VectorCtrl.cache;
			VectorDrawable loaded = null;
			// Lookup and insertion happen under the cache lock, so two buttons loading the same id
			// do not both create and store a drawable. A failed or null load is not cached and
			// leaves drawable null.
			synchronized (cache) {
				if (imageIdentifier != 0) {
					try {
						// Reuse the cached drawable, or load it and cache it
						VectorDrawable cached = (VectorDrawable) cache.get(imageIdentifier);
						if (cached == null) {
							VectorDrawable created = VectorDrawable.create(context.getResources(), imageIdentifier);
							if (created != null) {
								cache.put(imageIdentifier, created);
							}
							cached = created;
						}
						loaded = cached;
					} catch (Exception e) {
						Log.d(e);
					}
				}
			}
			drawable = loaded;

			invalidate();
		}
	}


	public void setRotation(int rotation) {
		if (this.rotation != rotation) {
			this.rotation = rotation;
			invalidate();
		}
	}

}
