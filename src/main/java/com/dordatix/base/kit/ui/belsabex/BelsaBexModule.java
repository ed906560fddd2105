/*
 * Empty class with no members, so it declares no bindings or state.
 */
package com.dordatix.base.kit.ui.belsabex;

public class BelsaBexModule {

}
