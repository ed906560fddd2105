package com.dordatix.base.models.user;

import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The user's display settings as the station API gives them: language, region and units.
 */
public class Administrative implements Serializable {
    @MapperProperty("lang")
    public String lang;
    @MapperProperty("reg_locale")
    public String regLocale;
    @MapperProperty("country")
    public String country;
    @MapperProperty("unit")
    public Unit unit;
    @MapperProperty("windunit")
    public WindUnit windUnit;
    @MapperProperty("pressureunit")
    public PressureUnit pressureUnit;

    public Administrative() {
    }

    public Unit unit() {
        return unit;
    }

    public WindUnit windUnit() {
        return windUnit;
    }

    public PressureUnit pressureUnit() {
        return pressureUnit;
    }
}
