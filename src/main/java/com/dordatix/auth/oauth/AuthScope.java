/*
 * Lists the OAuth scopes that can be requested, each holding its scope string, which toString and
 * value() both return. The first group names broad scope sets. It is followed by read, write and
 * sometimes access scopes for each device family.
 */
package com.dordatix.auth.oauth;

import com.dordatix.mapper.EnumValue;

public enum AuthScope implements EnumValue {
    Aircare("aircare_scopes"),
    Energy("energy_scopes"),
    Magellan("magellan_scopes"),
    Muller("muller_scopes"),
    ProInstall("pro_install"),
    Security("security_scopes"),
    Vaillant("vaillant_scopes"),
    Velux("velux_scopes"),
    Weather("weather_scopes"),
    /**
     * AllScopes is only another constant; nothing in this enum expands it into the other scopes.
     */
    AllScopes("all_scopes"),
    Unknown(""),

    ReadStation("read_station"),
    WriteStation("write_station"),

    WriteThermostat("write_thermostat"),
    ReadThermostat("read_thermostat"),

    WriteJune("write_june"),
    ReadJune("read_june"),

    WriteCamera("write_camera"),
    ReadCamera("read_camera"),
    AccessCamera("access_camera"),

    WritePresence("write_presence"),
    ReadPresence("read_presence"),
    AccessPresence("access_presence"),

    ReadSmokeDetector("read_smokedetector"),
    WriteSmokeDetector("write_smokedetector"),

    ReadZalleVex("read_zallevex"),
    WriteZalleVex("write_zallevex"),

    AccessVelux("access_velux"),
    ReadVelux("read_velux"),
    WriteVelux("write_velux"),

    ReadMuller("read_muller"),
    WriteMuller("write_muller"),

    ReadSmarther("read_smarther"),
    WriteSmarther("write_smarther"),

    ReadMagellan("read_magellan"),
    WriteMagellan("write_magellan");

    public final String scope;

    AuthScope(String scope) {
        this.scope = scope;
    }

    /**
     * Returns the scope string rather than the constant name, e.g. ReadStation prints
     * read_station.
     */
    public final String toString() {
        return this.scope;
    }

    @Override
    public final Object value() {
        return scope;
    }
}
