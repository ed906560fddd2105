/*
 * Keys queued home status writes by home id, and for two requests with equal keys, folds the newer
 * Home's modules into the earlier Home. Modules are matched by id: a match is replaced by
 * BaseUpdater.attachErrors applied to the new and current module, and an unmatched module is
 * appended. Rooms and all other Home fields stay as in the earlier Home, whose parameter array is
 * updated in place.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.request.queue.SquashRequestInfo;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class SetHomeStatusRequest implements SquashRequestInfo {
    public final String homeId;



    public SetHomeStatusRequest(final String homeId) {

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
        return "SetHomeStatusRequest";
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#mergeParameters(Object[], Object[])
     */
    @Override
    public final Object[] mergeParameters(final Object[] existingParameters, final Object[] newParameters) {

        // The first Home in each array is the one merged; if either array lacks a Home, nothing
        // changes.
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

            // A copy of the earlier modules, so the earlier Home's list is not modified; a null
            // list means no modules.
            List<Module> initialModules = new LinkedList<>();
            if (currentHome.modules() != null) {
                initialModules.addAll(currentHome.modules());
            }

            if (newHome.modules() != null) {

                // Add new modules to the list
                for (Module newModule : newHome.modules()) {
                    final String newModuleId = newModule.id();

                    // Search an already present module
                    Module currentModule = null;
                    for (Module module : initialModules) {
                        if (module.id().equals(newModuleId)) {
                            currentModule = module;
                            break;
                        }
                    }

                    // With earlier modules A, B and newer B2, where B2 has B's id, the result is A
                    // followed by attachErrors(B2, B), which keeps B's slot.
                    if (currentModule != null) {

                        // Replace the previous module copying errors from the new module
                        initialModules.set(initialModules.indexOf(currentModule),
                                BaseUpdater.attachErrors(newModule, currentModule, null, null));
                    } else {

                        // Just add the new module to the list

                        initialModules.add(newModule);
                    }
                }
            }

            // Unlike SetHomeConfigsRequest, rooms are not touched, so the earlier Home's rooms
            // carry over.
            final Home.Builder newHomeBuilder = currentHome.toBuilder();
            newHomeBuilder.setModules(ImmutableList.copyOf(initialModules));

            final Home mergedHome = newHomeBuilder.build();

            // Every Home element is replaced by the merged Home, and the same array is returned.
            for (int i = 0; i < existingParameters.length; i++) {
                Object element = existingParameters[i];
                if (element instanceof Home) {
                    existingParameters[i] = mergedHome;
                }
            }
        }

        return existingParameters;
    }
}
