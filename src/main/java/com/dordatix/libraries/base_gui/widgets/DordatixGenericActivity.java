/*
 * Base activity named at construction. Before the platform onCreate it reads screen information
 * through UtilsScreen and clears FontCtrl's typefaces. Each lifecycle callback passes an integer
 * code to onLifecycleEvent before calling the superclass. finish runs the onBeforeFinish hook
 * first, and finish and the state save and restore callbacks are final, so subclasses cannot skip
 * these steps.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;

import java.util.Objects;

public abstract class DordatixGenericActivity extends AppCompatActivity {

	public final String activityName;


	public DordatixGenericActivity(String activityName) {
		this.activityName = activityName;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Objects.toString(data);

		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(e);
		}

		UtilsScreen.getScreenInfo(DordatixGenericActivity.this.getApplicationContext());

		new Handler();

		// Clear the cached fonts
		FontCtrl fontCtrl = FontCtrl.getInstance();
		fontCtrl.lightTypeface = null;
		fontCtrl.regularTypeface = null;
		fontCtrl.thinTypeface = null;
		fontCtrl.boldTypeface = null;
		fontCtrl.ultraLightTypeface = null;

		// The superclass onCreate runs last, after the screen info and font reset. A subclass that
		// calls super.onCreate first therefore sees this setup already done.
		super.onCreate(savedInstanceState);
	}


	@Override
	public final void onSaveInstanceState(Bundle outState) {
		onLifecycleEvent(8);

		super.onSaveInstanceState(outState);
	}


	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		onLifecycleEvent(7);

		super.onRestoreInstanceState(savedInstanceState);
	}


	@Override
	public void onDestroy() {
		onLifecycleEvent(4);

		super.onDestroy();
	}


	@Override
	public void onStart() {
		onLifecycleEvent(1);

		super.onStart();
	}


	@Override
	public void onResume() {
		onLifecycleEvent(6);

		super.onResume();
	}


	@Override
	public void onPause() {
		onLifecycleEvent(5);

		super.onPause();
	}


	@Override
	public void onStop() {
		onLifecycleEvent(2);

		super.onStop();
	}


	@Override
	public final void finish() {
		onBeforeFinish();

		super.finish();
	}


	/**
	 * Empty by default. Override it to act while the activity is still alive, just before finish
	 * goes ahead.
	 */
	public void onBeforeFinish() {

	}


	public final void onLifecycleEvent(int event) {

	}

}
