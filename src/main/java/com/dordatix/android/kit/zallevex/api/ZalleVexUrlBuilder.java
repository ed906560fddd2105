/*
 * Supplies the station API endpoints; the device-change endpoint comes as a Uri.Builder so callers
 * can append query parameters.
 */
package com.dordatix.android.kit.zallevex.api;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface ZalleVexUrlBuilder {

    @NonNull
    String getDataUrl();

    String getProfileUrl();

    @NonNull
    String getUserUrl();

    @NonNull
    Uri.Builder getModifyDeviceBuilder();
}
