/*
 * LinearLayout that inflates the widget center placeholder layout into itself, vertical and
 * centered. Each constructor passes through to the three-argument one, so the inflation and
 * settings happen whether the view is built in code or from XML.
 */
package com.dordatix.zallevex.widget.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

class WidgetCenterPlaceHolder extends LinearLayout {

	public WidgetCenterPlaceHolder(Context context) {
		this(context, null);
	}

	public WidgetCenterPlaceHolder(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public WidgetCenterPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	private void initialize(Context context) {

		//Inflate the view
		LayoutInflater.from(context).inflate(R.layout.widget_center_placeholder_view, this);

		//Set orientation
		setOrientation(VERTICAL);

		//Set gravity
		setGravity(Gravity.CENTER);
	}
}
