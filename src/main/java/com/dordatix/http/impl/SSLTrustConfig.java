/*
 * Has no state; both constructors, including the one taking an int, do nothing.
 */
package com.dordatix.http.impl;

public class SSLTrustConfig {

    public SSLTrustConfig() {}

    public SSLTrustConfig(int value) {}

}
