package com.dordatix.installer.block.pelberio;

/**
 * Visual animation of an install step: its type, and whether it loops.
 */
public class InstallAnimation {

    public enum Type {
        CONNECTION,
        INFINITE
    }

    public final Type type;
    public final boolean loop;

    public InstallAnimation(Type type, boolean loop) {
        this.type = type;
        this.loop = loop;
    }
}
