/*
 * Immutable description of a rectangular map region, given by its north-east and south-west
 * corners, plus optional quality, limit and divider settings. WmapApiImpl.getPublicMeasures reads
 * it to build request parameters. The four corners are always sent, and each optional setting is
 * sent only when it is non-null.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

public class MapAera {

    private final Double latitudeNorthEast;
    private final Double longitudeNorthEast;
    private final Double latitudeSouthWest;
    private final Double longitudeSouthWest;
    /**
     * Boxed so that null can mean "not set"; the request builder then leaves out the matching
     * parameter.
     */
    private final Integer quality;
    private final Integer limit;
    private final Integer divider;

    public MapAera(Double latitudeNorthEast, Double longitudeNorthEast, Double latitudeSouthWest, Double longitudeSouthWest, Integer quality, Integer limit, Integer divider) {
        this.latitudeNorthEast = latitudeNorthEast;
        this.longitudeNorthEast = longitudeNorthEast;
        this.latitudeSouthWest = latitudeSouthWest;
        this.longitudeSouthWest = longitudeSouthWest;
        this.quality = quality;
        this.limit = limit;
        this.divider = divider;
    }

    public Integer getDivider() {
        return divider;
    }

    public Double getLatitudeNorthEast() {
        return latitudeNorthEast;
    }

    public Double getLatitudeSouthWest() {
        return latitudeSouthWest;
    }

    public Integer getLimit() {
        return limit;
    }

    public Double getLongitudeNorthEast() {
        return longitudeNorthEast;
    }

    public Double getLongitudeSouthWest() {
        return longitudeSouthWest;
    }

    public Integer getQuality() {
        return quality;
    }
}
