package com.dordatix.dispatch.android;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Processor count of the device. Some kernels report only the cores that are awake; the cores
 * listed under /sys/devices/system/cpu are counted instead when there are more.
 */
public final class RuntimeCompat {

    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    private RuntimeCompat() {
    }

    public static Integer availableProcessorsCompat() {
        int runtimeCount = Runtime.getRuntime().availableProcessors();
        try {
            File[] cpus = new File("/sys/devices/system/cpu/").listFiles(
                    (dir, name) -> CPU_DIR.matcher(name).matches());
            if (cpus != null && cpus.length > runtimeCount) {
                return cpus.length;
            }
        } catch (SecurityException ignored) {
        }
        return runtimeCount;
    }
}
