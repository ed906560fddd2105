/*
 * Marker interface with no members, so implementing it only tags a type.
 */
package com.dordatix.libraries.base_gui.interfaces;

public interface IFragmentItemCtrl {
}
