/*
 * Empty class with no members, declaring no bindings of its own.
 */
package com.dordatix.base.kit.ui.management.module.rename;

public class RenameModuleModule {

}
