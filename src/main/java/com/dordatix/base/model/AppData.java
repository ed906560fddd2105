package com.dordatix.base.model;

/**
 * The state an App keeps beside the base data.
 */
public abstract class AppData {
}
