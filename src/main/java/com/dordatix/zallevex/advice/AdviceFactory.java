/*
 * Maps a ZalleVex profile to the advice factory that builds its advice.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;

import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

final class AdviceFactory {

    /**
     * Switches on ordinal, so the cases follow ZalleVexProfile's declaration order; reordering
     * the enum changes which factory each profile gets.
     */
    public static ProfileDefaultAdviceFactory create(Context context, ZalleVexProfile profile) {
        ProfileDefaultAdviceFactory createdAdviceFactory;
        switch (profile.ordinal()) {
            // The baby and asthmatic factories take only their localized profile name, while the
            // default factory takes the whole context.
            case 1:
                createdAdviceFactory = new ProfileBabyAdviceFactory(
                        context.getString(R.string.__HC_PROFILE_BABY));
                break;
            case 2:
                createdAdviceFactory = new ProfileAsthmaticAdviceFactory(
                        context.getString(R.string.__HC_PROFILE_ASHMATIC));
                break;
            case 0:
                createdAdviceFactory = new ProfileDefaultAdviceFactory(context);
                break;
            // Any other ordinal is logged and still gets the default factory, so create never
            // returns null.
            default:
                Logger.l("AdviceFactory", "no advice factory found for profile : " + profile);
                createdAdviceFactory = new ProfileDefaultAdviceFactory(context);
                break;
        }
        return createdAdviceFactory;
    }
}
