/*
 * Handles a notice that a module has left its room. The home's module list is rebuilt with that
 * module's room cleared, and if the module had a room, that room's module id list loses the
 * module's id. Both lists are rebuilt as new lists and written back through a home builder, so the
 * incoming home object is not changed. When no module matches, or the match had no room, the
 * original home is returned as it is.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveModuleFromRoomReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class RemoveModuleFromRoomReceivedHandler implements ActionHandler {

  @Override
  public final ActionResult handle(Dispatcher dispatcher, Object object, Object param, Action action) {
    Home home = (Home) object;
    //noinspection CastCanBeRemovedNarrowingVariableType
    RemoveModuleFromRoomReceivedAction data = (RemoveModuleFromRoomReceivedAction) param;

    // Detach the matching modules from their room
    String oldRoomId = null;
    ImmutableList<Module> modules = home.getModules();
    List<Module> updatedModules = new LinkedList<>();
    if (modules != null) {
      for (Module module : modules) {
        // If several modules share the id, each one is detached, but oldRoomId keeps the room of
        // the last one.
        if (module.id().equals(data.moduleId)) {
          oldRoomId = module.roomId();
          Module.Builder updatedModule = module.toBuilder();
          updatedModule.setRoomId(null);
          updatedModules.add(updatedModule.build());
        } else {
          updatedModules.add(module);
        }
      }
    }

    // If the module removed was assigned to a room, update this room
    // Remove the module from this room
    if (oldRoomId != null) {
      ImmutableList<Room> rooms = home.getRooms();
      List<Room> updatedRooms = new LinkedList<>();
      // When the home has no room list, updatedRooms stays empty, so the rebuilt home gets an
      // empty room list rather than null.
      if (rooms != null) {
        for (Room room : rooms) {
          if (room.id().equals(oldRoomId)) {
            List<String> moduleIdList = new LinkedList<>();
            ImmutableList<String> oldModuleIdList = room.moduleIdList();
            if (oldModuleIdList != null) {
              moduleIdList.addAll(oldModuleIdList);
            }
            // Only the first occurrence of the id is removed; for example, [m1, m2] with m1
            // removed becomes [m2].
            moduleIdList.remove(data.moduleId);
            Room.Builder updatedRoom = room.toBuilder();
            updatedRoom.moduleIdList(ImmutableList.copyOf(moduleIdList));
            updatedRooms.add(updatedRoom.build());
          } else {
            updatedRooms.add(room);
          }
        }
      }
      Home.Builder updatedHome = home.toBuilder();
      updatedHome.setModules(ImmutableList.copyOf(updatedModules));
      updatedHome.setRooms(ImmutableList.copyOf(updatedRooms));
      home = updatedHome.build();
    }

    return new ActionResult<>(home);
  }
}
