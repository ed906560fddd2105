package com.dordatix.storage;

/**
 * Persists {@link String} values associated with a key in private SharedPreferences.
 */
public interface SharedStorage {
}
