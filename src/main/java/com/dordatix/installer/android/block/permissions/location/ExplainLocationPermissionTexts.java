package com.dordatix.installer.android.block.permissions.location;

import android.content.Context;

import com.dordatix.zallevex.R;

/**
 * Posted by the block to the main thread: fills the explanation screen with the location title
 * and its details.
 */
public final class ExplainLocationPermissionTexts implements Runnable {

  public final ExplainLocationPermissionContract.View view;
  public final Context context;

  public ExplainLocationPermissionTexts(ExplainLocationPermissionContract.View view, Context context) {
    this.view = view;
    this.context = context;
  }

  @Override public void run() {
    view.setTitleAndDescription(context.getString(R.string.LIA__COM_ENABLE_LOCATION),
        context.getString(R.string.LIA__COM_ENABLE_LOCATION_DETAILS));
  }
}
