/*
 * Validates the same three Intent extras as ModuleConfigureActivity: module id, module type
 * matched case-insensitively against debugName, and home id. It throws IllegalStateException when
 * one is missing or the type resolves to Unknown. It keeps none of the values in fields, and
 * onCreate is final, so subclasses cannot replace this check.
 */
package com.dordatix.base.kit.intent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.base.model.module.ModuleType;

/**
 * Template for all the module configuration processes.
 */
public abstract class ModuleManagementActivity extends AppCompatActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent i = getIntent();

        final String moduleId = i.getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID");
        if (null == moduleId) {
            throw new IllegalStateException("Module id can't be null, check KitIntentHelper contract");
        }

        final String mtype = i.getStringExtra("com.dordatix.kit.EXTRA_MODULE_TYPE");
        // A null or unrecognised type string leaves Unknown, because equalsIgnoreCase(null) is
        // false, and that triggers the throw below.
        ModuleType moduleType = ModuleType.Unknown;
        for (final ModuleType m : ModuleType.values()) {
            if (m.debugName.equalsIgnoreCase(mtype)) {
                moduleType = m;
                break;
            }
        }
        if (ModuleType.Unknown == moduleType) {
            throw new IllegalStateException(
                "Module type can't be unknown, check KitIntentHelper contract"
            );
        }

        // Checked last, so a bad module id or type is reported before a missing home id.
        final String homeId = i.getStringExtra("com.dordatix.kit.EXTRA_HOME_ID");
        if (null == homeId) {
            throw new IllegalStateException("Home id can't be null, check KitIntentHelper contract");
        }
    }
}
