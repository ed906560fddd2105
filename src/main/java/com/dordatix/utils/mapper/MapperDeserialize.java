package com.dordatix.utils.mapper;

import com.fasterxml.jackson.databind.JsonDeserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a class is read: through a builder (setters named like the properties, then {@code build()}),
 * or with a deserializer of its own.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface MapperDeserialize {
    Class<?> builder() default Void.class;

    @SuppressWarnings("rawtypes")
    Class<? extends JsonDeserializer> using() default JsonDeserializer.None.class;
}
