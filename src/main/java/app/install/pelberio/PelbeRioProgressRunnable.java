/*
 * Applies a progress value to the controller's view for two operations that differ only in title.
 * Type 0 uses the rebooting title and any other type uses the update-in-progress title. A value of
 * zero or more sets the title, shows the bar at that value, removes the loader and hides the
 * description. A negative value only removes the bar and leaves the title, loader and description
 * as they were.
 */
package app.install.pelberio;

import android.view.View;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioController;
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioView;

public final class PelbeRioProgressRunnable implements Runnable {
    public final int type;

    public final PelbeRioController controller;
    public final int progress;

    /**
     * The parameter order is controller, progress, then type, so the last two are swapped relative
     * to the field order.
     */
    public PelbeRioProgressRunnable(PelbeRioController pelbeRioController, int i, int i2) {
        this.type = i2;
        this.controller = pelbeRioController;
        this.progress = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                PelbeRioView view = this.controller.pelbeRioView;
                int progress = this.progress;
                // A negative progress hides the progress view
                if (progress >= 0) {
                    view.titleText.setText(R.string.__REBOOTING);
                    view.progressView.setProgress(progress);
                    // The bar replaces the loader. View.INVISIBLE keeps the description's space
                    // while hiding it, so the layout does not shift.
                    view.progressView.setVisibility(View.VISIBLE);
                    view.loaderView.setVisibility(View.GONE);
                    view.descriptionText.setVisibility(View.INVISIBLE);
                } else {
                    // For example, -1 sets only progressView to GONE; loaderView, descriptionText
                    // and titleText are not touched.
                    view.progressView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                PelbeRioView view = this.controller.pelbeRioView;
                int progress = this.progress;
                // These are the same steps as case 0 under a different title; for example, 42
                // shows the bar at 42 under the update title.
                if (progress >= 0) {
                    view.titleText.setText(R.string.__COM_UPDATE_IN_PROGRESS);
                    view.progressView.setProgress(progress);
                    view.progressView.setVisibility(View.VISIBLE);
                    view.loaderView.setVisibility(View.GONE);
                    view.descriptionText.setVisibility(View.INVISIBLE);
                } else {
                    view.progressView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
