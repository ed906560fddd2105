package com.dordatix.keystore;

/**
 * Error that carries a numeric code. Equality requires the same class and code, and the hash is
 * the code itself.
 */
public class KeyStoreError extends Error {

    public int code;

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        KeyStoreError that = (KeyStoreError) other;
        return (code == that.code);
    }

    @Override
    public int hashCode() {
        return code;
    }
}
