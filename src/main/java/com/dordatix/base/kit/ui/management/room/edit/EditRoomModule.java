/*
 * Empty module class that is passed to the interactor provider factory.
 */
package com.dordatix.base.kit.ui.management.room.edit;

public class EditRoomModule {}
