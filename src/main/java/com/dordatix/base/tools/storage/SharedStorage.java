package com.dordatix.base.tools.storage;

/**
 * Settings kept in the app's shared preferences; callers reach the values through
 * SharedStorageImpl.
 */
public interface SharedStorage {
}
