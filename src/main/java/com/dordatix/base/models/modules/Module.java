package com.dordatix.base.models.modules;

/**
 * A module of a station, as the station API gives it.
 */
public interface Module {

    String id();

    ModuleType type();

    String name();

    Builder toBuilder();

    interface Builder {

        Builder id(String id);

        Builder name(String name);

        Module build();
    }
}
