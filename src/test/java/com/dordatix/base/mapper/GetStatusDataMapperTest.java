package com.dordatix.base.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncErrorCode;
import com.google.gson.stream.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class GetStatusDataMapperTest {

    @Test
    public void readsTheErrorsTheDevicesReport() throws Exception {
        GetStatusData data = (GetStatusData) new GetStatusDataMapper().parse(new JsonReader(new StringReader(
                "{\"errors\":[{\"id\":\"m1\",\"code\":6,\"message\":\"gone\"},{\"id\":\"m2\",\"code\":4242}],"
                        + "\"unknown\":{\"a\":[1,2]}}")));

        assertEquals(2, data.errors().size());
        StatusError first = data.errors().get(0);
        assertEquals("m1", first.id());
        assertEquals(SyncErrorCode.DEVICE_UNREACHABLE, first.code());
        assertEquals("gone", first.message());
        // A code the app does not know reads as UNKNOWN.
        assertEquals(SyncErrorCode.UNKNOWN, data.errors().get(1).code());
        assertNull(data.home());
    }
}
