/*
 * Names the permission scopes a client can request, each paired with its wire string. toString
 * returns that string, and OAuthClient.authenticate depends on this when it joins a requested
 * EnumSet with spaces. EnumSet iterates in declaration order, so the order of the constants below
 * fixes the order of the scopes in the request.
 */
package com.dordatix.base.request.auth;

public enum AuthScope
{
    ReadStation                 ("read_station"),
    WriteThermostat             ("write_thermostat"),
    ReadThermostat              ("read_thermostat"),
    WriteJune                   ("write_june"),
    ReadJune                    ("read_june"),
    WriteCamera                 ("write_camera"),
    ReadCamera                  ("read_camera"),
    AccessCamera                ("access_camera"),
    WritePresence               ("write_presence"),
    ReadPresence                ("read_presence"),
    AccessPresence              ("access_presence"),
    ReadZalleVex               ("read_zallevex"),
    WriteZalleVex              ("write_zallevex"),
    ReadSmokeDetector           ("read_smokedetector"),
    WriteSmokeDetector          ("write_smokedetector"),
    AllScopes                   ("all_scopes"),
    Unknown                     ("");

    public String value;

    AuthScope(String value)
    {
        this.value = value;
    }

    /**
     * For example, {ReadCamera, ReadStation} joins as "read_station read_camera", because
     * ReadStation is declared first.
     */
    @Override
    public final String toString()
    {
        return value;
    }
}
