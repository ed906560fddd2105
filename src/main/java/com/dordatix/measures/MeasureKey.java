package com.dordatix.measures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

/**
 * Something used for identify a batch of measures.
 * <p>
 * A key is usually passed to our {@code getMeasures} functions in order to specify the scope of the requested batch of
 * measures.
 */
@Deprecated
public class MeasureKey {

    @Nullable
    private final Integer limit;

    @NonNull
    private final MeasureScale scale;

    @NonNull
    private final ImmutableList<String> types;

    @Nullable
    private ModuleKey moduleKey = null;

    @Nullable
    private RoomKey roomKey = null;

    @Nullable
    private final Long timeEnd;

    @Nullable
    private final Long timeStart;


    /**
     * Constructor that specifies the device of the module of interest, and the time laps of the requested measures,
     * and a limit (it can be null if none desired) for the number of measures
     *
     * @param deviceId  The device identifier.
     * @param moduleId  The module identifier.
     * @param types     The types of the measures.
     * @param scale     The interval between two successive values
     * @param timeStart The first timestamp.
     * @param timeEnd   The end timestamp.
     * @param limit     The number of measures (can be null, see above).
     */
    public MeasureKey(@NonNull final String deviceId,
                      @NonNull final String moduleId,
                      @NonNull final ImmutableList<String> types,
                      @NonNull final MeasureScale scale,
                      @Nullable final Long timeStart,
                      @Nullable final Long timeEnd,
                      @Nullable final Integer limit) {
        this(new ModuleKey(deviceId, moduleId), types, scale, timeStart, timeEnd, limit);
    }


    /**
     * Constructor that specifies the device of the module of interest, and the time laps of the requested measures,
     * and a limit (it can be null if none desired) for the number of measures
     *
     * @param deviceId  The device identifier.
     * @param moduleId  The module identifier.
     * @param type      The type of the measures.
     * @param scale     The interval between two successive values
     * @param timeStart The first timestamp.
     * @param timeEnd   The end timestamp.
     * @param limit     The number of measures (can be null, see above).
     */
    public MeasureKey(@NonNull final String deviceId,
                      @NonNull final String moduleId,
                      @NonNull final String type,
                      @NonNull final MeasureScale scale,
                      @Nullable final Long timeStart,
                      @Nullable final Long timeEnd,
                      @Nullable final Integer limit) {
        this(deviceId, moduleId, ImmutableList.of(type), scale, timeStart, timeEnd, limit);
    }


    /**
     * Constructor that specifies the device of the module of interest, and the time laps of the requested measures,
     * and a limit (it can be null if none desired) for the number of measures
     *
     * @param moduleKey The module.
     * @param types     The types of the measures.
     * @param scale     The interval between two successive values
     * @param timeStart The first timestamp.
     * @param timeEnd   The end timestamp.
     * @param limit     The number of measures (can be null, see above).
     */
    public MeasureKey(@NonNull final ModuleKey moduleKey,
                      @NonNull final ImmutableList<String> types,
                      @NonNull final MeasureScale scale,
                      @Nullable final Long timeStart,
                      @Nullable final Long timeEnd,
                      @Nullable final Integer limit) {
        this.moduleKey = moduleKey;
        this.scale = scale;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.types = types;
        this.limit = limit;
    }


    /**
     * Constructor that specifies the device of the module of interest, and the time laps of the requested measures,
     * and a limit (it can be null if none desired) for the number of measures
     *
     * @param moduleKey The module.
     * @param type      The type of the measures.
     * @param scale     The interval between two successive values
     * @param timeStart The first timestamp.
     * @param timeEnd   The end timestamp.
     * @param limit     The number of measures (can be null, see above).
     */
    public MeasureKey(@NonNull final ModuleKey moduleKey,
                      @NonNull final String type,
                      @NonNull final MeasureScale scale,
                      @Nullable final Long timeStart,
                      @Nullable final Long timeEnd,
                      @Nullable final Integer limit) {
        this(moduleKey, ImmutableList.of(type), scale, timeStart, timeEnd, limit);
    }


    /**
     * moduleKey stays null, so getDeviceId and getModuleId return null. Two keys made this way are
     * equal whenever room, scale, types, times and limit match.
     */
    public MeasureKey(@NonNull final RoomKey roomKey,
                      @NonNull final ImmutableList<String> types,
                      @NonNull final MeasureScale scale,
                      @Nullable final Long timeStart,
                      @Nullable final Long timeEnd,
                      @Nullable final Integer limit) {
        this.roomKey = roomKey;
        this.scale = scale;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.types = types;
        this.limit = limit;
    }


    /**
     * Constructor that specifies the time laps of the requested measures and a limit (it can be null if none desired)
     * for the number of measures for the given room.
     *
     * @param roomKey   The room.
     * @param type      The type of the measures.
     * @param scale     The interval between two successive values
     * @param timeStart The first timestamp.
     * @param timeEnd   The end timestamp.
     * @param limit     The number of measures (can be null, see above).
     */
    public MeasureKey(@NonNull final RoomKey roomKey,
                      @NonNull final String type,
                      @NonNull final MeasureScale scale,
                      @Nullable final Long timeStart,
                      @Nullable final Long timeEnd,
                      @Nullable final Integer limit) {
        this(roomKey, ImmutableList.of(type), scale, timeStart, timeEnd, limit);
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final MeasureKey that = (MeasureKey) o;

        // A null part matches only another null, both here and for the room, times and limit below.
        if ((moduleKey != null) ? (!moduleKey.equals(that.moduleKey)) : (that.moduleKey != null)) {
            return false;
        }
        if (roomKey != null ? !roomKey.equals(that.roomKey) : that.roomKey != null) {
            return false;
        }
        if (timeStart != null ? !timeStart.equals(that.timeStart) : that.timeStart != null) {
            return false;
        }
        if (timeEnd != null ? !timeEnd.equals(that.timeEnd) : that.timeEnd != null) {
            return false;
        }
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) {
            return false;
        }
        if (scale != that.scale) {
            return false;
        }
        return types.equals(that.types);
    }


    @Nullable
    public String getDeviceId() {
        // Null for keys built from a RoomKey, which leave moduleKey unset.
        return moduleKey != null ? moduleKey.deviceId : null;
    }


    @Nullable
    public String getHomeId() {
        return null;
    }


    @Nullable
    public Integer getLimit() {
        return limit;
    }


    @Nullable
    public String getModuleId() {
        return moduleKey != null ? moduleKey.moduleId : null;
    }


    @Nullable
    public String getRoomId() {
        return null;
    }


    @NonNull
    public MeasureScale getScale() {
        return scale;
    }


    @Nullable
    public Long getTimeEnd() {
        return timeEnd;
    }


    @Nullable
    public Long getTimeStart() {
        return timeStart;
    }


    @NonNull
    public ImmutableList<String> getTypes() {
        return types;
    }


    @Override
    public int hashCode() {
        // Combines exactly the fields equals compares, in the same order, so equal keys hash
        // alike; a null part adds 0.
        int result = moduleKey != null ? moduleKey.hashCode() : 0;
        result = 31 * result + (roomKey != null ? roomKey.hashCode() : 0);
        result = 31 * result + (timeStart != null ? timeStart.hashCode() : 0);
        result = 31 * result + (timeEnd != null ? timeEnd.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + scale.hashCode();
        result = 31 * result + types.hashCode();
        return result;
    }


    @Override
    public String toString() {
        // moduleKey and roomKey are printed with their own toString.
        return "MeasureKey" + "{moduleKey='" + moduleKey + '\''
                + ", roomKey='" + roomKey
                + '\''
                + ", timeStart=" + timeStart
                + ", timeEnd=" + timeEnd
                + ", limit=" + limit
                + ", scale=" + scale
                + ", types=" + types
                + '}';
    }

}
