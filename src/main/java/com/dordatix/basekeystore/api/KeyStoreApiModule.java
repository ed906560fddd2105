/*
 * Has no state or behaviour beyond a public no-argument constructor.
 */
package com.dordatix.basekeystore.api;

public class KeyStoreApiModule
{
    public KeyStoreApiModule() {}
}
