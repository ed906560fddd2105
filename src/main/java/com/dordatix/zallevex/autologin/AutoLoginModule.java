package com.dordatix.zallevex.autologin;

/**
 * Empty class; it declares no members or bindings.
 */
public class AutoLoginModule {
}
