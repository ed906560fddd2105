package com.dordatix.zallevex.install.hardware.product_install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;
import com.dordatix.installer.block.pelberio.PelbeRioStep;
import com.dordatix.installer.block.pelberio.error.PelbeRioError;
import com.dordatix.installer.request.android.block.reset.DeviceBackendReset;
import com.dordatix.installer.request.android.block.reset.DeviceBackendResetContract;
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract;
import installer.menu.ConductorMenuListener;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.connected.NetcomConnectedContract;
import com.dordatix.zallevex.install.hardware.product_install.loading.ShowPelbeRioLoadingContract;
import com.dordatix.zallevex.install.hardware.reset.ShowProductRebootContract;

import app.bridge.SwitchRunnable;
import app.install.pelberio.PelbeRioProgressRunnable;
import app.install.pelberio.PelbeRioStepRunnable;

/**
 * One screen for the station's product install steps: the netcom steps, the connected state, the
 * install status check, the reboot and update progress, loading and errors. Every view change runs on the main thread.
 */
public class PelbeRioController extends BlockController implements PelbeRioBlockView,
        NetcomConnectedContract.View, ShowProductRebootContract.View, ShowPelbeRioLoadingContract.View,
        GetInstallStatusContract.View, DeviceBackendResetContract.View {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PelbeRioView pelbeRioView;

    public PelbeRioListener installListener;

    /** Toolbar menu of the install screen, when the host sets one. */
    public ConductorMenuListener menuListener;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        pelbeRioView = new PelbeRioView(container.getContext());
        pelbeRioView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PelbeRioListener listener = installListener;
                if (listener == null) {
                    return;
                }
                // The button reads Retry after an error and goes on once the step is completed.
                if (pelbeRioView.spinner.getVisibility() == View.GONE
                        && pelbeRioView.progressView.getVisibility() == View.GONE
                        && pelbeRioView.message.length() > 0) {
                    listener.onRetryRequested();
                } else {
                    listener.onDismissed();
                }
            }
        });
        return pelbeRioView;
    }

    private void post(Runnable runnable) {
        // Changes before the view exists are dropped.
        if (pelbeRioView != null) {
            mainHandler.post(runnable);
        }
    }

    @Override
    public final void registerInstallListener(PelbeRioListener listener) {
        this.installListener = listener;
    }

    @Override
    public final void showError(PelbeRioError error) {
        post(new SwitchRunnable(26, this, error));
    }

    @Override
    public final void setProgress(int progress) {
        post(new PelbeRioProgressRunnable(this, progress, 1));
    }

    @Override
    public final void setCount(Integer count) {
    }

    @Override
    public final void showStep(PelbeRioStep step) {
        post(new SwitchRunnable(27, this, step));
    }

    @Override
    public final void showFinished() {
        post(new PelbeRioStepRunnable(this, 1));
    }

    @Override
    public final void showConnectedState() {
        post(new PelbeRioStepRunnable(this, 0));
    }

    @Override
    public final void showProgress(int ticks) {
        // A reboot lasts 100 ticks of 400 ms.
        post(new PelbeRioProgressRunnable(this, ticks, 0));
    }

    @Override
    public final void showLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                pelbeRioView.showLoading();
            }
        });
    }

    @Override
    public final void showReset() {
        showStep(DeviceBackendReset.INSTALL_STEP);
    }

    @Override
    public final boolean isVisible() {
        return isAttached();
    }

    @Override
    public final String getTitle() {
        Context context = getActivity();
        if (context == null) {
            Logger.log("Activity is null.");
            return null;
        }
        return context.getString(R.string.__INSTALLER_SETUP_TITLE);
    }
}
