/*
 * Serializable holder for one measure entry of a public station, which the mapper fills from the
 * res, type, wind, gust and rain keys. The fields are public and boxed, so any of them can be
 * null. Each accessor returns its field unchanged, and the arrays and map are returned by
 * reference, so callers share them and can change them.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;
import java.util.Map;

public class MeasurePublic implements Serializable {
    /**
     * Each key maps to an array of floats rather than a single reading.
     */
    @MapperProperty("res")
    public Map<String, Float[]> res;

    @MapperProperty("type")
    public String[] type;

    @MapperProperty("wind_angle")
    public Integer windAngle;

    @MapperProperty("wind_strength")
    public Integer windStrength;

    @MapperProperty("wind_timeutc")
    public Integer windTimestamp;

    @MapperProperty("gust_angle")
    public Integer gustAngle;

    @MapperProperty("gust_strength")
    public Integer gustStrength;

    @MapperProperty("rain_live")
    public Float rain;

    @MapperProperty("rain_60min")
    public Float rainLastHour;

    @MapperProperty("rain_24h")
    public Float rainLastDay;

    @MapperProperty("rain_timeutc")
    public Integer rainTimestamp;

    public Integer gustAngle() {
        return gustAngle;
    }

    public Integer gustStrength() {
        return gustStrength;
    }

    public Float rain() {
        return rain;
    }

    public Float rainLastDay() {
        return rainLastDay;
    }

    public Float rainLastHour() {
        return rainLastHour;
    }

    public Integer rainTimestamp() {
        return rainTimestamp;
    }

    public Map<String, Float[]> res() {
        return res;
    }

    public String[] type() {
        return type;
    }

    public Integer windAngle() {
        return windAngle;
    }

    public Integer windStrength() {
        return windStrength;
    }

    public Integer windTimestamp() {
        return windTimestamp;
    }
}
