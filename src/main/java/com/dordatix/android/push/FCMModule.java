package com.dordatix.android.push;

/**
 * Declares no fields or methods of its own.
 */
public class FCMModule {
}
