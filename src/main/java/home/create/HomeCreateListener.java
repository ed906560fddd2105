/*
 * Receives the outcome of the create-home action. An error posts a kind-0 HomeViewUpdater to the
 * block's handler, so the loading indicator is hidden on that handler's thread. A finish with a
 * false code logs and selects the HOME_CREATED branch.
 */
package home.create;

import com.dordatix.installer.request.android.block.home.createhome.CreateHome;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

public final class HomeCreateListener implements ActionCompletion, ActionError
{

    public final CreateHome home;

    public HomeCreateListener(CreateHome home)
    {
        this.home = home;
    }

    @Override
    public boolean onError(Object caller, Error error, boolean fatal)
    {
        home.handler.post(new HomeViewUpdater(home, 0));
        return true;
    }

    @Override
    public void onFinished(boolean code)
    {
        // A true code leaves the block's state unchanged.
        if (!code)
        {
            Logger.log("sendLocation succeeded");
            home.selectBranch(CreateHome.Case.HOME_CREATED);
        }
    }
}
