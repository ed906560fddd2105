// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve; remote config is another maker's service. With no server, it answers its defaults.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** One set of config values with the time it was fetched. */
public class ConfigContainer {
    private final Map<String, String> configs;
    private final Date fetchTime;

    public ConfigContainer(Map<String, String> configs, Date fetchTime) {
        this.configs = Collections.unmodifiableMap(new HashMap<>(configs));
        this.fetchTime = fetchTime;
    }

    public JSONObject getConfigs() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> e : configs.entrySet()) {
            try {
                json.put(e.getKey(), e.getValue());
            } catch (JSONException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
        return json;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
