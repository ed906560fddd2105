/*
 * Holds the EditRoomActivity so that room views and click handling can reach it.
 */
package com.dordatix.base.kit.ui.management.room.edit

internal class HostActivityListener(val activity: EditRoomActivity)
