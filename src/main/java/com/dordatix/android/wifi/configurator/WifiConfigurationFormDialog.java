/*
 * Builds an alert dialog around a WifiConfigurationFormView for one scanned network and reports
 * the outcome through a Listener. The constructor links the form view back to this object so the
 * view's text watcher can store the password here. It also wires both buttons and the cancel event
 * to listeners that read this object's fields. show() must run to set the listener, fill in the
 * SSID and force the keyboard open; until then, clicks reach no listener.
 */
package com.dordatix.android.wifi.configurator;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.inputmethod.InputMethodManager;

import com.dordatix.android.wifi.WifiMatcher;
import com.dordatix.zallevex.R;

public class WifiConfigurationFormDialog {
  public interface Listener {
    void onCancelled();

    void onMatched(WifiMatcher matcher);
  }

  public final AlertDialog dialog;
  public final WifiConfigurationFormView formView;
  public final Context context;
  public final ScanResult scanResult;

  public Listener listener;
  /**
   * Rewritten by the form view on every edit of the password field; null until the first edit.
   */
  public String password;

  public WifiConfigurationFormDialog(Context context, ScanResult scanResult) {
    this.context = context;
    this.scanResult = scanResult;
    this.formView = new WifiConfigurationFormView(context, null);
    formView.dialogHolder = this;
    this.dialog =
        new AlertDialog.Builder(context)
            .setView(formView)
            .setPositiveButton(
                R.string.LWI__CONNECT,
                new ButtonClickListener(this, 0))
            .setNegativeButton(
                android.R.string.cancel,
                new ButtonClickListener(this, 1))
            .setOnCancelListener(
                new DialogCancelListener(this, 0))
            .create();
  }

  public final void show(Listener listener) {
    this.listener = listener;
    this.formView.ssidView.setText(scanResult.SSID);
    // Focus is moved to the password field before the dialog appears and the keyboard is forced
    // open.
    this.formView.passwordView.requestFocus();
    this.dialog.show();
    final InputMethodManager inputMethodManager =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
  }
}
