/*
 * Empty module; the provider factory receives an instance but never uses it.
 */
package com.dordatix.base.kit.ui.management.module.move;

public class MoveModuleModule {
}
