/*
 * Measures an image view so its size follows the drawable's width-to-height ratio, or 1 when there
 * is no drawable. A side is fixed when its spec is EXACTLY or its layout param is a non-negative
 * pixel size. The other side is then derived from it within its own limit, and an unspecified
 * limit counts as Integer.MAX_VALUE.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

public class VectorImageView extends AppCompatImageView {

	public VectorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public VectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	public final void onMeasure(int ws, int hs) {
		float imageSize = 1.0f;
		Drawable drawable = getDrawable();
		if(drawable != null) {
			imageSize = (drawable.getIntrinsicWidth() * 1.0f) / (drawable.getIntrinsicHeight() * 1.0f);
		}

		int sw = MeasureSpec.getMode(ws);
		int iw = MeasureSpec.getSize(ws);
		iw = sw == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : iw;

		int sh = MeasureSpec.getMode(hs);
		int ih = MeasureSpec.getSize(hs);
		ih = sh == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : ih;

		ViewGroup.LayoutParams params = getLayoutParams();

		if (sh != MeasureSpec.EXACTLY) {
			if (params.height >= 0) {
				ih = params.height;
				sh = MeasureSpec.EXACTLY;
			}
		}
		if (sw != MeasureSpec.EXACTLY) {
			if (params.width >= 0) {
				iw = params.width;
				sw = MeasureSpec.EXACTLY;
			}
		}

		if ((sh != MeasureSpec.EXACTLY) || (sw != MeasureSpec.EXACTLY)) {
			if (sh != MeasureSpec.EXACTLY) {
				// Example: width fixed at 200, height limit 300, ratio 2. Here ceil(200 / 2) = 100
				// fits, so the height becomes 100. With a limit of 80, the height stays 80 and the
				// width becomes 160.
				if (sw == MeasureSpec.EXACTLY) {
					if (ih < (int) Math.ceil(iw / imageSize)) {
						iw = (int) Math.ceil(ih * imageSize);
					} else {
						ih = (int) Math.ceil(iw / imageSize);
					}
				} else {
					if (iw > (ih * imageSize)) {
						iw = (int) Math.ceil(ih * imageSize);
					} else {
						ih = (int) Math.ceil(iw / imageSize);
					}
				}
			} else {
				int w1 = (int) Math.ceil(ih * imageSize);
				if (iw >= w1) {
					iw = w1;
				} else {
					ih = (int) Math.ceil(iw / imageSize);
				}
			}
		}

		setMeasuredDimension(iw, ih);
	}


	@Override
	public int getBaseline() {
		return getMeasuredHeight();
	}
}
