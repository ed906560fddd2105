package com.dordatix.base.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.google.gson.stream.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class ModuleMapperTest {

    private static Module parse(String json) throws Exception {
        return (Module) new ModuleMapper().parse(new JsonReader(new StringReader(json)));
    }

    @Test
    public void readsAStationModuleWithItsTypeAndSyncValues() throws Exception {
        Module module = parse("{\"id\":\"st-1\",\"type\":\"NHC\",\"name\":\"Bedroom\",\"room_id\":\"r1\","
                + "\"setup_date\":1600000000,\"reachable\":false,\"unknown_key\":[1,{\"a\":2}]}");

        assertEquals("st-1", module.id());
        assertEquals(ModuleType.ZalleVex, module.type());
        assertEquals("Bedroom", module.name());
        assertEquals("r1", module.roomId());
        assertEquals(Long.valueOf(1600000000L), module.setupDate());
        // Sync keys have no field of their own and land in the module's data.
        assertEquals(Boolean.FALSE, module.data().get(MapperKeys.REACHABLE));
    }

    @Test
    public void readsAnUnknownTypeAsUnknown() throws Exception {
        Module module = parse("{\"id\":\"x\",\"type\":\"NOPE\"}");

        assertEquals(ModuleType.Unknown, module.type());
        assertNull(module.name());
    }
}
