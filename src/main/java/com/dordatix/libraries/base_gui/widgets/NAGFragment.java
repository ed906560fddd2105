/*
 * The final onCreateView inflates getLayoutId into the inherited rootView without attaching it to
 * the container. It then hands the view to initViews and returns it.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class NAGFragment extends DordatixGenericFragment {

	public NAGFragment(String fragmentName) {
		super(fragmentName);
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		getArguments();

		initViews(rootView);

		return rootView;
	}


	public abstract int getLayoutId();


	public abstract void initViews(View v);

}
