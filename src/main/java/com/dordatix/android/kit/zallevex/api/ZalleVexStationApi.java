/*
 * Station API whose calls report their outcome through a GenericListener holding a
 * GenericResponse, typed Void where the reply carries no data.
 */
package com.dordatix.android.kit.zallevex.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.api.models.StationsData;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.api.GenericListener;
import com.dordatix.api.response.GenericResponse;

public interface ZalleVexStationApi {

    /**
     * Rename a station
     *
     * @param listener a generic listener
     */
    void renameStation(@NonNull String id, @NonNull String name, @NonNull GenericListener<GenericResponse<Void>> listener);

    /**
     * coach_id may be null, in which case no device is named in the request.
     */
    void getStations(@Nullable String coach_id, GenericListener<GenericResponse<StationsData>> listener);

    void setProfile(@NonNull String coach_id, @NonNull ZalleVexProfile profile, GenericListener<GenericResponse<Void>> listener);

    void getUser(GenericListener<GenericResponse<User>> listener);
}
