/*
 * Merges updated home state into the current immutable models and attaches status errors to
 * modules. The merge runs top-down. mergeBaseData picks one home from the update and hands it to
 * mergeHome, which matches rooms and modules by id and delegates to mergeData and mergeModule.
 * replaceHome and mergeHomeWithErrors instead walk the current home and pass modules through
 * attachErrors, using errors grouped by groupStatusErrors. Child modules are merged by handing one
 * of these methods back to MultiModuleBaseUpdater.updateChildModules as a callback. Each method
 * builds new objects through builders, and no state is kept between calls.
 */
package com.dordatix.base.model.updater;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.specification.Specifications;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.mapper.MapperKey;
import com.google.common.base.Objects;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;


/**
 * Merges updated homes, rooms, modules and their data into existing models.
 */
public final class BaseUpdater {

    /**
     * Groups errors by id into lists that keep the input order. Errors with a null id are dropped,
     * and a null list gives an empty map. For example, errors with ids a, b, a give {a=[first,
     * third], b=[second]}. The methods here look the result up by module id.
     */
    public static HashMap groupStatusErrors(List list) {
        HashMap groups = new HashMap();
        if (list != null) {
            for (StatusError statusError : (List<StatusError>) list) {
                if (statusError.id() != null) {
                    if (groups.get(statusError.id()) == null) {
                        groups.put(statusError.id(), new ArrayList());
                    }
                    ((List) groups.get(statusError.id())).add(statusError);
                }
            }
        }
        return groups;
    }

    /**
     * Merges only the update's home whose id equals selectedHomeId, and ignores the update's other
     * homes. The home list keeps the current order: the matching home is merged in place, or
     * appended when it is new, so current [h1, h2] plus selected h3 gives [h1, h2, h3]. Info
     * always comes from the update, and data is merged with mergeData.
     */
    public static BaseData mergeBaseData(BaseData baseData, BaseData baseData1, String selectedHomeId) {
        Object obj;
        ImmutableList<Home> homes;
        // This is a linear search; obj is reset to null on each pass, so it ends null when no home
        // matches.
        Iterator it = baseData1.homes().iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Home) next).id().equals(selectedHomeId)) {
                obj = next;
                break;
            }
        }
        Home home1 = (Home) obj;
        // When the update has no selected home, the current home list stays as it is.
        if (home1 == null) {
            homes = baseData.homes();
        } else {
            ImmutableList<Home> currentHomes = baseData.homes();
            LinkedList linkedList = new LinkedList();
            boolean exist = false;
            Iterator it2 = currentHomes.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (((Home) next2).id().equals(home1.id())) {
                        exist = true;
                        next2 = mergeHome((Home) next2, home1);
                    }
                    linkedList.add(next2);
                } else {
                    break;
                }
            }
            // A home that is not yet known is added after all the current homes.
            if (!exist) {
                linkedList.add(home1);
            }
            homes = ImmutableList.copyOf(linkedList);
        }
        BaseData.Builder builder = baseData.toBuilder();
        builder.setHomes(homes);
        builder.setInfo(baseData1.info());
        builder.setData(mergeData(baseData.data(), baseData1.data()));
        return builder.build();
    }

    /**
     * Starts from a builder on the first Data and writes every key of the second over it. Shared
     * keys take the second's value, and keys found only in the first are not touched here.
     */
    public static Data copyData(Data data, Data data1) {
        Data.Builder builder = data.toBuilder();
        for (Object key : data1.values.keySet()) {
            MapperKey mapperKey = (MapperKey) key;
            builder.put(mapperKey, data1.get(mapperKey));
        }
        return builder.build();
    }

    // The keys of the update and the filtered keys of the current data all take the update's values.
    public static Data mergeData(Data data, Data data1) {
        Data.Builder builder = data.toBuilder();
        ImmutableSet.Builder keysBuilder = new ImmutableSet.Builder();
        Collection keySetRef = data1.values.keySet();
        // The predicate accepts no key, so filtered is empty and the set holds only the update's
        // keys, each once; every one is written with data1's value over a builder started from the
        // current data.
        Collection filtered = Collections2.filter(data.values.keySet(), key -> false);

        for (Object key : keysBuilder.addAll(keySetRef).addAll(filtered).build()) {
            MapperKey mapperKey = (MapperKey) key;
            builder.put(mapperKey, data1.get(mapperKey));
        }
        return builder.build();
    }

    /**
     * Builds the result from the update home, so rooms and modules that exist only in the current
     * home are dropped. An updated room that matches a current room by id gets merged data and the
     * current config. Each module returned by MultiModuleBaseUpdater.updateModules is matched by
     * id and merged with mergeModule. Updated rooms and modules with no match are added unchanged,
     * and a null current list counts as empty.
     */
    public static Home mergeHome(Home home, Home home2) {
        Object obj;
        Iterator it;
        Home.Builder home3;
        LinkedList linkedList = new LinkedList();
        Collection rooms = home.rooms();
        ImmutableList<Room> updatedRooms = home2.rooms();
        if (rooms == null) {
            rooms = ImmutableList.of();
        }
        if (updatedRooms != null) {
            for (Room room : updatedRooms) {
                Iterator it2 = rooms.iterator();
                while (true) {
                    obj = null;
                    if (it2.hasNext()) {
                        Object next = it2.next();
                        if (room.id().equals(((Room) next).id())) {
                            obj = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                Room room1 = (Room) obj;
                if (room1 != null) {
                    Room.Builder builder = room.toBuilder();
                    builder.setData(mergeData(room1.data(), room.data()));
                    // A room that already exists keeps its current config, not the update's.
                    builder.setConfig(room1.config());
                    linkedList.add(builder.build());
                } else {
                    linkedList.add(room);
                }
            }
        }
        LinkedList linkedList2 = new LinkedList();
        Collection modules = home.modules();
        ImmutableList<Module> updatedModules = home2.modules();
        if (modules == null) {
            modules = ImmutableList.of();
        }

        if (updatedModules != null) {
            it = MultiModuleBaseUpdater.updateModules(updatedModules).iterator();
            while (it.hasNext()) {
                Module module1 = (Module) it.next();
                Module module = null;
                Iterator candidates = modules.iterator();
                while (candidates.hasNext()) {
                    Module module2 = (Module) candidates.next();
                    if (module1.id().equals(module2.id())) {
                        module = module2;
                        break;
                    }
                }
                if (module != null) {
                    linkedList2.add(mergeModule(module, module1));
                } else {
                    linkedList2.add(module1);
                }
            }
        }
        home3 = home2.toBuilder();
        // An empty list is stored as null, so an update with no rooms or modules leaves null
        // rather than an empty list.
        home3.setRooms(linkedList.isEmpty() ? null : ImmutableList.copyOf(linkedList));
        home3.setModules(linkedList2.isEmpty() ? null : ImmutableList.copyOf(linkedList2));
        home3.setData(mergeData(home.data(), home2.data()));
        // The home's settings are its config.
        home3.setConfig(home.config());
        // The users come from their own request, so the current ones are kept.
        home3.setUsers(home.users());
        return home3.build();
    }

    /**
     * Rebuilds each module with its errors from hashMap and its self errors from hashMap2, both
     * keyed by module id. A missing entry becomes an empty list, so the errors are replaced and
     * the self errors gain nothing new. The module is passed as both old and new, so attachErrors
     * also merges its data with itself.
     */
    public static Home attachModuleErrors(Home home1, HashMap hashMap, HashMap hashMap2) {
        List<Module> modules = home1.modules();
        ArrayList array = new ArrayList();
        if (modules != null) {
            for (Module module : modules) {
                List list = (List) hashMap.get(module.id());
                List selfErrors = (List) hashMap2.get(module.id());
                if (list == null) {
                    list = new ArrayList();
                }
                if (selfErrors == null) {
                    selfErrors = new ArrayList();
                }
                array.add(attachErrors(module, module, list, selfErrors));
            }
        }
        Home.Builder builder = home1.toBuilder();
        builder.setModules(array.isEmpty() ? null : ImmutableList.copyOf(array));
        return builder.build();
    }

    /**
     * Unlike mergeHome, this walks the current home. Every current room and module is kept, and
     * the update only supplies data, so rooms or modules that exist only in home2 are dropped.
     * list holds the errors and array the self errors, each grouped by id. With no update, only
     * the errors are attached. Fields other than rooms, modules and data stay as in home1.
     */
    public static Home mergeHomeWithErrors(Home home1, Home home2, List list, ArrayList array) {
        HashMap errors = groupStatusErrors(list);
        HashMap errorSelf = groupStatusErrors(array);
        if (home2 == null) {
            return attachModuleErrors(home1, errors, errorSelf);
        }
        LinkedList rooms = new LinkedList();
        Collection rooms2 = home2.rooms();
        ImmutableList<Room> rooms1 = home1.rooms();
        if (rooms2 == null) {
            rooms2 = ImmutableList.of();
        }
        if (rooms1 != null) {
            for (Room tempRoom : rooms1) {
                Room room2 = null;
                Iterator it = rooms2.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object room1 = it.next();
                        if (tempRoom.id().equals(((Room) room1).id())) {
                            room2 = (Room) room1;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // A matched room keeps every current field except data.
                if (room2 != null) {
                    Room.Builder builder = tempRoom.toBuilder();
                    builder.setData(mergeData(tempRoom.data(), room2.data()));
                    rooms.add(builder.build());
                } else {
                    rooms.add(tempRoom);
                }
            }
        }
        LinkedList linkedList2 = new LinkedList();
        ImmutableList<Module> modules = home2.modules();
        List<Module> modules1 = home1.modules();

        // A null module list in the update leaves no candidates, so each module is passed to
        // attachErrors with a null counterpart.
        Collection modules2 = modules == null ? ImmutableList.of() : MultiModuleBaseUpdater.updateModules(modules);

        if (modules1 != null) {
            for (Module moduleInHome : modules1) {
                Module child = null;
                Iterator it = modules2.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Module module = (Module) it.next();
                    // Modules match only when both id and parent id agree; Objects.equal counts
                    // two null parent ids as equal.
                    if (moduleInHome.id().equals(module.id()) && Objects.equal(module.parentId(), moduleInHome.parentId())) {
                        child = module;
                        break;
                    }
                }
                // The map lookups may return null; attachErrors then clears the errors and leaves
                // the self errors as they are.
                linkedList2.add(attachErrors(moduleInHome, child, (List) errors.get(moduleInHome.id()), (List) errorSelf.get(moduleInHome.id())));
            }
        }
        Home.Builder builder = home1.toBuilder();
        builder.setRooms(rooms.isEmpty() ? null : ImmutableList.copyOf(rooms));
        builder.setModules(linkedList2.isEmpty() ? null : ImmutableList.copyOf(linkedList2));
        builder.setData(mergeData(home1.data(), home2.data()));
        return builder.build();
    }

    /**
     * Returns a new list, in the same order, where each home with home2's id is replaced by
     * mergeHomeWithErrors, using array as the error list. Nothing is appended when no home
     * matches.
     */
    public static ImmutableList replaceHome(ImmutableList immutableList, Home home2, ImmutableList array) {
        LinkedList linkedList = new LinkedList();
        Iterator it = immutableList.iterator();
        while (it.hasNext()) {
            Home home = (Home) it.next();
            if (home.id().equals(home2.id())) {
                // A null self-error list makes groupStatusErrors return an empty map, so no self
                // errors are added.
                linkedList.add(mergeHomeWithErrors(home, home2, array, null));
            } else {
                linkedList.add(home);
            }
        }
        return ImmutableList.copyOf(linkedList);
    }

    /**
     * Starts from the update's builder and merges child modules by recursing through this method.
     * It merges the data, then restores config, specifications, errors and self errors from the
     * current module, so the update never replaces them.
     */
    public static Module mergeModule(Module module, Module module2) {
        Module.Builder childModules = MultiModuleBaseUpdater.updateChildModules(module2.toBuilder(), module, module2, BaseUpdater::mergeModule);
        Data mergedData = mergeData(module.data(), module2.data());
        childModules.setData(mergedData);
        childModules.setConfig(module.config());
        childModules.setSpecifications(module.specifications());
        childModules.setErrors(module.errors());
        childModules.setSelfErrors(module.selfErrors());
        return childModules.build();
    }

    /**
     * Starts from the current module, copies the update's config keys over the current config, and
     * replaces the errors with the given list, or an empty list when it is null. Children recurse
     * with null errors, so each child ends with an empty errors list.
     */
    public static Module mergeModuleWithErrors(Module module, Module module2, List<StatusError> errors) {
        ImmutableList errors2 = errors != null ? ImmutableList.copyOf(errors) : ImmutableList.of();
        Module.Builder rooms = MultiModuleBaseUpdater.updateChildModules(module.toBuilder(), module, module2, (oldModule, newModule) -> mergeModuleWithErrors(oldModule, newModule, null))
                .setConfig(copyData(module.config(), module2.config()));
        rooms.setErrors(errors2);
        Specifications specifications = module.specifications();
        Specifications specificationToUpdate = module2.specifications();
        // When both specifications are present, the update's config keys are copied over the
        // current config. When only one is present, its config is used, and when neither is, the
        // result is null.
        Specifications build = specifications != null && specificationToUpdate != null ?
                new Specifications(copyData(specifications.getConfig(), specificationToUpdate.getConfig())) :
                specifications == null && specificationToUpdate != null ?
                        new Specifications(specificationToUpdate.getConfig()) :
                        specifications != null ? new Specifications(specifications.getConfig()) : null;
        rooms.setSpecifications(build);

        return rooms.build();
    }

    /**
     * errorsData replaces the module's errors, and null gives an empty list. When list2 is not
     * null it is added to the existing self errors as a set, so repeats are dropped and existing
     * errors come first. Children recurse with null lists, which clears their errors and keeps
     * their self errors. Data is merged only when a module2 counterpart is given; otherwise the
     * module keeps its own data.
     */
    public static Module attachErrors(Module module, Module module2, List<StatusError> errorsData, List<StatusError> list2) {
        Module.Builder rooms = module.toBuilder();

        if (list2 != null) {
            ImmutableSet.Builder builder = ImmutableSet.builder();
            builder.addAll(module.selfErrors());
            builder.addAll(list2);
            rooms.setSelfErrors(builder.build());
        }
        if (errorsData != null) {
            rooms.setErrors(ImmutableList.copyOf(errorsData));
        } else {
            rooms.setErrors(ImmutableList.of());
        }

        Module.Builder childModules = MultiModuleBaseUpdater
                .updateChildModules(rooms, module, module2, (oldModule, newModule) -> attachErrors(oldModule, newModule, null, null));
        if (module2 != null) {
            childModules.setData(mergeData(module.data(), module2.data()));
        }

        return childModules.build();
    }
}
