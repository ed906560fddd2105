/*
 * Turns an FCM registration result into a PushError report for the RegisterInternalListener that
 * is waiting on all providers. Mode 0 clears the provider's lastError and passes on the message of
 * any error. Any other mode checks Google Play services availability, maps the status to an error
 * code, stores the resulting error as lastError and tracks a FEATURE_PUSH analytics event before
 * reporting. Both branches hand the report as a kind 1 PushCallbackTask to the listener's serial
 * queue.
 */
package com.dordatix.android.push;

import android.os.BaseBundle;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.logger.Logger;

public final class FCMRegistrationCallback implements FCMRegistrationListener {

    public final int mode;
    public final PushProvider.Listener listener;
    public final FCMProvider provider;

    public FCMRegistrationCallback(FCMProvider provider, PushProvider.Listener listener, final int mode) {
        this.mode = mode;
        this.provider = provider;
        this.listener = listener;
    }

    @Override public final void onRegistrationResult(final Error error) {
        switch (mode) {
            case 0: {
                provider.lastError = null;
                final PushError pushError = error != null ? new PushError(error.getMessage()) : null;
                // The listener must be a RegisterInternalListener; any other PushProvider.Listener
                // fails this cast.
                final RegisterInternalListener registerListener = (RegisterInternalListener) listener;
                registerListener.queue.executeSync(new PushCallbackTask(1, registerListener, pushError));
                return;
            }
            default: {
                final FCMProvider fcmProvider = provider;
                final int availability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(fcmProvider.context);
                String errorCode = null;
                // Status 0 gives no code, and a status outside the listed ones is logged and named
                // UNKNOWN.
                switch (availability) {
                    case 0: {
                        errorCode = null;
                        break;
                    }
                    case 1: {
                        errorCode = "SERVICE_MISSING";
                        break;
                    }
                    case 2: {
                        errorCode = "SERVICE_VERSION_UPDATE_REQUIRED";
                        break;
                    }
                    case 3: {
                        errorCode = "SERVICE_DISABLED";
                        break;
                    }
                    case 9: {
                        errorCode = "SERVICE_INVALID";
                        break;
                    }
                    case 18: {
                        errorCode = "SERVICE_UPDATING";
                        break;
                    }
                    case 19: {
                        errorCode = "SERVICE_MISSING_PERMISSION";
                        break;
                    }
                    default: {
                        String s = "Unhandled ConnectionResult : " + availability;
                        Logger.warn(s);
                        errorCode = "UNKNOWN";
                        break;
                    }
                }
                PushError errorConnectionNotSucceed = null;
                // Availability alone never produces an error: without an incoming error the result
                // is a success even if services are missing. When there is an error, a mapped code
                // replaces its message. For example, status 1 with any error gives the message
                // SERVICE_MISSING, while status 0 keeps the original message.
                if (error != null) {
                    final String str = errorCode != null ? errorCode : error.getMessage();
                    errorConnectionNotSucceed = new PushError(str);
                }
                fcmProvider.lastError = errorConnectionNotSucceed;
                String status = errorConnectionNotSucceed != null ? "disabled" : "enabled";
                String errorCode2 = errorConnectionNotSucceed != null ? errorConnectionNotSucceed.code : null;
                String reason = errorConnectionNotSucceed != null ? errorConnectionNotSucceed.getMessage() : null;
                // When push is disabled, the error parameter is always UNAVAILABLE_GOOGLE_PUSH,
                // because PushError fixes its code; the mapped code travels as the reason. Missing
                // values are sent as empty strings.
                final Event event = new Event("FEATURE_PUSH", 1);
                final BaseBundle bundle = event.params;
                bundle.putString("status", status);
                bundle.putString("error", errorCode2 != null ? errorCode2 : "");
                bundle.putString("reason", reason != null ? reason : "");
                Netatlytics.track(event);
                PushError errorOK = fcmProvider.lastError;
                final RegisterInternalListener registerListener = (RegisterInternalListener) listener;
                registerListener.queue.executeSync(new PushCallbackTask(1, registerListener, errorOK));
                return;
            }
        }
    }
}
