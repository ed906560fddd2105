/*
 * Lists the cipher suites that PasswordProof can size its output buffers for.
 */
package com.dordatix.crypto.spake2plus;

public enum CipherSuite {
    P256_SHA256_HKDFSHA256_HMACSHA256;
}
