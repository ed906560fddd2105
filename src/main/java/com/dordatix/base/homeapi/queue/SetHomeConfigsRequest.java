/*
 * Keys queued home configuration writes by home id, and when two requests share a key, folds the
 * newer Home's modules and rooms into the earlier Home. Matching is by id: matched modules are
 * combined through BaseUpdater.mergeModuleWithErrors, matched rooms get a config built by
 * BaseUpdater.copyData, and unmatched ones are appended. The combined Home replaces the Home in
 * the earlier parameter array, which is changed in place and returned.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.request.queue.SquashRequestInfo;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class SetHomeConfigsRequest implements SquashRequestInfo {
    public final String homeId;

    public SetHomeConfigsRequest(final String homeId) {

        this.homeId = homeId;
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getSquashKey()
     */
    @Override
    public final String getSquashKey() {
        StringBuilder builder = new StringBuilder();
        builder.append(getType());
        builder.append(homeId);
        return builder.toString();
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getType()
     */
    @Override
    public final String getType() {
        return "SetHomeConfigsRequest";
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#mergeParameters(Object[], Object[])
     */
    @Override
    public final Object[] mergeParameters(final Object[] existingParameters, final Object[] newParameters) {

        // Only the first Home in each array is used; if either array has no Home, the array is
        // returned unchanged.
        Home currentHome = null;
        for (Object element : existingParameters) {
            if (element instanceof Home) {
                Home home = (Home) element;
                currentHome = home;
                break;
            }
        }

        Home newHome = null;
        for (Object element : newParameters) {
            if (element instanceof Home) {
                Home home = (Home) element;
                newHome = home;
                break;
            }
        }

        if (currentHome != null && newHome != null) {

            // Working copies in LinkedLists, so set and add do not touch the earlier Home's own
            // lists; a null list counts as empty.
            List<com.dordatix.base.model.module.Module> initialModules = new LinkedList<>();
            if (currentHome.modules() != null) {
                initialModules.addAll(currentHome.modules());
            }

            List<Room> modifiedRooms = new LinkedList<>();
            if (currentHome.rooms() != null) {
                modifiedRooms.addAll(currentHome.rooms());
            }

            if (newHome.modules() != null) {

                // Add new modules to the list
                for (com.dordatix.base.model.module.Module newModule : newHome.modules()) {
                    final String newModuleId = newModule.id();

                    // Search an already present module
                    com.dordatix.base.model.module.Module currentModule = null;
                    // Linear search by id that also sees modules appended earlier in this loop, so
                    // two new modules with one id are combined rather than both added.
                    for (com.dordatix.base.model.module.Module module : initialModules) {
                        if (module.id().equals(newModuleId)) {
                            currentModule = module;
                            break;
                        }
                    }

                    // With earlier modules A, B and newer B2, C, where B2 has B's id, the result
                    // is A, merged B, C; the merged module keeps B's position.
                    if (currentModule != null) {

                        // Replace the previous module copying newer elements from the new module
                        initialModules.set(initialModules.indexOf(currentModule),
                                BaseUpdater.mergeModuleWithErrors(newModule, currentModule, null));
                    } else {

                        // Just add the new module to the list

                        initialModules.add(newModule);
                    }
                }
            }

            if (newHome.rooms() != null) {
                for (Room newRoom : newHome.rooms()) {

                    final String newRoomId = newRoom.id();

                    // Search an already present room
                    Room currentRoom = null;
                    for (Room room : modifiedRooms) {
                        if (room.id().equals(newRoomId)) {
                            currentRoom = room;
                            break;
                        }
                    }

                    // The new room's fields win, except config, which copyData builds from the new
                    // and current configs.
                    if (currentRoom != null) {

                        // Build the new room with the merged configuration of both rooms
                        Room.Builder roomBuilder = newRoom.toBuilder();
                        roomBuilder.config(BaseUpdater.copyData(newRoom.config(), currentRoom.config()));
                        modifiedRooms.set(modifiedRooms.indexOf(currentRoom), roomBuilder.build());
                    } else {

                        // Just add the new room to the list

                        modifiedRooms.add(newRoom);
                    }
                }
            }

            // Built from the earlier Home, so every field other than modules and rooms comes from
            // the earlier request.
            final Home.Builder newHomeBuilder = currentHome.toBuilder();
            newHomeBuilder.setModules(ImmutableList.copyOf(initialModules));
            newHomeBuilder.setRooms(ImmutableList.copyOf(modifiedRooms));

            final Home mergedHome = newHomeBuilder.build();

            // There is no break, so every Home in the array is replaced, not only the first one
            // found.
            for (int i = 0; i < existingParameters.length; i++) {
                Object element = existingParameters[i];
                if (element instanceof Home) {
                    existingParameters[i] = mergedHome;
                }
            }
        }

        // Returns the same array object it received, whether or not a merge happened.
        return existingParameters;
    }
}
