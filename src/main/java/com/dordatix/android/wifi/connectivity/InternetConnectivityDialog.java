/*
 * Shows Wi-Fi status in a bottom sheet and keeps it current while the sheet is resumed. onAttach
 * creates the interactor from the host context, and onCreate builds the view adapter that turns
 * status into the status view or an error toast. onCreateView creates that status view. onResume
 * attaches the adapter to the interactor, refreshes at once, starts a 5-second poll and scans if
 * Wi-Fi is on. onPause undoes this so no update reaches a paused sheet, and cancelling forwards
 * onDismiss to the host.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dordatix.android.wifi.WifiManagerCompat;

public class InternetConnectivityDialog extends BottomSheetDialogFragment {
  public interface Callback {
    void onDismiss();
  }

  public InternetConnectivityContract.Interactor interactor;
  public InternetConnectivityContract.View view;
  public InternetConnectivityStatusView statusView;
  public InternetConnectivityStatusView.Listener listener;
  public Callback callback;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement Callback makes attaching throw, so the sheet can only be
    // shown from such a context.
    if (context instanceof Callback) {
      this.callback = (Callback) context;
      this.interactor = new InternetConnectivityInteractorImpl(context);
    } else {
      throw new IllegalArgumentException("Holding context must implement dialog callback.");
    }
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // callback was set in onAttach, which precedes any cancel.
    callback.onDismiss();
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.view =
        new InternetConnectivityContract.View() {
          @Override
          public final void showError(String title) {
            Toast.makeText(
                    getContext(),
                    "Error: " + title,
                    Toast.LENGTH_SHORT)
                .show();
          }

          @Override
          public final void setViewModel(InternetConnectivityStatus status) {
            // statusView is created later, in onCreateView. Updates arrive only after onResume
            // attaches this adapter, and by then the view exists.
            statusView.setViewModel(status);
          }
        };
    this.listener =
        new StatusViewListener(this);
  }

  @Nullable
  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    statusView = new InternetConnectivityStatusView(inflater.getContext(), null);
    statusView.setListener(listener);
    return statusView;
  }

  @Override
  public final void onPause() {
    super.onPause();
    // The cast holds because onAttach creates an InternetConnectivityInteractorImpl.
    InternetConnectivityInteractorImpl impl = (InternetConnectivityInteractorImpl) interactor;
    // With view cleared, refreshStatus and the error callbacks skip their updates. Removing the
    // runnable stops the repeating refresh.
    impl.view = null;
    impl.handler.removeCallbacks(impl.pollRunnable);
    impl.wifiManager.reset();
  }

  @Override
  public final void onResume() {
    super.onResume();
    InternetConnectivityInteractorImpl impl = (InternetConnectivityInteractorImpl) interactor;
    impl.view = view;
    impl.refreshStatus();
    Handler handler = impl.handler;
    Runnable pollRunnable = impl.pollRunnable;
    // Removing before posting leaves only one poll pending, even if onResume runs again without an
    // onPause in between.
    handler.removeCallbacks(pollRunnable);
    handler.postDelayed(pollRunnable, 5000L);
    WifiManagerCompat wifiManager = impl.wifiManager;
    // A scan is requested only while Wi-Fi is on; its results trigger another refresh through
    // scanListener.
    if (wifiManager.wifiManager.isWifiEnabled()) {
      wifiManager.scan(impl.scanListener);
    }
  }

  /**
   * The status view listener of an InternetConnectivityDialog. The click listeners reach the dialog,
   * and through it the interactor, by its dialog field.
   */
  static class StatusViewListener implements InternetConnectivityStatusView.Listener {
    public final InternetConnectivityDialog dialog;

    StatusViewListener(InternetConnectivityDialog dialog) {
      this.dialog = dialog;
    }
  }
}
