package com.dordatix.base.model;

/**
 * The state a kit extension keeps in GlobalData; each extension reducer builds one from the base
 * data.
 */
public abstract class ExtensionData {
}
