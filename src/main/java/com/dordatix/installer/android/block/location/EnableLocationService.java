/*
 * Interactor block that waits for the device location service and finishes once it is on. execute
 * reads the application context and the shared activity listener list. It registers a listener
 * that calls done when the window regains focus while location is enabled, and it gives the view a
 * listener that navigates back instead. Every exit path posts RemoveActivityListener to the main
 * dispatcher, which unregisters the listener while holding the shared list's lock. The fields hold
 * what that removal needs, and they are set in execute before any callback is registered.
 */
package com.dordatix.installer.android.block.location;

import android.content.Context;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.android.utils.LocationUtils;
import com.dordatix.installer.base.blocks.InteractorBlock;

import java.util.List;

/**
 * Waits until the location service is enabled, then completes the block.
 */
public class EnableLocationService extends InteractorBlock<EnableLocationServiceBlockView> {

    public Context context;
    public List<OnActivityListener> listeners;
    public OnActivityListener onActivityListener;

    public EnableLocationService() {
        addOutput(InstallerParameters.applicationContext);
        addOutput(InstallerParameters.onActivityListeners);
    }

    @Override
    public final Class<EnableLocationServiceBlockView> getBlockViewClass() {
        return EnableLocationServiceBlockView.class;
    }

    @Override
    public final void execute() {
        super.execute();

        context = getRequiredParameter(InstallerParameters.applicationContext);

        listeners = getRequiredParameter(InstallerParameters.onActivityListeners);
        onActivityListener = new OnActivityListener() {
            @Override
            public void onResume() {
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // After cancellation the listener only unregisters itself and never completes the
                // block.
                if (canceled) {
                    Dispatch.main.post(new RemoveActivityListener(EnableLocationService.this));
                    return;
                }
                // Both conditions are needed: a focus loss is ignored, and a focus gain with
                // location still off keeps waiting.
                if (hasFocus && LocationUtils.isLocationEnabled(context)) {
                    Dispatch.main.post(new RemoveActivityListener(EnableLocationService.this));
                    done();
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }
        };
        listeners.add(onActivityListener);

        // The view's callback leads back in the flow; completion comes only from the focus check
        // above.
        final EnableLocationServiceListener listener = new EnableLocationServiceListener() {
            @Override
            public void onServiceEnabled() {
                Dispatch.main.post(new RemoveActivityListener(EnableLocationService.this));
                EnableLocationService.this.navigateBack();
            }
        };

        blockView.setListener(listener);
    }

    private static class RemoveActivityListener implements Runnable {
        public final EnableLocationService service;

        public RemoveActivityListener(EnableLocationService service) {
            this.service = service;
        }

        @Override
        public final void run() {
            // The removal runs while holding the list's own monitor, so it is mutually exclusive
            // with any other code that locks the same list.
            synchronized (this.service.listeners) {
                this.service.listeners.remove(this.service.onActivityListener);
            }
        }
    }
}
