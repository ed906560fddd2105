/*
 * Controller that builds the location-permission explanation view, hands it a click listener and
 * fills its title and description. An interactor set from outside is told to go back when
 * isVisible is called.
 */
package com.dordatix.installer.android.block.permissions.location;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class DefaultExplainLocationPermissionController extends BlockController
    implements ExplainLocationPermissionContract.View {

  public DefaultExplainLocationPermissionView view;
  public ExplainLocationPermissionContract.Interactor interactor;

  @Override public void setInteractor(ExplainLocationPermissionContract.Interactor interactor) {
    this.interactor = interactor;
  }

  /**
   * The container's context builds the view, which is kept so setTitleAndDescription can reach its
   * text views.
   */
  @Override public View createView(LayoutInflater layoutInflater, ViewGroup container) {
    view = new DefaultExplainLocationPermissionView(container.getContext(), null);
    view.setListener(listener);
    return view;
  }

  @Override public String getTitle() {
    Activity activity = getActivity();
    // Without an attached activity no string resource can be read, so null is returned after
    // logging.
    if (activity == null)
    {
      Logger.log("Activity is null.");
      return null;
    }

    return activity.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
  }

  /**
   * Returns true only when an interactor was set and has been asked to go back.
   */
  @Override public boolean isVisible() {
    if (interactor != null) {
      interactor.goBack();
      return true;
    }
    return false;
  }

  /**
   * Must run after createView, since view is null before it.
   */
  @Override public void setTitleAndDescription(String title, String description) {
    view.titleView.setText(title);
    view.descriptionView.setText(description);
  }

  /**
   * Field initializers run during construction, so this listener already exists when createView
   * passes it to the view.
   */
  public final DefaultExplainLocationPermissionView.Listener listener = new ExplainLocationPermissionButtonListener(this);
}
