package com.dordatix.utils.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Chooses the JSON shape of a class; {@link Shape#ARRAY} reads and writes its properties as an
 * array, in the order of their {@link MapperProperty#index()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface MapperFormat {
    Shape shape() default Shape.ANY;

    enum Shape {
        ANY,
        ARRAY,
        OBJECT,
        STRING,
        NUMBER
    }
}
