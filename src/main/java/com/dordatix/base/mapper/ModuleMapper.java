/*
 * Maps a module record to and from the Module model. Fifteen keys from MapperKeys bind directly to
 * Module.Builder setters and Module getters. Each key in MapperKeys.SYNC_KEYS goes instead through
 * a stocker that keeps its value in a separate Data map. onBeginParse creates a fresh Data.Builder
 * and returns a new Module.Builder; onEndParse takes that builder, attaches the built Data and
 * returns the built Module. The dataBuilder field is the state these steps share, so one instance
 * must finish a parse before it starts another.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

import java.util.Iterator;


public class ModuleMapper extends ObjectMapper {
    /**
     * Null until the first onBeginParse and replaced at every parse after that.
     */
    public Data.Builder dataBuilder;
    // Keeps values of the synchronised keys in the module's extra data
    public final Stocker<com.dordatix.base.model.module.Module.Builder, com.dordatix.base.model.module.Module, Object> stocker = new Stocker() {
        @Override
        public final void stock(Object target, Object object, MapperKey key) {
            com.dordatix.base.model.module.Module.Builder unused = (com.dordatix.base.model.module.Module.Builder) target;
            ModuleMapper.this.dataBuilder.put(key, object);
        }

        @Override
        public final Object unstock(MapperKey key, Object source) {
            return ((com.dordatix.base.model.module.Module) source).data().get(key);
        }
    };

    public ModuleMapper() {
        super(com.dordatix.base.model.module.Module.class);
        register(MapperKeys.ID, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setId((String) value), source -> ((com.dordatix.base.model.module.Module) source).id());
        register(MapperKeys.MODULE_TYPE, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setType((com.dordatix.base.model.module.ModuleType) value), source -> ((com.dordatix.base.model.module.Module) source).type());
        register(MapperKeys.MODULE_SUBTYPE, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setSubType((com.dordatix.base.model.module.ModuleSubType) value), source -> ((com.dordatix.base.model.module.Module) source).subType());
        register(MapperKeys.APPLIANCE_TYPE, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setApplianceType((com.dordatix.base.model.module.ModuleApplianceType) value), source -> ((com.dordatix.base.model.module.Module) source).applianceType());
        register(MapperKeys.PACKAGING, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setPackaging((com.dordatix.base.model.module.ModulePackaging) value), source -> ((com.dordatix.base.model.module.Module) source).packaging());
        register(MapperKeys.SOURCE_TYPE, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setSourceType((com.dordatix.base.model.module.ModuleSourceType) value), source -> ((com.dordatix.base.model.module.Module) source).sourceType());
        register(MapperKeys.NAME, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setName((String) value), source -> ((com.dordatix.base.model.module.Module) source).name());
        register(MapperKeys.ROOM_ID, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setRoomId((String) value), source -> ((com.dordatix.base.model.module.Module) source).roomId());
        register(MapperKeys.BRIDGE, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setBridge((String) value), source -> ((com.dordatix.base.model.module.Module) source).bridge());
        register(MapperKeys.MODULES_BRIDGED, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setModulesBridged((com.google.common.collect.ImmutableList) value), source -> ((com.dordatix.base.model.module.Module) source).modulesBridged());
        register(MapperKeys.SETUP_DATE, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setSetupDate((Long) value), source -> ((com.dordatix.base.model.module.Module) source).setupDate());
        register(MapperKeys.CAPABILITIES, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setCapabilities((com.google.common.collect.ImmutableList) value), source -> ((com.dordatix.base.model.module.Module) source).capabilities());
        register(MapperKeys.ATTACHMENTS_LINKED, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setLinkedAttachments((com.google.common.collect.ImmutableList) value), source -> ((com.dordatix.base.model.module.Module) source).linkedAttachments());
        register(MapperKeys.MAX_MODULES_NB, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setMaxModulesNb((Integer) value), source -> ((com.dordatix.base.model.module.Module) source).maxModulesNb());
        register(MapperKeys.GROUP_ID, (target, value) -> ((com.dordatix.base.model.module.Module.Builder) target).setGroupId((com.dordatix.base.model.module.GroupId) value), source -> ((com.dordatix.base.model.module.Module) source).groupId());
        // Every key in SYNC_KEYS is routed to the stocker, so adding a key to that list puts its
        // value in Data without any change to this class.
        Iterator iterator = MapperKeys.SYNC_KEYS.iterator();
        while (iterator.hasNext()) {
            register((MapperKey) iterator.next(), this.stocker);
        }
    }

    @Override
    public final Object onBeginParse() {
        // A fresh Data.Builder for each parse stops values of an earlier module from carrying over
        // into the next one.
        this.dataBuilder = Data.builder();
        return com.dordatix.base.model.module.Module.builder();
    }

    @Override
    public final Object onEndParse(Object target) {
        // The Data must be attached before build(), otherwise the stocked sync values would be
        // missing from the Module.
        return ((com.dordatix.base.model.module.Module.Builder) target).data(this.dataBuilder.build()).build();
    }
}
