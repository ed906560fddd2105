package com.dordatix.base.peltavan.actions.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.GetReadOnlyDeviceStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.UpdateReadOnlyDeviceStatusAction;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

import org.junit.Test;

/**
 * Read-only devices: their status answer updates the modules of the read-only home and leaves the
 * other homes as they are.
 */
public class UpdateReadOnlyDeviceStatusHandlerTest {

    private static Module device(boolean reachable) {
        return Module.builder()
                .setId("dev1")
                .setData(Data.builder().put(MapperKeys.REACHABLE, reachable).build())
                .build();
    }

    @Test
    public void statusAnswerUpdatesTheReadOnlyHome() {
        Home other = Home.builder().setHomeId("home1").build();
        Home readOnly = Home.newBuilder().setModules(ImmutableList.of(device(true))).build();
        BaseData data = BaseData.builder().setHomes(ImmutableList.of(other, readOnly)).build();

        UpdateReadOnlyDeviceStatusAction parameters = new UpdateReadOnlyDeviceStatusAction(
                GetReadOnlyDeviceStatusData.builder().setModules(ImmutableList.of(device(false))).build());
        ActionResult<?> result = new UpdateReadOnlyDeviceStatusHandler()
                .handle(new SimpleDispatcher<>(), data, parameters, new Action<>(parameters, null));

        ImmutableList<Home> homes = ((BaseData) result.model).homes();
        assertSame(other, homes.get(0));
        assertEquals("read_only_home_id", homes.get(1).id());
        assertEquals(Boolean.FALSE, homes.get(1).modules().get(0).data().get(MapperKeys.REACHABLE));
    }
}
