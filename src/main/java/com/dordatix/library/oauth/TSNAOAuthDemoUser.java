/*
 * Demo user that answers an access-token refresh from a zip of canned responses in the app assets
 * instead of the network. refreshAccessToken builds a request string and hashes it with MD5 to get
 * an entry name. It reads that entry as JSON, stamps every time_server field with the current time
 * in seconds, and hands the result to the inherited handleResponse. The three token callbacks do
 * nothing.
 */
package com.dordatix.library.oauth;

import android.content.Context;

import com.dordatix.library.utils.log.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TSNAOAuthDemoUser extends NAOAuthUserBase {

    public Context mContext;

    public TSNAOAuthDemoUser(Context context, int currentVersionCode) {
        super(currentVersionCode, "TSNAOAuthDemoUser");
        mContext = context;
    }

    @Override
    public void refreshAccessToken() {
        Map<String, String> lParams = new HashMap<>();
        lParams.put("grant_type", "refresh_token");
        String lBuilder = NAOAuth.loginUrl +
                ":" +
                "grant_type" +
                ":" +
                "refresh_token";
        String lMD5String = "";
        MessageDigest lDigest;
        try {
            lDigest = MessageDigest.getInstance("MD5");
            lDigest.update(lBuilder.getBytes(), 0, lBuilder.length());
            // Signum 1 makes the digest read as a non-negative number, and radix 16 turns it into
            // the hex name looked up in the zip; if MD5 is unavailable, the name stays empty.
            lMD5String = new BigInteger(1, lDigest.digest()).toString(16);
        } catch (NoSuchAlgorithmException lE) {
            lE.printStackTrace();
        }
        JSONObject lJSON = null;
        try {
            // The cached response is stored in the assets under the MD5 of the request
            ZipInputStream lZipfile = new ZipInputStream(mContext.getAssets().open("cache.zip"));
            ZipEntry entry;
            while ((entry = lZipfile.getNextEntry()) != null) {
                if (entry.getName().equals(lMD5String)) {
                    Scanner lScanner = new Scanner(lZipfile);
                    String json;
                    // The \A delimiter makes next() return the rest of the entry as one token; an
                    // empty entry gives an empty string, which JSONObject rejects, leaving lJSON
                    // null through the catch below.
                    lScanner.useDelimiter("\\A");
                    json = lScanner.hasNext() ? lScanner.next() : "";
                    lScanner.close();
                    lJSON = new JSONObject(json);
                    break;
                }
            }
            lZipfile.close();

        } catch (Exception lException) {
            Log.exception(lException);
        }
        // Current time in milliseconds divided by 1000 gives Unix seconds; with no matching entry
        // lJSON is null and this call returns at once.
        setTimeServerValues(lJSON, new String[]{"time_server"}, new Date().getTime() / 1000);
        handleResponse(lJSON != null ? lJSON.toString().getBytes() : null, (HashMap) lParams, 6, null);
    }

    public void onTokensRefreshed(String access_token, String refresh_token) {

    }


    public void onAccessTokenUpdated(String accessToken) {

    }

    public void onTokensReceived(String access_token, String refresh_token) {

    }

    /**
     * Walks data depth-first, descending into nested objects and into objects held in arrays,
     * skipping JSON nulls, and replaces the value of any key matching one of keys, ignoring case,
     * with timeServer. For example, with keys {"time_server"} and timeServer 1000,
     * {"a":[{"time_server":0}]} becomes {"a":[{"time_server":1000}]}.
     */
    public final void setTimeServerValues(JSONObject data, String[] keys, long timeServer) {
        if (data == null) {
            return;
        }
        for (Iterator it = data.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            if (data.isNull(key)) {
                continue;
            }
            JSONArray jSONArray = data.optJSONArray(key);
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    try {
                        Object obj = jSONArray.get(i);
                        if (!(obj == null || !(obj instanceof JSONObject))) {
                            setTimeServerValues((JSONObject) obj, keys, timeServer);
                        }
                    } catch (JSONException e) {
                        Log.exception(e);
                    }
                }
            }
            JSONObject jSONObject = data.optJSONObject(key);
            if (jSONObject != null) {
                setTimeServerValues(jSONObject, keys, timeServer);
            }
            for (String timeServerKey : keys) {
                if (timeServerKey.equalsIgnoreCase(key)) {
                    try {
                        data.put(timeServerKey, timeServer);
                    } catch (JSONException e) {
                        Log.exception(e);
                    }
                    break;
                }
            }
        }
    }

}
