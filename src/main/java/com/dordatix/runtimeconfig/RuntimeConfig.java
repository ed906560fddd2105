package com.dordatix.runtimeconfig;

import java.util.Collection;
import java.util.Collections;

/**
 * Settings that can be changed while the app runs (from the runtime config screen) and that are
 * kept between launches. Each {@link RuntimeConfigValue} carries its key and its default.
 * <p>
 * Implementations give either {@link #get} or {@link #getConfigValue}; the other reads through it.
 */
public interface RuntimeConfig {

    @SuppressWarnings("unchecked")
    default <T> T get(RuntimeConfigValue<? extends T> runtimeConfigValue) {
        return getConfigValue((RuntimeConfigValue<T>) runtimeConfigValue);
    }

    default <T> T getConfigValue(RuntimeConfigValue<T> configValue) {
        return get(configValue);
    }

    default <T> T getValue(RuntimeConfigValue<? extends T> configValue) {
        return get(configValue);
    }

    /** Stores a value; null goes back to the default. */
    default <T> void set(RuntimeConfigValue<? extends T> runtimeConfigValue, T value) {
    }

    default <T> void setValue(RuntimeConfigValue<? extends T> runtimeConfigValue, T value) {
        set(runtimeConfigValue, value);
    }

    /** Makes a value known to the config screen. */
    default void register(RuntimeConfigValue<?> runtimeConfigValue) {
    }

    /** The values made known so far. */
    default Collection<RuntimeConfigValue<?>> getValues() {
        return Collections.emptyList();
    }

    /** Registers the values of the app's container. */
    default void loadContainer() {
    }

    /** Reads the stored values. */
    default void load() {
    }

    /** Stores the current values. */
    default void save() {
    }

    /** Forgets every stored value. */
    default void clear() {
    }

    default void reset() {
        clear();
    }

    /** True when a value whose change must sign the user out was changed since the last load. */
    default boolean shouldCleanCredentials() {
        return false;
    }
}
