/*
 * Counts how often each WAC error detail has been shown, then picks one of several error screens
 * from the error's code, reason, retry count and Android version, and posts it to the main thread.
 * The per-detail counts live in the WAC_RETRY_COUNT map shared through workflow parameters, which
 * InitWacErrorCount creates if absent. After posting the screen it gives the view a callback, and
 * onErrorDismissed ends the block.
 */
package com.dordatix.installer.wac.block.error;

import android.os.Build;

import app.callbacks.MultiCallback;
import click.ErrorRunnable;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.wac.WacParameters;
import com.dordatix.logger.Logger;
import com.dordatix.wacmanager.WacError;

import java.util.HashMap;
import java.util.Map;

/**
 * Usecase : Display an error screen according to the WacError received.
 */
public class ShowWacError extends InteractorBlock<ShowWacErrorContract.View> {

    public Integer retryCount;

    @Override 
    public final Class<ShowWacErrorContract.View> getBlockViewClass() {
        return ShowWacErrorContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();

        WacError requiredParameter = (WacError) getRequiredParameter(WacParameters.WAC_ERROR);
        Map<Integer, Integer> map = (Map<Integer, Integer>) getParameter(WacParameters.WAC_RETRY_COUNT);
        // Without the map, counting restarts from an empty map, so this error counts as retry one;
        // the new map is still stored below.
        if (map == null) {
            map = new HashMap<Integer, Integer>();
            Logger.error("WacParameters.RetryCount not provided. Check that InitWacErrorCount is called (included in WirelessAccessoryConfiguration block) and that every GoToBlock is called with parameter override = true to keep this parameter.");
        }

        // The map is keyed by the error's detail value, so separate details keep separate counts.
        retryCount = map.get(requiredParameter.detail);
        Logger.debug("Current retry count " + String.valueOf(map) + " for step " + requiredParameter.detail);
        if (retryCount == null) {
            retryCount = 0;
        }
        // Example: map {5=1} and detail 5 give retryCount 2 and store {5=2}; an unseen detail
        // gives 1.
        retryCount = Integer.valueOf(retryCount.intValue() + 1);
        map.put(requiredParameter.detail, retryCount);
        setParameter(WacParameters.WAC_RETRY_COUNT, map);
        switch (requiredParameter.code) {
            // Codes 0 and 3 also look at the reason; codes 1 and 4 each have one screen, and any
            // unlisted code gets the default one.
            case 0:
                if (requiredParameter.reason == 40) {
                    blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 0));
                } else {
                    blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 1));
                }
                break;
            case 1:
                blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 2));
                break;
            case 3:
                // On Android 10 (Q) and later, the reason-8 screen alternates with the general one
                // by parity: retries 1 and 3 post variant 4 and retry 2 posts variant 3. Other
                // reasons always post variant 4.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Alternate between the two screens on every other retry
                    if (requiredParameter.reason == 8 && retryCount.intValue() % 2 == 0) {
                        blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 3));
                    } else {
                        blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 4));
                    }
                } else if (requiredParameter.reason == 9) {
                    blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 5));
                } else {
                    blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 6));
                }
                break;
            case 4:
                blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 7));
                break;
            default:
                blockViewManager.runOnMainThread(new ErrorRunnable(this, requiredParameter, 8));
                break;
        }
        blockView.setCallback(
            new MultiCallback(this, 8)
        );
    }

    /**
     * The user closed the error screen: the block ends and the workflow goes on.
     */
    public final void onErrorDismissed() {
        done();
    }
}
