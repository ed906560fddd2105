package com.dordatix.utils.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JSON property of a field, accessor, builder setter or creator parameter. {@code index}
 * places the value in an array-shaped object (see {@link MapperFormat}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MapperProperty {
    String value() default "";

    int index() default -1;
}
