package com.dordatix.measures.home;

import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.home.request.HomeRequest;

import java.util.Objects;

/**
 * What a home measure request asks for: the rooms and modules of homeRequest, at scale, from
 * timeStart to timeEnd (seconds; null for open), at most limit measures (null for the API's
 * default). Equal keys ask for the same measures, so a key serves as a cache key.
 */
public class HomeMeasureKey {
    public final HomeRequest homeRequest;
    public final MeasureScale scale;
    public final Long timeStart;
    public final Long timeEnd;
    public final Integer limit;

    public HomeMeasureKey(HomeRequest homeRequest, MeasureScale scale, Long timeStart, Long timeEnd, Integer limit) {
        this.homeRequest = homeRequest;
        this.scale = scale;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeMeasureKey)) {
            return false;
        }
        HomeMeasureKey that = (HomeMeasureKey) o;
        return Objects.equals(homeRequest, that.homeRequest) && scale == that.scale
                && Objects.equals(timeStart, that.timeStart) && Objects.equals(timeEnd, that.timeEnd)
                && Objects.equals(limit, that.limit);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(homeRequest, scale, timeStart, timeEnd, limit);
    }

    @Override
    public String toString() {
        return "HomeMeasureKey{homeRequest=" + homeRequest + ", scale=" + scale + ", timeStart=" + timeStart
                + ", timeEnd=" + timeEnd + ", limit=" + limit + "}";
    }
}
