package com.dordatix.mapper;

/**
 * An enum entry with the value that stands for it in JSON; EnumMapper matches parsed values
 * against value() and writes value() back.
 */
public interface EnumValue<V> {
    V value();
}
