/*
 * Reads the module id, module type and home id from the launching Intent's extras in onCreate and
 * stores them in public fields for subclasses. The type string is matched case-insensitively
 * against each ModuleType's debugName. A missing id or an unmatched type throws
 * IllegalStateException. Because of that, subclasses can read the fields after super.onCreate
 * without null checks.
 */
package com.dordatix.base.kit.intent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.base.model.module.ModuleType;

/**
 * Template for all the module configuration processes.
 */
public abstract class ModuleConfigureActivity extends AppCompatActivity {

    /**
     * The module id passed thought the Intent.
     */
    public String moduleId;
    /**
     * The module type passed thought the Intent.
     */
    public ModuleType moduleType;
    /**
     * The home id passed thought the Intent.
     */
    public String homeId;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent i = getIntent();

        final String mid = i.getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID");
        if (null == mid) {
            throw new IllegalStateException("Module id can't be null");
        }

        this.moduleId = mid;

        final String mtype = i.getStringExtra("com.dordatix.kit.EXTRA_MODULE_TYPE");
        // Stays Unknown when the extra matches no debugName. A null extra also never matches,
        // because equalsIgnoreCase returns false for null, so it ends at the throw below.
        ModuleType mod = ModuleType.Unknown;
        for (final ModuleType m : ModuleType.values()) {
            if (m.debugName.equalsIgnoreCase(mtype)) {
                mod = m;
                break;
            }
        }
        // A string that matches Unknown's own debugName is rejected here too.
        if (ModuleType.Unknown == mod) {
            throw new IllegalStateException("Module type can't be unknown");
        }

        this.moduleType = mod;

        final String hid = i.getStringExtra("com.dordatix.kit.EXTRA_HOME_ID");
        if (null == hid) {
            throw new IllegalStateException("Home id can't be null");
        }

        this.homeId = hid;
    }
}
