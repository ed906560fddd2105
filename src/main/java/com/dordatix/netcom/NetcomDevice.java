package com.dordatix.netcom;

import java.util.Objects;

/**
 * A device found by a lookup: its id (discriminator or hardware address) and its name. Two
 * devices are the same when they have the same class and id.
 */
public abstract class NetcomDevice {

    public final String id;
    public final String name;
    public final int flags;

    public NetcomDevice(String id, String name) {
        this(id, name, 0);
    }

    public NetcomDevice(String id, String name, int flags) {
        this.id = id;
        this.name = name;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((NetcomDevice) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", name=" + name + "}";
    }
}
