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
import com.dordatix.nuava.common.base.Function;
import com.dordatix.nuava.common.collect.Collections2;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.nuava.common.collect.ImmutableMap;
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
        UserDispatcher dispatcher = new UserDispatcher(userNotifier, null);
        // The handlers are written against the request layer's user model, so they are
        // registered through the raw dispatcher type, as the application component does.
        BaseDispatcher handlers = dispatcher;
        handlers.registerHandler(GetUserAction.class, new GetUserActionHandler(baseApi));
        handlers.registerHandler(GetUserReceivedAction.class, new GetUserReceivedActionHandler());
        return dispatcher;
    }

    /**
     * Notifier reducer that maps each home id to that home's room list.
     */
    static class RoomListsByHomeReducer  implements Notifier.Reducer {

        @Override
        public final Object reduce(Object obj)
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            HashMap hashmap = new HashMap(immutablelist.size());
            Iterator iterator = immutablelist.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Home home = (Home)iterator.next();
                String s = home.getId();
                ImmutableList immutablelist2 = home.getRooms();
                // Homes with a null id or a null room list are left out instead of being mapped to
                // null.
                if(s != null && immutablelist2 != null)
                    hashmap.put(s, immutablelist2);
            } while(true);
            // If a home id repeats, the last home's rooms win because HashMap.put overwrites the
            // earlier entry.
            return ImmutableMap.copyOf(hashmap);
        }

        public RoomListsByHomeReducer() {}
    }

    /**
     * Notifier reducer that indexes every room of every home by a RoomKey built from the home id and
     * room id.
     */
    static class RoomsByKeyReducer implements Notifier.Reducer {
        @Override
        public final Object reduce(Object obj)
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
            {
                home = (Home)iterator.next();
                ImmutableList immutablelist1 = home.getRooms();
                // Homes with a null room list contribute no entries.
                if(immutablelist1 != null){
                    // The put runs in the loop update, after each room is read, so each room is added
                    // exactly once.
                    Room room; for(Iterator iterator1 = immutablelist1.iterator(); iterator1.hasNext(); builder.put(new RoomKey(home.id(), room.id()), room) ){
                        room = (Room)iterator1.next();
                    }
                }
            }


            return builder.build();
        }

        public RoomsByKeyReducer() {}
    }

    /**
     * Notifier reducer that indexes every top-level module of every home by a ModuleKey built from the
     * home id and module id.
     */
    static class ModulesByKeyReducer  implements Notifier.Reducer {
        @Override
        public final Object reduce(Object obj)
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
            {
                home = (Home)iterator.next();
                // Homes with a null module list contribute no entries. Sub-modules get no keys of
                // their own.
                ImmutableList immutablelist1 = home.getModules();
                if(immutablelist1 != null){ Module module; for(Iterator iterator1 = immutablelist1.iterator(); iterator1.hasNext(); builder.put(new ModuleKey(home.getId(), module.getId()), module) )
                        module = (Module)iterator1.next();
                }
            }

            return builder.build();
        }

        public ModulesByKeyReducer() {}
    }

    /**
     * Notifier reducer that maps each room's RoomKey to the home modules whose room id equals that
     * room's id.
     */
    static class RoomModulesReducer implements Notifier.Reducer {

        @Override
        public final Object reduce(Object obj)
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
            {
                home = (Home)iterator.next();
                Object obj1 = home.getModules();
                ImmutableList immutablelist1 = home.getRooms();
                if(immutablelist1 != null)
                {
                    Room room; for(Iterator iterator1 = immutablelist1.iterator(); iterator1.hasNext(); )
                    {
                        room = (Room)iterator1.next();
                        String s = room.id();
                        // Each room gets a fresh list, so a room with no modules still gets an entry
                        // with an empty list.
                        LinkedList linkedlist = new LinkedList();
                        // When a home has no modules, every room in it maps to an empty list.
                        if(obj1 != null)
                        {
                            RoomIdHolder holder = new RoomIdHolder(s);
                            // Only the home's top-level modules are scanned; sub-modules are not
                            // assigned to rooms here.
                            Module imodule; for(Iterator iterator2 = ((Collection) (obj1)).iterator(); iterator2.hasNext(); )
                            {
                                imodule = (Module)iterator2.next();
                                // Comparing from the room side means modules with a null room id
                                // simply never match.
                                if(holder.roomId.equals(imodule.roomId()))
                                    linkedlist.add(imodule);
                            }

                        }
                        // For example, rooms r1 and r2 with module m1 in r1 give r1 mapped to [m1] and
                        // r2 mapped to [].
                        builder.put(new RoomKey(home.getId(), s), ImmutableList.copyOf(linkedlist));
                    }

                }
            }

            return builder.build();
        }

        public RoomModulesReducer() {}
    }

    /**
     * Holds the current room id for the module filter loop.
     */
    private static class RoomIdHolder
    {

        public final String roomId;

        public RoomIdHolder(String s)
        {
            roomId = s;
        }
    }

    /**
     * Notifier reducer that maps each home id to the modules whose module type is enabled.
     */
    static class EnabledModulesByHomeReducer  implements Notifier.Reducer {

        @Override
        public final Object reduce(Object obj)
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            ImmutableMap.Builder builder = ImmutableMap.builder();
            Home home;
            for(Iterator iterator = immutablelist.iterator(); iterator.hasNext();)
            {
                home = (Home)iterator.next();
                Object obj1 = home.getModules();
                String s = home.getId();
                // Each home gets its own list, so a home without modules still maps to an empty list.
                LinkedList linkedlist = new LinkedList();
                if(obj1 != null){
                    Module module;
                    ModuleType moduletype;
                    boolean flag;
                    for(Iterator iterator1 = ((Collection) (obj1)).iterator(); iterator1.hasNext(); ){
                        module = (Module) iterator1.next();
                        moduletype = module.getModuleType();
                        // A module with no type counts as disabled and is left out.
                        if(moduletype != null && moduletype.enabled){
                            flag = true;
                        } else{
                            flag = false;
                        }
                        if (flag == true){
                            // Kept modules stay in the same order as the home's module list.
                            linkedlist.add(module);
                        }
                    }

                }
                // The map is keyed by home id alone, so each home needs a distinct id.
                builder.put(s, ImmutableList.copyOf(linkedlist));
            }


            return builder.build();
        }

        public EnabledModulesByHomeReducer() {}
    }

    /**
     * An empty class: it declares no fields, constructor or methods.
     */
    private static class EnabledModulesHolder
    {
    }

    /**
     * Dispatcher reducer that selects the user out of the base data for user actions.
     */
    static class UserReducer  implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object obj, Object obj1)
        {
            BaseData basedata = (BaseData)obj;
            BaseUserAction baseuseraction = (BaseUserAction)obj1;
            return basedata.getUser();
        }

        public UserReducer() {}
    }

    /**
     * Mapper that rebuilds the base data with the given user; every other field comes from toBuilder.
     */
    static class UserMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object obj, Object obj1, Object obj2)
        {
            BaseData basedata = (BaseData)obj;
            User iuser = (User)obj1;
            BaseUserAction baseuseraction = (BaseUserAction)obj2;
            BaseData.Builder builder = basedata.toBuilder();
            builder.setUser(iuser);
            return builder.build();
        }

        public UserMapper() {}
    }

    /**
     * Dispatcher reducer that selects the home list out of the base data for home-list actions.
     */
    static class HomesReducer implements BaseDispatcher.Reducer {
        @Override
        public final Object reduce(Object obj, Object obj1)
        {
            BaseData basedata = (BaseData)obj;
            BaseHomesAction basehomesaction = (BaseHomesAction)obj1;
            return basedata.getHomes();
        }

        public HomesReducer() {}
    }

    /**
     * Mapper that rebuilds the base data with the given home list; every other field comes from
     * toBuilder.
     */
    static class HomesMapper  implements BaseDispatcher.Mapper{

        @Override
        public final Object map(Object obj, Object obj1, Object obj2)
        {
            BaseData basedata = (BaseData)obj;
            ImmutableList immutablelist = (ImmutableList)obj1;
            BaseHomesAction basehomesaction = (BaseHomesAction)obj2;
            BaseData.Builder builder = basedata.toBuilder();
            builder.setHomes(immutablelist);
            return builder.build();
        }

        public HomesMapper() {}
    }

    /**
     * Dispatcher reducer that extracts the room list of the home a room-list action targets.
     */
    static class HomeRoomsReducer implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object obj, Object obj1)
        {
            Home home = (Home)obj;
            BaseRoomsAction baseroomsaction = (BaseRoomsAction)obj1;
            ImmutableList immutablelist = home.getRooms();
            // A home without rooms yields an empty list, so this reducer never returns null.
            return immutablelist != null ? immutablelist : ImmutableList.of();
        }

        public HomeRoomsReducer() {}
    }

    /**
     * Mapper that rebuilds the home with the given room list; every other home field comes from
     * toBuilder.
     */
    static class HomeRoomsMapper implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object obj, Object obj1, Object obj2)
        {
            Home home = (Home)obj;
            ImmutableList immutablelist = (ImmutableList)obj1;
            BaseRoomsAction baseroomsaction = (BaseRoomsAction)obj2;
            Home.Builder builder = home.toBuilder();
            builder.setRooms(immutablelist);
            return builder.build();
        }

        public HomeRoomsMapper() {}
    }

    /**
     * Dispatcher reducer that extracts the module list of the home a module-list action targets.
     */
    static class HomeModulesReducer implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object obj, Object obj1)
        {
            Home home = (Home)obj;
            BaseModulesAction basemodulesaction = (BaseModulesAction)obj1;
            ImmutableList immutablelist = home.getModules();
            // A home without modules yields an empty list, so this reducer never returns null.
            return immutablelist != null ? immutablelist : ImmutableList.of();
        }

        public HomeModulesReducer() {}
    }

    /**
     * Mapper that rebuilds the home with the given module list; every other home field comes from
     * toBuilder.
     */
    static class HomeModulesMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object obj, Object obj1, Object obj2)
        {
            Home home = (Home)obj;
            ImmutableList immutablelist = (ImmutableList)obj1;
            BaseModulesAction basemodulesaction = (BaseModulesAction)obj2;
            Home.Builder builder = home.toBuilder();
            builder.setModules(immutablelist);
            return builder.build();
        }

        public HomeModulesMapper() {}
    }

    /**
     * Reducer that picks the home a home action targets out of the home list.
     */
    static class HomeReducer implements BaseDispatcher.Reducer
    {
        public final BasePeltavanModuleDefault peltavanModule;

        public HomeReducer(BasePeltavanModuleDefault basePeltavanModuleDefault)
        {
            peltavanModule = basePeltavanModuleDefault;
        }

        @Override
        public final Object reduce(Object obj, Object obj1)
            throws InvalidActionParametersException
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            BaseHomeAction basehomeaction = (BaseHomeAction)obj1;
            HomeActionHolder holder = new HomeActionHolder(basehomeaction);
            Home home = null;
            // The first home whose id matches wins. Ids are compared from the home side, so every home
            // in the list needs a non-null id.
            for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
            {
                Home candidate = (Home)iterator.next();
                if(candidate.getId().equals(holder.action.getHomeId()))
                {
                    home = candidate;
                    break;
                }
            }

            // An unknown or null home id throws InvalidActionParametersException instead of returning
            // null.
            if(home == null)
                throw new InvalidActionParametersException("HomeId is invalid", basehomeaction);
            // Only a home status request may run on the read-only home
            if("read_only_home_id".equals(home.getId()) && !(basehomeaction instanceof GetHomeStatusAction))
                throw new InvalidActionParametersException("This action can't be executed on a read only home", basehomeaction);
            else
                return home;
        }
    }

    /**
     * Holds the home action so the lookup loop can read its home id.
     */
    private static class HomeActionHolder
    {

        public final BaseHomeAction action;

        public HomeActionHolder(BaseHomeAction basehomeaction)
        {
            action = basehomeaction;
        }
    }

    /**
     * Mapper that writes a reduced home back into the home list by replacing each entry that has the
     * action's home id.
     */
    static class HomeMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object obj, Object obj1, Object obj2)
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            Home home = (Home)obj1;
            BaseHomeAction basehomeaction = (BaseHomeAction)obj2;
            HomeReplacer replacer = new HomeReplacer(basehomeaction, home);
            Collection collection =  Collections2.transform(immutablelist, replacer);
            // The copy runs the replacer over every home and returns a new immutable list in the same
            // order.
            return ImmutableList.copyOf(collection);
        }

        public HomeMapper() {}
    }

    /**
     * Function that swaps in the replacement home for the home whose id matches the action's home id.
     */
    private static class HomeReplacer
        implements Function
    {

        @Override
        public final Object apply(Object obj)
        {
            Home home = (Home)obj;
            // Null entries and non-matching homes pass through unchanged, so the list keeps its size
            // and order.
            return home == null || !home.getId().equals(action.getHomeId()) ? home : replacement;
        }


        public final BaseHomeAction action;
        public final Home replacement;


        public HomeReplacer(BaseHomeAction basehomeaction, Home home)
        {
            action = basehomeaction;
            replacement = home;

        }
    }

    /**
     * Reducer that picks the room a room action targets out of a home's room list.
     */
    static class RoomReducer  implements BaseDispatcher.Reducer {

        @Override
        public final Object reduce(Object obj, Object obj1)
            throws InvalidActionParametersException
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            BaseRoomAction baseroomaction = (BaseRoomAction)obj1;
            RoomActionHolder holder = new RoomActionHolder(baseroomaction);
            Room room = null;
            // The first room with a matching id is taken. Every room needs a non-null id because
            // equals is called on it.
            for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
            {
                Room candidate = (Room)iterator.next();
                if(candidate.id().equals(holder.action.roomId))
                {
                    room = candidate;
                    break;
                }
            }

            // A missing or null room id throws, so the mapper always receives an actual room.
            if(room == null)
                throw new InvalidActionParametersException("RoomId is invalid", baseroomaction);
            else
                return room;
        }

        public RoomReducer() {}
    }

    /**
     * Holds the room action so the lookup loop can read its room id.
     */
    private static class RoomActionHolder
    {

        public final BaseRoomAction action;

        public RoomActionHolder(BaseRoomAction baseroomaction)
        {
            action = baseroomaction;
        }
    }

    /**
     * Mapper that writes a reduced room back into the room list.
     */
    static class RoomMapper  implements BaseDispatcher.Mapper {

        @Override
        public final Object map(Object obj, Object obj1, Object obj2)
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            Room room = (Room)obj1;
            BaseRoomAction baseroomaction = (BaseRoomAction)obj2;
            Collection collection = Collections2.transform(immutablelist,  new RoomReplacer(baseroomaction, room));

            // The copy keeps the list's order and length. Every room with the action's room id becomes
            // the given room.
            return ImmutableList.copyOf(collection);
        }

        public RoomMapper() {}
    }

    /**
     * Function that replaces the room whose id equals the action's room id.
     */
    private static class RoomReplacer implements Function {

        @Override
        public final Object apply(Object obj)
        {
            Room room = (Room)obj;
            // Unlike the home replacer, this has no null check, so the list must not hold null rooms.
            return room.id().equals(action.roomId) ? replacement : room;
        }

        public final BaseRoomAction action;
        public final Room replacement;

        public RoomReplacer(BaseRoomAction baseroomaction, Room room)
        {
            action = baseroomaction;
            replacement = room;

        }
    }

    /**
     * Reducer that finds the module a module action targets. It checks each top-level module, then
     * only one level of its sub-modules.
     */
    static class ModuleReducer  implements BaseDispatcher.Reducer {

        public final BasePeltavanModuleDefault peltavanModule;

        public ModuleReducer(BasePeltavanModuleDefault basePeltavanModuleDefault){
            peltavanModule = basePeltavanModuleDefault;
        }

        @Override
        public final Object reduce(Object obj, Object obj1)
            throws InvalidActionParametersException
        {
            ImmutableList immutablelist = (ImmutableList)obj;
            BaseModuleAction basemoduleaction = (BaseModuleAction)obj1;
            Module module = null;
            Iterator iterator = immutablelist.iterator();
            do{
                if(!iterator.hasNext())
                    break;
                module = (Module)iterator.next();
                // A top-level id match ends the search with that module.
                if(module.getId().equals(basemoduleaction.moduleId))
                    break;

                    // Otherwise look for the module among the sub-modules
                    if(module.getModules() != null)
                    {
                        Iterator iterator1 = module.getModules().iterator();
                        Module imodule; do
                        {
                            if(!iterator1.hasNext())
                            {
                                imodule = null;
                                break;
                            }
                            imodule = (Module)iterator1.next();
                        } while(!imodule.getId().equals(basemoduleaction.moduleId));
                        // This is the matching sub-module, or null when none of this module's direct
                        // sub-modules match.
                        module = imodule;
                    } else
                    {
                        module = null;
                    }

                // Null here means neither this module nor its children matched, so the scan moves on
                // to the next top-level module.
                if(module != null){
                    break;
                }
            } while(true);
            // An empty list, or no match at either level, leaves module null and throws.
            if(module == null){
                throw new InvalidActionParametersException("moduleId is invalid", basemoduleaction);
            }else{
                return module;
            }

        }


    }

    /**
     * Function that puts an updated module into the list, either replacing a top-level entry or going
     * inside its parent's sub-module list.
     */
    static class ModuleTreeReplacer
        implements Function
    {
        public ModuleTreeReplacer(BasePeltavanModuleDefault basePeltavanModuleDefault,BaseModuleAction basemoduleaction, Module imodule)
        {

            peltavanModule = basePeltavanModuleDefault;
            moduleAction = basemoduleaction;
            module =  imodule;
        }

        @Override
        public final Object apply(Object obj)
        {

            Module module = (Module)obj;
            Module modules = null;
            // Null entries map to null.
            if(module == null){}
            else{
                // A top-level id match is replaced outright by the given module.
                if(module.getId().equals(moduleAction.moduleId)){
                    modules = this.module;
                }
                else{
                   // A sub-module id is its parent id followed by "#<number>"
                   if(module.getModules() != null && this.module.getId().replaceAll("#\\d*$", "").equals(module.getId())){
                        // For example, the replacement id "abc#2" strips to "abc", so only module
                        // "abc" gets its sub-modules rebuilt through ModuleReplacer.
                        Module.Builder builder = module.toBuilder();
                        builder.setModules(ImmutableList.copyOf(Collections2.transform(module.getModules(), new ModuleReplacer(moduleAction.moduleId, this.module))));
                        modules = builder.build();
                    }
                   // Modules that are neither the target nor its parent pass through unchanged.
                   if(modules == null){
                      modules = module;
                    }
                }
            }
            return modules;
        }


        public final BasePeltavanModuleDefault peltavanModule;
        public final BaseModuleAction moduleAction;
        public final Module module;
    }
}
