package com.dordatix.base.model.module;

import com.dordatix.mapper.EnumValue;
import com.dordatix.zallevex.R;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The kind of a module. value (also rawValue and debugName) is the type code the API gives and
 * the intents of the kit carry; a code the app does not know reads as Unknown.
 */
public enum ModuleType implements EnumValue {
    Unknown("", R.string.app_name, false, false, EnumSet.noneOf(Characteristic.class)),
    ZalleVex("NHC", R.string.FL__OFFICIAL_PRODUCT_NAME_NHC, true, true, EnumSet.of(Characteristic.Assignable)),
    WeatherStation("NAMain", R.string.FL__OFFICIAL_PRODUCT_NAME_NWS, true, false, EnumSet.of(Characteristic.Assignable)),
    ThermostatBridge("NTH", R.string.FL__OFFICIAL_PRODUCT_NAME_NTH, true, false, EnumSet.of(Characteristic.Assignable));

    public final String value;
    public final String rawValue;
    public final String debugName;
    /** The name a new module of this type takes when no more precise name is found. */
    public final int defaultNameResId;
    /** A bridge is a module that links others to the cloud and is addressed by its own id. */
    public final boolean isBridge;
    /** Whether this app shows and handles modules of this type. */
    public final boolean enabled;
    /** Whether this app supports this type. */
    public final boolean supported;
    public final Set<Characteristic> characteristics;

    ModuleType(String value, int defaultNameResId, boolean isBridge, boolean enabled, Set<Characteristic> characteristics) {
        this.value = value;
        this.rawValue = value;
        this.debugName = value;
        this.defaultNameResId = defaultNameResId;
        this.isBridge = isBridge;
        this.enabled = enabled;
        this.supported = enabled;
        this.characteristics = Collections.unmodifiableSet(characteristics);
    }

    @Override
    public final Object value() {
        return value;
    }
}
