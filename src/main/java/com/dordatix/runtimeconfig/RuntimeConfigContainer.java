package com.dordatix.runtimeconfig;

import com.dordatix.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A group of {@link RuntimeConfigValue}s declared as static fields (Java static fields or Kotlin
 * {@code @JvmField} companion values). {@link #configure(RuntimeConfig)} registers them all.
 */
public abstract class RuntimeConfigContainer {

    public void configure(RuntimeConfig runtimeConfig) {
        for (Field field : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())
                    || !RuntimeConfigValue.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(null);
                if (value != null) {
                    runtimeConfig.register((RuntimeConfigValue<?>) value);
                }
            } catch (IllegalAccessException e) {
                Logger.error(e);
            }
        }
    }
}
