/*
 * Entry point through which Hilt fills RenameModuleActivity's injected members.
 */
package com.dordatix.base.kit.ui.management.module.rename;

public interface RenameModuleActivity_GeneratedInjector {
    void injectActivity(RenameModuleActivity activity);
}
