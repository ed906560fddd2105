/*
 * Base activity that sets a subclass layout as its content and then calls initViews, so the views
 * already exist when it runs. Subclasses supply getLayoutId and initViews.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class NAGActivity extends DordatixGenericActivity {

	public NAGActivity(String activityName) {
		super(activityName);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		super.onCreate(savedInstanceState);

		// The layout is inflated with no parent, so the root element's layout_ attributes are not
		// applied.
		View inflatedView = inflater.inflate(getLayoutId(), null);

		setContentView(inflatedView);

		Intent intent = getIntent();
		if (intent != null) {
			intent.getExtras();
		}

		initViews();
	}


	public abstract int getLayoutId();


	public abstract void initViews();

}
