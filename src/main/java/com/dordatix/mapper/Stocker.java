package com.dordatix.mapper;

/**
 * T is the intermediate filled while parsing, W is the parsed object read back when serializing,
 * and V is the field type.
 */
public interface Stocker<T, W, V> {

    /**
     * Stock the parsed element in a container
     *
     * @param source  the source container to hold the parsed element
     * @param element the parsed element
     * @param field   the key of the parsed element
     */
    void stock(T source, V element, MapperKey<V> field);

    /**
     * @param input  The input is the key of the field in the parsed class (use to genericity)
     * @param source the parsed object to read the value from
     * @return the value to serialize, or null to skip the field
     */
    Object unstock(MapperKey<?> input, Object source);

}
