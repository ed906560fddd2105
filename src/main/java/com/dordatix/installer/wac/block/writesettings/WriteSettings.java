package com.dordatix.installer.wac.block.writesettings;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;

import java.util.List;

/**
 * This block asks user to update OS or to allow changing system settings.
 * It is done as soon as the activity resumes.
 */
public class WriteSettings extends InteractorBlock<WriteSettingsContract.View> {
    public Context context;
    public List<OnActivityListener> activityListeners;
    public String explanation;

    @Override
    public Class<WriteSettingsContract.View> getBlockViewClass() {
        return WriteSettingsContract.View.class;
    }

    @Override
    public void execute() {
        super.execute();
        // The activity parameter must be a Context, or this cast throws.
        context = (Context) getRequiredParameter(InstallerParameters.activity);
        //noinspection unchecked
        activityListeners = getRequiredParameter(InstallerParameters.onActivityListeners);

        // Resolved before bindBlock so that createView can restore the text from this field.
        explanation = context.getString(R.string.LIA__WRITE_SETTINGS_EXPLANATION);

        blockView.bindBlock(this);

        // The listener is only registered here; the block finishes on the next onResume, after the
        // user comes back from a settings screen.
        activityListeners.add(new OnActivityListener() {

            @Override
            public void onResume() {
                // Removes itself first, so done runs only once even if the activity resumes
                // again.
                activityListeners.remove(this);
                done();
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }
        });

    }
}
