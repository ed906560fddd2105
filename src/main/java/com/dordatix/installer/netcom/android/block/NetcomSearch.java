/*
 * Searches for a Netcom device through the NetcomManager, using the kit list, device address,
 * discriminator and an optional name pattern taken from the workflow parameters. A Handler timer
 * of 35000 ms restarts the search up to three times before it reports a timeout error.
 * NetcomSearchListener shares the public fields resultFound, handler and timeoutRunnable with this
 * class: it cancels the timer and stores the found devices on success, or raises an error on
 * failure. execute resets the counters, so the block can be run again.
 */
package com.dordatix.installer.netcom.android.block;

import android.os.Handler;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomManager;
import com.dordatix.netcom.NetcomSearchService;
import com.dordatix.workflow.exceptions.MissingParameterException;
import com.dordatix.workflow.parameters.AnyParameter;

import java.util.Collection;

public class NetcomSearch extends NetcomBlock {
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * block, and the timeout runs on that thread.
     */
    public final Handler handler;
    /**
     * Sent to analytics when the last repeat also times out.
     */
    public final int failureCode = -100;
    public final int timeoutMillis = 35000;
    /**
     * repeatIndex starts at 0, so the timer can fire four times: at 35, 70 and 105 s it restarts
     * the search, and at 140 s, with repeatIndex at 3, it reports the timeout.
     */
    public final int maxRepeats = 3;
    public final boolean resetPatternOnRetry;
    public final boolean allowListResults;

    public int repeatIndex = 0;
    /**
     * Set by the listener on the first accepted result, so later result callbacks are ignored.
     */
    public boolean resultFound = false;

    public NetcomManager netcomManager;
    public NetcomSearchService searchService;
    /**
     * Stays null unless the user has given a name; it is also set back to null on a retry when
     * resetPatternOnRetry is true.
     */
    public String searchPattern;
    public String deviceName;
    public String deviceModel;

    // Restarts the search until maxRepeats is reached, then reports a timeout
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("!!! onTimeOut repeatIndex: %s.", repeatIndex);
            stopSearchService();
            if (repeatIndex < maxRepeats) {
                if (resetPatternOnRetry) {
                    // With the pattern cleared, the search is restarted with a null pattern.
                    searchPattern = null;
                }
                repeatIndex++;
                stopSearchService();
                NetcomSearchListener listener = new NetcomSearchListener(NetcomSearch.this);
                AnyParameter kitsParameter = NetcomParameters.installNetcomKits;
                Collection parameter;
                try {
                    parameter = (Collection) getRequiredParameter(kitsParameter);
                } catch (MissingParameterException e) {
                    // The caught exception is replaced by a new one that names this block, and the
                    // search is skipped because the kit list is null.
                    context.raise(new MissingParameterException(kitsParameter, NetcomSearch.this));
                    parameter = null;
                }
                if (parameter != null) {
                    searchService = netcomManager.search(searchPattern, deviceName, deviceModel, parameter, listener);
                }
                // The timer is posted again on each retry, so the next timeout counts from this
                // restart.
                handler.postDelayed(timeoutRunnable, timeoutMillis);
            } else {
                Logger.warn("NetcomSearch timeOut");
                // The failure is reported to analytics with -100 before the error is stored and
                // raised.
                sendAnalytics(NetcomSearch.this, failureCode);
                NetcomInstallException exception = new NetcomInstallException();
                setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(
                        6,
                        "NetcomSearch TimeOut"));
                context.raise(exception);
            }
        }
    };

    public NetcomSearch() {
        // By default the pattern is reset on retry and plain list results are not accepted.
        this(true, false);
    }

    /**
     * @param allowListResults if true, the scan results are accepted when no Netcom device was found
     */
    public NetcomSearch(boolean resetPatternOnRetry, boolean allowListResults) {
        this.resetPatternOnRetry = resetPatternOnRetry;
        this.allowListResults = allowListResults;
        handler = new Handler();
        addOutput(NetcomParameters.netcomManager);
        addOutput(NetcomParameters.installNetcomKits);
        addInput(NetcomParameters.netcomDevices);
    }

    @Override
    public final void cancel() {
        stopSearchService();
        handler.removeCallbacks(timeoutRunnable);
        super.cancel();
    }

    @Override
    public final void execute() {
        super.execute();
        Logger.debug("Starting looking for Netcom services...");

        // Both values are reset so that a rerun gets the full number of repeats and can accept new
        // results.
        this.resultFound = false;
        this.repeatIndex = 0;

        this.netcomManager = (NetcomManager) getRequiredParameter(NetcomParameters.netcomManager);
        this.deviceName = getParameter(SharedParameters.deviceMacAddress);
        this.deviceModel = getParameter(SharedParameters.deviceDiscriminator);
        String userProvidedName = getParameter(SharedParameters.dordatixDeviceGivenName);
        // The given name is concatenated without quoting, so any regex characters in it keep their
        // meaning; when there is no name, searchPattern keeps its current value.
        if (userProvidedName != null && !userProvidedName.isEmpty()) {
            // Matches the given name, optionally followed by a number in parentheses
            this.searchPattern = userProvidedName.concat("( \\([0-9]+\\))?");
        }

        // Stops any search left over from an earlier run before a new one starts.
        stopSearchService();

        NetcomSearchListener listener = new NetcomSearchListener(this);
        AnyParameter kitsParameter = NetcomParameters.installNetcomKits;
        Collection parameter;
        try {
            parameter = (Collection) getRequiredParameter(kitsParameter);
        } catch (MissingParameterException e) {
            context.raise(new MissingParameterException(kitsParameter, this));
            parameter = null;
        }
        if (parameter != null) {
            this.searchService = netcomManager.search(searchPattern, deviceName, deviceModel, parameter, listener);
        }
        // The first timeout fires 35000 ms after this call.
        handler.postDelayed(timeoutRunnable, timeoutMillis);
        blockView.setProgress(-1);
    }

    @Override
    public final NetcomInstallStep getInstallStep() {
        return new NetcomInstallStep("NETCOM_SEARCH", 1, "NETCOM");
    }

    public final void stopSearchService() {
        // Reads the field once into a local, so the null check and the stop call act on the same
        // instance.
        NetcomSearchService searchService = this.searchService;
        if (searchService != null) {
            searchService.stop();
            this.searchService.clear();
        }
    }

    /**
     * Static so the listener can report through it; callers pass 0 on success, the service's error
     * code on failure and -100 on the final timeout.
     */
    public static void sendAnalytics(NetcomSearch search, int failureCode) {
        InstallerInfo installerInfo = search.getParameter(SharedParameters.installerInfo);
        NetatlyticsBuilder builder = new NetatlyticsBuilder("NETCOM_SEARCH", failureCode);
        builder.installerInfo = installerInfo;
        builder.send();
    }
}
