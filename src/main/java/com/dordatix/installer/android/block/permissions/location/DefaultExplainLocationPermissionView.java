/*
 * Vertical layout for the location-permission explanation: it inflates its content into itself,
 * exposes the title and description text views for the controller to fill, and sends button clicks
 * to a click listener built on this view.
 */
package com.dordatix.installer.android.block.permissions.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;

public class DefaultExplainLocationPermissionView extends LinearLayout {

  public Listener listener;
  public TextView titleView;
  public TextView descriptionView;

  public interface Listener {
    void onButtonClicked();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public DefaultExplainLocationPermissionView(Context context, AttributeSet attrs) {
    // Delegates with a default style attribute of 0.
    this(context, attrs, 0);
  }

  public DefaultExplainLocationPermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context)
        .inflate(R.layout.lia_view_explain_location_permission, this);
    titleView = (TextView) findViewById(R.id.view_explain_location_permission_title);
    descriptionView = (TextView) findViewById(R.id.view_explain_location_permission_description);
    setOrientation(LinearLayout.VERTICAL);
    // Children's layout weights share a total of 1.5 rather than their own sum.
    setWeightSum(1.5f);

    findViewById(R.id.view_explain_location_permission_button)
        .setOnClickListener(new ExplainLocationPermissionClickListener(this));
  }
}
