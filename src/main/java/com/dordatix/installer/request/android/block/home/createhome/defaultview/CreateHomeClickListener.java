package com.dordatix.installer.request.android.block.home.createhome.defaultview;

import android.view.View;

import com.dordatix.base.peltavan.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.installer.request.android.block.home.createhome.CreateHome;
import com.dordatix.installer.request.android.block.home.createhome.CreateHomeRenameCallback;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import home.create.HomeCreateListener;

public final class CreateHomeClickListener implements View.OnClickListener
{
    public final DefaultCreateHomeView view;

    public CreateHomeClickListener(final DefaultCreateHomeView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        String newName = this.view.nameInput.getName();
        // null means the row was hidden and no choice was offered, which is distinct from an
        // explicit false.
        Boolean telemetryAgreed = (this.view.telemetryRow.getVisibility() == View.VISIBLE) ? this.view.telemetryAgreed : null;
        this.view.nameInput.nameEditText.hideKeyboard();
        // Nothing is dispatched without a listener or a name; the keyboard is hidden either way.
        if (this.view.listener != null && newName != null)
        {
            CreateHome home = ((CreateHomeViewListener) this.view.listener).controller.getCreateHome();
            if (home != null)
            {
                home.view.showLoading();
                PromiseBuilder builder = home.dispatcher.newPromiseBuilder();
                // On completion, CreateHomeRenameCallback may go on to locate the device; errors
                // go to HomeCreateListener.
                builder.withCompletion(new CreateHomeRenameCallback(home));
                builder.withErrorHandler(new HomeCreateListener(home));
                builder.dispatchObject(new ChangeHomeNameAction(home.homeId, newName));
                home.setParameter(RequestParameters.TELEMETRY_ENABLED, telemetryAgreed);
            }
        }
    }
}
