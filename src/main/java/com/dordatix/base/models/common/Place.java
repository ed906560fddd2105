package com.dordatix.base.models.common;

import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Where a station stands: city, country, altitude, coordinates (longitude, latitude) and the
 * time zone id of its clock.
 */
public class Place implements Serializable {
    @MapperProperty("city")
    public String city;
    @MapperProperty("country")
    public String country;
    @MapperProperty("altitude")
    public Integer altitude;
    @MapperProperty("location")
    public List<Double> location;
    @MapperProperty("timezone")
    public String timezone;

    public Place() {
    }

    /** The station's time zone; GMT when the id is missing or unknown. */
    public TimeZone timeZone() {
        return TimeZone.getTimeZone(timezone != null ? timezone : "GMT");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Place)) {
            return false;
        }
        Place that = (Place) o;
        return Objects.equals(city, that.city) && Objects.equals(country, that.country)
                && Objects.equals(altitude, that.altitude) && Objects.equals(location, that.location)
                && Objects.equals(timezone, that.timezone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(city, country, altitude, location, timezone);
    }
}
