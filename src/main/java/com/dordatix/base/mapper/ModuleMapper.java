package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

import java.util.Iterator;

import app.mapper2.ModelExtraFieldMapper;
import app.mapper2.ModuleStocker;

/**
 * Builds a Module from parsed fields. Fields with a place in Module.Builder go through their own
 * stockers, while SYNC_KEYS values are collected in dataBuilder and attached as the module's Data
 * at the end.
 */
public class ModuleMapper extends ObjectMapper {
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
            // Reads back by the same MapperKey constant used when storing.
            return ((com.dordatix.base.model.module.Module) source).data().get(key);
        }
    };

    public ModuleMapper() {
        super(com.dordatix.base.model.module.Module.class);
        register(MapperKeys.ID, new ModuleStocker(17), new ModelExtraFieldMapper(29));
        register(MapperKeys.MODULE_TYPE, new ModuleStocker(11), new ModuleStocker(12));
        register(MapperKeys.MODULE_SUBTYPE, new ModuleStocker(13), new ModuleStocker(14));
        register(MapperKeys.APPLIANCE_TYPE, new ModuleStocker(15), new ModuleStocker(16));
        register(MapperKeys.PACKAGING, new ModuleStocker(18), new ModuleStocker(19));
        register(MapperKeys.SOURCE_TYPE, new ModuleStocker(20), new ModuleStocker(21));
        register(MapperKeys.NAME, new ModuleStocker(22), new ModuleStocker(23));
        register(MapperKeys.ROOM_ID, new ModuleStocker(24), new ModuleStocker(25));
        register(MapperKeys.BRIDGE, new ModuleStocker(26), new ModelExtraFieldMapper(26));
        register(MapperKeys.MODULES_BRIDGED, new ModelExtraFieldMapper(27), new ModelExtraFieldMapper(28));
        register(MapperKeys.SETUP_DATE, new ModuleStocker(0), new ModuleStocker(1));
        register(MapperKeys.CAPABILITIES, new ModuleStocker(2), new ModuleStocker(3));
        register(MapperKeys.ATTACHMENTS_LINKED, new ModuleStocker(4), new ModuleStocker(5));
        register(MapperKeys.MAX_MODULES_NB, new ModuleStocker(7), new ModuleStocker(8));
        register(MapperKeys.GROUP_ID, new ModuleStocker(9), new ModuleStocker(10));
        // Every sync key shares this one stocker, so adding a key to SYNC_KEYS is enough to have
        // it kept in Data.
        Iterator iterator = MapperKeys.SYNC_KEYS.iterator();
        while (iterator.hasNext()) {
            register((MapperKey) iterator.next(), this.stocker);
        }
    }

    @Override
    public final Object onBeginParse() {
        // A fresh builder is made for each parse. A second parse on the same instance before
        // onEndParse would replace the first one's data, so an instance handles one module at a
        // time.
        this.dataBuilder = Data.builder();
        return com.dordatix.base.model.module.Module.builder();
    }

    @Override
    public final Object onEndParse(Object target) {
        // Data is attached before build(), since the built Module carries it.
        return ((com.dordatix.base.model.module.Module.Builder) target).data(this.dataBuilder.build()).build();
    }
}
