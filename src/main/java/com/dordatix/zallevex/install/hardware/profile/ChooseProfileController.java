package com.dordatix.zallevex.install.hardware.profile;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.R;

import app.dialog.DialogClickHandler;

/**
 * The Controller related to {@link ChooseProfileContract.View}: one button per profile.
 */
public class ChooseProfileController extends BlockController implements ChooseProfileContract.View {

    public ChooseProfile chooseProfile;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        Context context = container.getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        addChoice(view, R.string.__HC_PROFILE_ALL, ZalleVexProfile.ALL);
        addChoice(view, R.string.__HC_PROFILE_BABY, ZalleVexProfile.BABY);
        addChoice(view, R.string.__HC_PROFILE_ASHMATIC, ZalleVexProfile.ASTHMA);
        return view;
    }

    private void addChoice(LinearLayout view, int label, final ZalleVexProfile profile) {
        Button button = new Button(view.getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the block is set do nothing.
                ChooseProfile block = chooseProfile;
                if (block != null) {
                    block.saveProfile(profile);
                }
            }
        });
        view.addView(button);
    }

    @Override
    public final void setChooseProfile(ChooseProfile chooseProfile) {
        this.chooseProfile = chooseProfile;
    }

    @Override
    public final void showSaveError() {
        final Context context = getActivity();
        if (context == null) {
            Logger.log("Activity is null.");
            return;
        }
        getView().post(new Runnable() {
            @Override
            public void run() {
                NetatAlertDialog.Builder builder = new NetatAlertDialog.Builder(context);
                builder.setMessage(R.string.__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE);
                // The dialog's button ends the block: the profile can be set later.
                builder.setPositiveButton(R.string.__OK, new DialogClickHandler(ChooseProfileController.this, 0));
                builder.showDialog();
            }
        });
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
