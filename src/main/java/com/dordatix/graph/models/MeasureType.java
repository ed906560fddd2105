/*
 * Lists the measure kinds the graph handles, each with the name used for it in the API, and sorts
 * each one into a broader GraphDataType category.
 */
package com.dordatix.graph.models;

import com.dordatix.graph.models.input.GraphDataType;

public enum MeasureType {
    Temperature("temperature"),
    TemperatureMax("max_temp"),
    TemperatureMin("min_temp"),
    Humidity("humidity"),
    HumidityMin("min_hum"),
    HumidityMax("max_hum"),
    Pressure("pressure"),
    CO2("co2"),
    Wind("wind"),
    WindStrength("windStrength"),
    /**
     * Shares its apiName with WindStrength, as WindAngleUpscaled does with WindAngle, so apiName
     * alone cannot tell these constants apart.
     */
    WindStrengthUpscaled("windStrength"),
    WindAngle("windAngle"),
    WindAngleUpscaled("windAngle"),
    GustStrength("gustStrength"),
    GustAngle("gustAngle"),
    Noise("noise"),
    RainSum("sum_rain"),
    Rain("rain"),
    SetPointTemperature("sp_temperature"),
    SumBoilerOn("sum_boiler_on"),
    SumBoilerOff("sum_boiler_off"),
    SumEnergyGazHeating("sum_energy_gaz_heating"),
    SumEnergyGazHotWater("sum_energy_gaz_hot_water"),
    SumEnergyElecHeating("sum_energy_electricity_heating"),
    SumEnergyElectHotWater("sum_energy_electricity_hot_water"),
    HeatingPowerRequest("heating_power_request"),
    Unknown("");

    public final String apiName;

    MeasureType(String typeName) {
        this.apiName = typeName;
    }

    /**
     * Builds a new GraphDataType object on every call, so results must be compared with equals
     * rather than ==.
     */
    public final GraphDataType getDataType() {
        switch (this) {
            case TemperatureMin:
            case TemperatureMax:
            case Temperature:
            case SetPointTemperature:
            // The boiler on/off sums fall into the temperature category, alongside the temperature
            // readings.
            case SumBoilerOn:
            case SumBoilerOff:
                return new GraphDataType.Temperature();
            case HumidityMin:
            case HumidityMax:
            case Humidity:
                return new GraphDataType.Humidity();
            case Pressure:
                return new GraphDataType.Pressure();
            case CO2:
                return new GraphDataType.CO2();
            case Wind:
            case WindStrength:
            case WindStrengthUpscaled:
            case WindAngle:
            case WindAngleUpscaled:
            case GustStrength:
            case GustAngle:
                return new GraphDataType.Wind();
            case Noise:
                return new GraphDataType.Noise();
            case RainSum:
            case Rain:
                return new GraphDataType.Rain();
            // Each of the four energy sums gets its own category, unlike the grouped cases above.
            case SumEnergyGazHeating:
                return new GraphDataType.SumEnergyGazHeating();
            case SumEnergyGazHotWater:
                return new GraphDataType.SumEnergyGazHotWater();
            case SumEnergyElecHeating:
                return new GraphDataType.SumEnergyElecHeating();
            case SumEnergyElectHotWater:
                return new GraphDataType.SumEnergyElecHotWater();
            case HeatingPowerRequest:
                return new GraphDataType.HeatingPowerRequest();
            // Only Unknown reaches this branch; a newly added constant lands here too unless a
            // case is added for it.
            default:
                return new GraphDataType.Unknown();
        }
    }

}
