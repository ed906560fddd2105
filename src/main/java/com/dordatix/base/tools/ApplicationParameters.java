package com.dordatix.base.tools;

import com.dordatix.base.application.AppType;

/**
 * Local application parameters; load and save persist them, and getAppType reports the type.
 */
public interface ApplicationParameters
{
    /**
     * Load our local parameters
     */
    void load();

    /**
     * Save our local parameters
     */
    void save();

    /**
     * Get the application type
     * @return the app type
     */
    AppType getAppType();
}
