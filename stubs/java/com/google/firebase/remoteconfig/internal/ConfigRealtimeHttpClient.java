// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve; remote config is another maker's service. With no server, it answers its defaults.
package com.google.firebase.remoteconfig.internal;

/** Listens for config updates pushed by the server; with no server there never is one. */
public class ConfigRealtimeHttpClient {
    public boolean isRealtimeDisabled() {
        return true;
    }
}
