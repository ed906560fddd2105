package com.dordatix.storage;

/**
 * Storage whose content is encrypted with RSA.
 */
public interface SecureStorage {
}
