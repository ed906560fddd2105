package com.dordatix.base.models.devices;

import com.dordatix.base.models.modules.Module;
import com.google.common.collect.ImmutableList;

/**
 * A station as the station API gives it: its id, kind, name and modules.
 */
public interface Device {

    String id();

    DeviceType type();

    String name();

    ImmutableList<Module> modules();

    Builder toBuilder();

    interface Builder {

        Builder id(String id);

        Builder name(String name);

        Builder modules(ImmutableList<Module> modules);

        Device build();
    }
}
