/*
 * Empty class for the error package, with no members or bindings.
 */
package com.dordatix.base.kit.ui.error;

public class ErrorModule {

}
