/*
 * Hosts the internet connectivity bottom sheet: onCreate sets the layout and shows an
 * InternetConnectivityDialog. That dialog requires its host to implement its Callback, which this
 * activity does.
 */
package com.dordatix.android.wifi.connectivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.zallevex.R;

public class InternetConnectivityActivity
    extends AppCompatActivity implements InternetConnectivityDialog.Callback {

  public static final int DEFAULT_STATE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_internet_connectivity);
    InternetConnectivityDialog dialog = new InternetConnectivityDialog();
    dialog.show(getSupportFragmentManager(), "InternetConnectivityDialog");
  }

  /**
   * The dialog calls this when it is cancelled; the activity does nothing and does not finish.
   */
  @Override
  public void onDismiss() {}
}
