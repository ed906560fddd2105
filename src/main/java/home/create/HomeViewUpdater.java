/*
 * Runnable that applies one update to the create-home view, chosen by kind. 0 hides the loading
 * indicator, and any other value shows the block's current homes list with its telemetry.
 */
package home.create;

import com.dordatix.installer.request.android.block.home.createhome.CreateHome;

import java.util.List;

public final class HomeViewUpdater implements Runnable
{

    public final int kind;
    public final CreateHome home;

    public HomeViewUpdater(CreateHome home, int kind)
    {
        this.kind = kind;
        this.home = home;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                home.view.hideLoading();
                return;
            default:
                CreateHome block = home;
                block.view.showHomesAndTelemetry((List) block.homes.value, block.telemetry);
        }
    }
}
