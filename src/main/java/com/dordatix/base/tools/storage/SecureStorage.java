package com.dordatix.base.tools.storage;

/**
 * Values kept encrypted with a key of the Android key store; callers reach them through
 * SecureStorageImpl.
 */
public interface SecureStorage {
}
