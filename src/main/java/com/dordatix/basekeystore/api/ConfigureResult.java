/*
 * Holds the key parsed from a configure reply; it stays null until the response mapper sets it.
 */
package com.dordatix.basekeystore.api;

public class ConfigureResult
{
    public String key = null;
}
