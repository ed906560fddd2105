package click;

import app.click.ActionClickListener;
import com.dordatix.installer.wac.block.error.ShowWacError;
import com.dordatix.installer.wac.block.error.ShowWacErrorContract;
import com.dordatix.wacmanager.WacError;

/**
 * Shows, on the main thread, the error screen ShowWacError chose for a WacError: 0 the product's
 * own access point, 1 a failed setup, 2 an unknown product, 3 Wi-Fi to restart (its link opens the
 * Wi-Fi panel), 4 and 6 an unreachable access point, 5 no product picked, 7 the product not seen
 * on the network, 8 the home network that failed.
 */
public final class ErrorRunnable implements Runnable {
    public final ShowWacError block;
    public final WacError error;
    public final int mode;

    public ErrorRunnable(ShowWacError block, WacError error, int mode) {
        this.block = block;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        ShowWacErrorContract.View view = block.blockView;
        switch (mode) {
            case 0: view.showProductApFailed(error); break;
            case 1: view.showConfigureFailed(error); break;
            case 3: view.showWifiDisabled(error, new ActionClickListener(0, block, error)); break;
            case 4:
            case 6: view.showAccessPointUnreachable(error); break;
            case 7: view.showProductNotOnNetwork(error); break;
            case 8: view.showDomesticNetworkFailed(error); break;
            default: view.showProductNotFound(error); break;
        }
    }
}
