/*
 * Builds the user dispatcher with its two user handlers, and holds the reducers, mappers and
 * replacer functions that read one part of the base data and write an updated part back. Notifier
 * reducers take the list of homes and index its rooms and modules into immutable maps keyed by
 * home id, by RoomKey or by ModuleKey. Dispatcher reducer and mapper pairs step down the model:
 * BaseData to its homes, the homes list to one home picked by the action's home id, a home to its
 * rooms or modules, and those lists to one room or module. Each mapper rebuilds only the level
 * above through toBuilder or a replacing transform, so sibling data is carried over. A lookup that
 * finds no match throws InvalidActionParametersException.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.action.actions.user.GetUserAction;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.peltavan.action.handlers.user.GetUserActionHandler;
import com.dordatix.base.peltavan.action.handlers.user.GetUserReceivedActionHandler;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.homes.BaseHomesAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.BaseModulesAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.BaseRoomsAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.BaseRoomAction;
import com.dordatix.base.peltavan.actions.parameters.user.BaseUserAction;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.api.BaseApi;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.dordatix.peltavan.notifiers.Notifier;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import app.module.replace.ModuleReplacer;

/**
 * Provides the user notifier and dispatcher; the nested classes below hold the reducers and
 * mappers over base data, homes, rooms and modules.
 */
public class BasePeltavanModuleDefault {

    public UserNotifier provideUserNotifier() {
        return new UserNotifier();
    }

    /**
     * The dispatcher fetches the user through the API and stores the received one. Like the homes
     * dispatcher, it gets no errors notifier here.
     */
    public UserDispatcher provideUserDispatcher(BaseApi baseApi, UserNotifier userNotifier) {
        // The notifier passed in is the one the dispatcher reports to, so callers that want user
        // updates must share the instance from provideUserNotifier.
        UserDispatcher dispatcher = new UserDispatcher(userNotifier, null);
        // The handlers are written against the request layer's user model, so they are
        // registered through the raw dispatcher type, as the application component does.
        BaseDispatcher handlers = dispatcher;
        // The handlers are registered before the dispatcher is returned, so it is ready for both
        // action types as soon as it is provided. Only the fetch handler needs the API; the
        // received handler gets no arguments.
        handlers.registerHandler(GetUserAction.class, new GetUserActionHandler(baseApi));
        handlers.registerHandler(GetUserReceivedAction.class, new GetUserReceivedActionHandler());
        return dispatcher;
    }

    /**
     * Maps each home id to that home's room list. Homes with a null id or a null room list get no
     * entry, so a missing key means either case.
     */
    static class RoomListsByHomeReducer  implements Notifier.Reducer {

        @Override
        public final Object reduce(Object model)
        {
            ImmutableList homes = (ImmutableList)model;
            // A HashMap is used, so for a duplicate home id the later home's rooms replace the
            // earlier ones instead of failing, and the result's order follows the HashMap, not the
            // homes list.
            HashMap roomsByHome = new HashMap(homes.size());
            Iterator iterator = homes.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Home home = (Home)iterator.next();
                String homeId = home.getId();
                ImmutableList rooms = home.getRooms();
                if(homeId != null && rooms != null)
                    roomsByHome.put(homeId, rooms);
            } while(true);
            // Copying into an ImmutableMap makes the result unmodifiable and independent of the
            // working map.
            return ImmutableMap.copyOf(roomsByHome);
        }

        public RoomListsByHomeReducer() {}
    }

    /**
     * Flattens every room of every home into one map keyed by RoomKey built from the home id and
     * room id, so a room can be found without walking the homes. Homes with a null room list add
     * nothing.
     */
    static class RoomsByKeyReducer implements Notifier.Reducer {
        @Override
        public final Object reduce(Object model)
        {
            ImmutableList homes = (ImmutableList)model;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = homes.iterator(); iterator.hasNext(); )
            {
                home = (Home)iterator.next();
                ImmutableList rooms = home.getRooms();
                if(rooms != null){
                    // The put sits in the for update clause, which runs after the body, so each
                    // room is read by the body first and then added. A repeated RoomKey makes
                    // build throw, since an ImmutableMap builder rejects duplicate keys.
                    Room room; for(Iterator iterator1 = rooms.iterator(); iterator1.hasNext(); builder.put(new RoomKey(home.id(), room.id()), room) ){
                        room = (Room)iterator1.next();
                    }
                }
            }


            // Entries keep the order of homes, then rooms within each home.
            return builder.build();
        }

        public RoomsByKeyReducer() {}
    }

    /**
     * Works like RoomsByKeyReducer but over modules, keyed by ModuleKey from home id and module
     * id. Only top-level modules are indexed; sub-modules are not added.
     */
    static class ModulesByKeyReducer  implements Notifier.Reducer {
        @Override
        public final Object reduce(Object model)
        {
            ImmutableList homes = (ImmutableList)model;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = homes.iterator(); iterator.hasNext(); )
            {
                home = (Home)iterator.next();
                ImmutableList modules = home.getModules();
                // As in the room reducer, the put in the update clause runs after the body has
                // read the next module, and a duplicate ModuleKey makes build throw.
                if(modules != null){ Module module; for(Iterator iterator1 = modules.iterator(); iterator1.hasNext(); builder.put(new ModuleKey(home.getId(), module.getId()), module) )
                        module = (Module)iterator1.next();
                }
            }

            return builder.build();
        }

        public ModulesByKeyReducer() {}
    }

    /**
     * Maps each room, by RoomKey, to the modules of its home whose room id equals that room's id.
     * Each room gets an entry, an empty list when nothing matches or the home has no modules,
     * while a home with a null room list adds none.
     */
    static class RoomModulesReducer implements Notifier.Reducer {

        @Override
        public final Object reduce(Object model)
        {
            ImmutableList homes = (ImmutableList)model;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = homes.iterator(); iterator.hasNext(); )
            {
                home = (Home)iterator.next();
                Object modules = home.getModules();
                ImmutableList rooms = home.getRooms();
                if(rooms != null)
                {
                    Room room; for(Iterator iterator1 = rooms.iterator(); iterator1.hasNext(); )
                    {
                        room = (Room)iterator1.next();
                        String roomId = room.id();
                        // A fresh list per room, so rooms never share or leak module lists into
                        // each other.
                        LinkedList roomModules = new LinkedList();
                        if(modules != null)
                        {
                            RoomIdHolder holder = new RoomIdHolder(roomId);
                            Module module; for(Iterator iterator2 = ((Collection) (modules)).iterator(); iterator2.hasNext(); )
                            {
                                module = (Module)iterator2.next();
                                // Matching is by room id only; a module whose room id names no
                                // room of the home ends up in no list. With rooms r1, r2 and
                                // modules m1 in r1, m2 in r1, m3 in r9, r1 gets [m1, m2] and r2
                                // gets [].
                                if(holder.roomId.equals(module.roomId()))
                                    roomModules.add(module);
                            }

                        }
                        // The list is copied so the stored value is immutable and keeps the
                        // modules' list order.
                        builder.put(new RoomKey(home.getId(), roomId), ImmutableList.copyOf(roomModules));
                    }

                }
            }

            return builder.build();
        }

        public RoomModulesReducer() {}
    }

    /**
     * Carries the room id into the inner module loop of RoomModulesReducer.
     */
    private static class RoomIdHolder
    {

        public final String roomId;

        public RoomIdHolder(String id)
        {
            roomId = id;
        }
    }

    /**
     * Maps each home id to the modules whose module type is present and flagged enabled. Every
     * home gets an entry, an empty list when it has no modules or none are enabled.
     */
    static class EnabledModulesByHomeReducer  implements Notifier.Reducer {

        @Override
        public final Object reduce(Object model)
        {
            ImmutableList homes = (ImmutableList)model;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = homes.iterator(); iterator.hasNext();)
            {
                home = (Home)iterator.next();
                Object modules = home.getModules();
                String homeId = home.getId();
                LinkedList enabledModules = new LinkedList();
                if(modules != null){
                    Module module;
                    ModuleType moduleType;
                    boolean enabled;
                    for(Iterator iterator1 = ((Collection) (modules)).iterator(); iterator1.hasNext(); ){
                        module = (Module) iterator1.next();
                        moduleType = module.getModuleType();
                        // A module with no module type counts as not enabled.
                        if(moduleType != null && moduleType.enabled){
                            enabled = true;
                        } else{
                            enabled = false;
                        }
                        if (enabled == true){
                            enabledModules.add(module);
                        }
                    }

                }
                // The key is the raw home id, so two homes sharing an id make build throw on the
                // duplicate key, and a null id is rejected by the ImmutableMap builder.
                builder.put(homeId, ImmutableList.copyOf(enabledModules));
            }


            return builder.build();
        }

        public EnabledModulesByHomeReducer() {}
    }

    private static class EnabledModulesHolder
    {
    }

    /**
     * Selects the user from BaseData; the action parameter is cast but does not affect the result.
     */
    static class UserReducer  implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object model, Object parameters)
        {
            BaseData baseData = (BaseData)model;
            BaseUserAction userAction = (BaseUserAction)parameters;
            return baseData.getUser();
        }

        public UserReducer() {}
    }

    /**
     * Writes the new user into a copy of the previous BaseData, leaving its homes and other fields
     * as they were.
     */
    static class UserMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object previousModel, Object newModel, Object parameters)
        {
            BaseData baseData = (BaseData)previousModel;
            User user = (User)newModel;
            BaseUserAction userAction = (BaseUserAction)parameters;
            BaseData.Builder builder = baseData.toBuilder();
            builder.setUser(user);
            return builder.build();
        }

        public UserMapper() {}
    }

    /**
     * Selects the homes list from BaseData; HomeReducer then picks one home out of this list.
     */
    static class HomesReducer implements BaseDispatcher.Reducer {
        @Override
        public final Object reduce(Object model, Object parameters)
        {
            BaseData baseData = (BaseData)model;
            BaseHomesAction homesAction = (BaseHomesAction)parameters;
            return baseData.getHomes();
        }

        public HomesReducer() {}
    }

    /**
     * Puts the updated homes list back into a copy of BaseData, the reverse of HomesReducer.
     */
    static class HomesMapper  implements BaseDispatcher.Mapper{

        @Override
        public final Object map(Object previousModel, Object newModel, Object parameters)
        {
            BaseData baseData = (BaseData)previousModel;
            ImmutableList homes = (ImmutableList)newModel;
            BaseHomesAction homesAction = (BaseHomesAction)parameters;
            BaseData.Builder builder = baseData.toBuilder();
            builder.setHomes(homes);
            return builder.build();
        }

        public HomesMapper() {}
    }

    /**
     * Selects a home's rooms, giving an empty list when the home has none, so RoomReducer gets a
     * list to search instead of null.
     */
    static class HomeRoomsReducer implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object model, Object parameters)
        {
            Home home = (Home)model;
            BaseRoomsAction roomsAction = (BaseRoomsAction)parameters;
            ImmutableList rooms = home.getRooms();
            return rooms != null ? rooms : ImmutableList.of();
        }

        public HomeRoomsReducer() {}
    }

    /**
     * Replaces the home's rooms in a rebuilt copy of the home; the rest of the home is carried
     * over by toBuilder.
     */
    static class HomeRoomsMapper implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object previousModel, Object newModel, Object parameters)
        {
            Home home = (Home)previousModel;
            ImmutableList rooms = (ImmutableList)newModel;
            BaseRoomsAction roomsAction = (BaseRoomsAction)parameters;
            Home.Builder builder = home.toBuilder();
            builder.setRooms(rooms);
            return builder.build();
        }

        public HomeRoomsMapper() {}
    }

    /**
     * Selects a home's modules, giving an empty list when the home has none, so ModuleReducer gets
     * a list to search.
     */
    static class HomeModulesReducer implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object model, Object parameters)
        {
            Home home = (Home)model;
            BaseModulesAction modulesAction = (BaseModulesAction)parameters;
            ImmutableList modules = home.getModules();
            return modules != null ? modules : ImmutableList.of();
        }

        public HomeModulesReducer() {}
    }

    /**
     * Replaces the home's modules in a rebuilt copy of the home, the reverse of
     * HomeModulesReducer.
     */
    static class HomeModulesMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object previousModel, Object newModel, Object parameters)
        {
            Home home = (Home)previousModel;
            ImmutableList modules = (ImmutableList)newModel;
            BaseModulesAction modulesAction = (BaseModulesAction)parameters;
            Home.Builder builder = home.toBuilder();
            builder.setModules(modules);
            return builder.build();
        }

        public HomeModulesMapper() {}
    }

    /**
     * Picks the home whose id equals the action's home id, by a linear scan that stops at the
     * first match.
     */
    static class HomeReducer implements BaseDispatcher.Reducer
    {
        public final BasePeltavanModuleDefault peltavanModule;

        public HomeReducer(BasePeltavanModuleDefault basePeltavanModuleDefault)
        {
            peltavanModule = basePeltavanModuleDefault;
        }

        @Override
        public final Object reduce(Object model, Object parameters)
            throws InvalidActionParametersException
        {
            ImmutableList homes = (ImmutableList)model;
            BaseHomeAction homeAction = (BaseHomeAction)parameters;
            HomeActionHolder holder = new HomeActionHolder(homeAction);
            Home home = null;
            for(Iterator iterator = homes.iterator(); iterator.hasNext(); )
            {
                Home candidate = (Home)iterator.next();
                // The candidate's id is the receiver of equals, so the action's home id may be
                // null and simply matches nothing.
                if(candidate.getId().equals(holder.action.getHomeId()))
                {
                    home = candidate;
                    break;
                }
            }

            // No match, including an empty homes list, is reported as bad action parameters rather
            // than returning null.
            if(home == null)
                throw new InvalidActionParametersException("HomeId is invalid", homeAction);
            // Only a home status request may run on the read-only home
            if("read_only_home_id".equals(home.getId()) && !(homeAction instanceof GetHomeStatusAction))
                throw new InvalidActionParametersException("This action can't be executed on a read only home", homeAction);
            else
                return home;
        }
    }

    private static class HomeActionHolder
    {

        public final BaseHomeAction action;

        public HomeActionHolder(BaseHomeAction homeAction)
        {
            action = homeAction;
        }
    }

    /**
     * Produces a new homes list in which each home with the action's home id is swapped for the
     * updated home; other homes keep their place and identity.
     */
    static class HomeMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object previousModel, Object newModel, Object parameters)
        {
            ImmutableList homes = (ImmutableList)previousModel;
            Home home = (Home)newModel;
            BaseHomeAction homeAction = (BaseHomeAction)parameters;
            HomeReplacer replacer = new HomeReplacer(homeAction, home);
            // Collections2.transform gives a lazy view that applies the replacer on each read, so
            // copying it into an ImmutableList applies it once per home and fixes the result.
            Collection collection =  Collections2.transform(homes, replacer);
            return ImmutableList.copyOf(collection);
        }

        public HomeMapper() {}
    }

    /**
     * Swaps in the updated home for entries whose id equals the action's home id; every other
     * home, and a null entry, is returned as is.
     */
    private static class HomeReplacer
        implements Function
    {

        @Override
        public final Object apply(Object input)
        {
            Home home = (Home)input;
            // Matching is by the action's home id, not the replacement's id, so every home with
            // that id is replaced, not only the first.
            return home == null || !home.getId().equals(action.getHomeId()) ? home : replacement;
        }


        public final BaseHomeAction action;
        public final Home replacement;


        public HomeReplacer(BaseHomeAction homeAction, Home home)
        {
            action = homeAction;
            replacement = home;

        }
    }

    /**
     * Picks the first room whose id equals the action's room id, and throws when none matches,
     * which also covers an empty room list.
     */
    static class RoomReducer  implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object model, Object parameters)
            throws InvalidActionParametersException
        {
            ImmutableList rooms = (ImmutableList)model;
            BaseRoomAction roomAction = (BaseRoomAction)parameters;
            RoomActionHolder holder = new RoomActionHolder(roomAction);
            Room room = null;
            for(Iterator iterator = rooms.iterator(); iterator.hasNext(); )
            {
                Room candidate = (Room)iterator.next();
                // The room id is read from the action's field, the same one RoomReplacer compares
                // against.
                if(candidate.id().equals(holder.action.roomId))
                {
                    room = candidate;
                    break;
                }
            }

            if(room == null)
                throw new InvalidActionParametersException("RoomId is invalid", roomAction);
            else
                return room;
        }

        public RoomReducer() {}
    }

    private static class RoomActionHolder
    {

        public final BaseRoomAction action;

        public RoomActionHolder(BaseRoomAction roomAction)
        {
            action = roomAction;
        }
    }

    /**
     * Builds a new room list with the matching room replaced by the updated room, keeping the list
     * order, in the same way HomeMapper does for homes.
     */
    static class RoomMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object previousModel, Object newModel, Object parameters)
        {
            ImmutableList rooms = (ImmutableList)previousModel;
            Room room = (Room)newModel;
            BaseRoomAction roomAction = (BaseRoomAction)parameters;
            Collection collection = Collections2.transform(rooms,  new RoomReplacer(roomAction, room));

            return ImmutableList.copyOf(collection);
        }

        public RoomMapper() {}
    }

    /**
     * Returns the updated room for an element whose id equals the action's room id and the element
     * itself otherwise.
     */
    private static class RoomReplacer implements Function {

        @Override
        public final Object apply(Object input)
        {
            Room room = (Room)input;
            return room.id().equals(action.roomId) ? replacement : room;
        }

        public final BaseRoomAction action;
        public final Room replacement;

        public RoomReplacer(BaseRoomAction roomAction, Room room)
        {
            action = roomAction;
            replacement = room;

        }
    }

    /**
     * Finds a module by the action's module id among the top-level modules and, one level down,
     * among each top-level module's sub-modules. Deeper levels are not searched.
     */
    static class ModuleReducer  implements BaseDispatcher.Reducer {

        public final BasePeltavanModuleDefault peltavanModule;

        public ModuleReducer(BasePeltavanModuleDefault basePeltavanModuleDefault){
            peltavanModule = basePeltavanModuleDefault;
        }

        @Override
        public final Object reduce(Object model, Object parameters)
            throws InvalidActionParametersException
        {
            ImmutableList modules = (ImmutableList)model;
            BaseModuleAction moduleAction = (BaseModuleAction)parameters;
            Module module = null;
            Iterator iterator = modules.iterator();
            // Each pass ends with module either holding the match or set to null, so when the
            // iterator runs out module is null unless a match was found. Example: for [A with subs
            // A#1, A#2, B] and id A#2, A fails, its subs give A#2, and the loop stops.
            do{
                if(!iterator.hasNext())
                    break;
                module = (Module)iterator.next();
                // A top-level match is returned at once, before its sub-modules are looked at.
                if(module.getId().equals(moduleAction.moduleId))
                    break;

                    // Otherwise look for the module among the sub-modules
                    if(module.getModules() != null)
                    {
                        // The inner loop stops either on a sub-module with the wanted id or with
                        // subModule null when the sub-modules run out.
                        Iterator iterator1 = module.getModules().iterator();
                        Module subModule; do
                        {
                            if(!iterator1.hasNext())
                            {
                                subModule = null;
                                break;
                            }
                            subModule = (Module)iterator1.next();
                        } while(!subModule.getId().equals(moduleAction.moduleId));
                        // A null here means this top-level module had no matching sub-module, and
                        // the outer loop moves on.
                        module = subModule;
                    } else
                    {
                        // A module without sub-modules cannot hold the match, so it is cleared and
                        // the search continues.
                        module = null;
                    }

                // Stop on the first sub-module match; otherwise keep scanning the top-level
                // modules.
                if(module != null){
                    break;
                }
            } while(true);
            // A null here means neither level held the id, including when the list is empty.
            if(module == null){
                throw new InvalidActionParametersException("moduleId is invalid", moduleAction);
            }else{
                return module;
            }

        }


    }

    /**
     * Transform for a module list: the module with the action's module id becomes the updated
     * module, and the parent of the updated module gets its sub-module list rebuilt through
     * ModuleReplacer. Other modules pass through unchanged.
     */
    static class ModuleTreeReplacer
        implements Function
    {
        public ModuleTreeReplacer(BasePeltavanModuleDefault basePeltavanModuleDefault,BaseModuleAction action, Module updatedModule)
        {

            peltavanModule = basePeltavanModuleDefault;
            moduleAction = action;
            module =  updatedModule;
        }

        @Override
        public final Object apply(Object input)
        {

            Module module = (Module)input;
            Module result = null;
            // A null element stays null.
            if(module == null){}
            else{
                // A top-level match is replaced outright, sub-modules included, by the updated
                // module.
                if(module.getId().equals(moduleAction.moduleId)){
                    result = this.module;
                }
                else{
                   // A sub-module id is its parent id followed by "#<number>"
                   if(module.getModules() != null && this.module.getId().replaceAll("#\\d*$", "").equals(module.getId())){
                        Module.Builder builder = module.toBuilder();
                        // The parent is found by stripping a trailing "#" and digits from the
                        // updated module's id: for "a#3" the parent is "a", and its sub-modules
                        // are each passed through ModuleReplacer with the action's module id and
                        // the updated module.
                        builder.setModules(ImmutableList.copyOf(Collections2.transform(module.getModules(), new ModuleReplacer(moduleAction.moduleId, this.module))));
                        result = builder.build();
                    }
                   // Modules that are neither the target nor its parent, or a parent with no
                   // sub-module list, are kept unchanged.
                   if(result == null){
                      result = module;
                    }
                }
            }
            return result;
        }


        public final BasePeltavanModuleDefault peltavanModule;
        public final BaseModuleAction moduleAction;
        /**
         * The updated module; its id decides which parent has its sub-modules rebuilt, while the
         * action's module id decides which module is replaced.
         */
        public final Module module;
    }
}
