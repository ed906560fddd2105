/*
 * Empty class; the generated factory receives an instance of it but does not use it.
 */
package com.dordatix.base.kit.ui.management.room.delete;

public class DeleteRoomModule {
}
