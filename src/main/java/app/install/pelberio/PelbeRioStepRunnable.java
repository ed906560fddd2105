/*
 * Puts the controller's view into its completed state with one of two descriptions. Type 0 sets
 * the connected description directly. Any other type needs the controller's activity to look up
 * strings: it retitles the toolbar and sets an HTML-formatted last-step description. When the
 * activity is null, it only logs.
 */
package app.install.pelberio;

import android.content.Context;
import android.text.Html;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioController;
import com.dordatix.logger.Logger;

import installer.menu.ConductorMenuListener;

public final class PelbeRioStepRunnable implements Runnable {
    public final int type;

    public final PelbeRioController controller;

    public PelbeRioStepRunnable(PelbeRioController pelbeRioController, int i) {
        this.type = i;
        this.controller = pelbeRioController;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                PelbeRioController pelbeRioController = this.controller;
                pelbeRioController.pelbeRioView.setDescription(R.string.__HC_BT_CONNECTED_STC);
                pelbeRioController.pelbeRioView.showCompleted();
                return;
            }
            default: {
                PelbeRioController pelbeRioController = this.controller;
                // If the activity is null, showCompleted is skipped as well as the texts, so the
                // view stays in its previous state.
                Context context = pelbeRioController.getActivity();
                if (context == null) {
                    Logger.log("Activity is null.");
                } else {
                    String title = context.getString(R.string.__INSTALLER_WIFI_CONFIGURED_TITLE);
                    ConductorMenuListener menuListener = pelbeRioController.menuListener;
                    // Without a menu listener only the toolbar title is skipped; the description
                    // and completed state are still applied.
                    if (menuListener != null) {
                        menuListener.getConductorManager().getToolbar().setTitle(title);
                    }
                    // The string is parsed as HTML, so its markup becomes styled text rather than
                    // literal tags.
                    pelbeRioController.pelbeRioView.setDescription(Html.fromHtml(context.getString(R.string.__INSTALLER_CONNECTED_LAST_STEP)));
                    pelbeRioController.pelbeRioView.showCompleted();
                }
                return;
            }
        }
    }
}
