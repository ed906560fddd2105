/*
 * Builds ConfigureResult objects during response parsing: each parse starts from a fresh empty
 * result, registered setters fill its fields, and the finished object is returned as a
 * ConfigureResult.
 */
package com.dordatix.basekeystore.api;

import com.dordatix.mapper.ObjectMapper;

public class ConfigureResultMapper extends ObjectMapper
{
    public ConfigureResultMapper(Class<?> modelClass)
    {
        super(modelClass);
    }

    @Override
    public final Object onBeginParse()
    {
        return new ConfigureResult();
    }

    @Override
    public final Object onEndParse(Object value)
    {
        // The cast throws ClassCastException if parsing produced anything other than a
        // ConfigureResult.
        return (ConfigureResult)value;
    }
}
