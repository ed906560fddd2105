package com.dordatix.utils.mapper;

/**
 * Keeps a full generic type at run time: create it as an anonymous subclass,
 * {@code new TypeReference<GenericResponse<Forecast>>() {}}.
 */
public abstract class TypeReference<T> extends com.fasterxml.jackson.core.type.TypeReference<T> {
    protected TypeReference() {
        super();
    }
}
