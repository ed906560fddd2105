package com.dordatix.base.kit.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Push handling: the JSON a push carries in "extra_params" is read into a payload, and a push of a
 * type some part of the app registered for goes to that part instead of the default home update.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedJsonPushHandlerTest {

    @Test
    public void aPushOfARegisteredTypeGoesToItsSubHandler() {
        EmbeddedJsonPushMapper mapper =
                PushModule_ProvideEmbeddedJsonPushMapperFactory.provideEmbeddedJsonPushMapper(new PushModule(), new HomeMapper());
        // No dispatcher: the default home update must not run for a handled type.
        EmbeddedJsonPushHandler handler = new EmbeddedJsonPushHandler(null, new EmbeddedJsonPushCreator(mapper), null);
        final List<EmbeddedJsonPushPayload> received = new ArrayList<>();
        handler.subHandlers.put("homes_data", Collections.<EmbeddedJsonPushHandler.SubHandler>singletonList(received::add));

        Bundle push = new Bundle();
        push.putString("extra_params", "{\"type\":\"homes_data\",\"timestamp\":1700000000,\"home\":{\"id\":\"h1\"}}");
        handler.handle(push, "embedded_json");

        assertEquals(1, received.size());
        assertEquals("h1", received.get(0).getHome().id());
        assertEquals(Long.valueOf(1700000000L), received.get(0).getTimeStamp());
    }

    @Test
    public void anObjectPushAboutAHomeKeepsTheHome() throws Exception {
        Home home = Home.builder().setHomeId("h1").build();
        UpdateHomeWithEmbeddedPushAction action = new UpdateHomeWithEmbeddedPushAction("h1", new JSONObject("{\"id\":\"h1\"}"));

        ActionResult<?> result = new UpdateHomeWithEmbeddedPushHandler()
                .handle(new SimpleDispatcher<>(), home, action, new Action<>(action, null));

        assertSame(home, result.model);
    }
}
