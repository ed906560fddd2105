// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve; remote config is another maker's service. With no server, it answers its defaults.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

/** Fetches config values. There is no server here, so a fetch brings nothing new. */
public class ConfigFetchHandler {

    /** Outcome of one fetch. */
    public static class FetchResponse {
        public static final int STATUS_BACKEND_UPDATES_FETCHED = 0;
        public static final int STATUS_BACKEND_HAS_NO_UPDATES = 1;
        public static final int STATUS_LOCAL_STORAGE_USED = 2;

        private final int status;
        private final Date fetchTime;
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(int status, Date fetchTime, ConfigContainer fetchedConfigs) {
            this.status = status;
            this.fetchTime = fetchTime;
            this.fetchedConfigs = fetchedConfigs;
        }

        public int getStatus() { return status; }

        public Date getFetchTime() { return fetchTime; }

        /** The configs fetched, or null when nothing new came. */
        public ConfigContainer getFetchedConfigs() { return fetchedConfigs; }
    }

    public Task<FetchResponse> fetch() {
        return Tasks.forResult(new FetchResponse(FetchResponse.STATUS_BACKEND_HAS_NO_UPDATES, new Date(), null));
    }
}
