package com.dordatix.base.kit.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import com.dordatix.base.kit.feature.FeatureManager;
import com.dordatix.base.model.module.Feature;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Per-module-type configuration: the helper's implicit intent (action per module type, restricted
 * to the app) carries what a configuration screen reads back in ModuleConfigureActivity.onCreate; a
 * KitIntentFeature of the type gives its own intent instead; a module of no known type has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KitIntentHelperTest {

    /** A configuration screen of one module type, as the app's installers are. */
    public static class ConfigureScreen extends ModuleConfigureActivity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        FeatureManager.features.getValue().clear();
    }

    private static Module station() {
        return Module.builder().setId("70:ee:50:00:00:01").setHomeId("home-1").setType(ModuleType.ZalleVex).build();
    }

    @Test
    public void theConfigurationIntentReachesTheScreenOfTheModuleType() {
        Intent intent = new KitIntentHelper(app).createConfigurationIntent(station());
        assertEquals("com.dordatix.kit.ACTION_CONFIGURATION_NHC", intent.getAction());
        assertEquals(app.getPackageName(), intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ConfigureScreen screen = Robolectric.buildActivity(ConfigureScreen.class, intent).create().get();
        assertEquals("70:ee:50:00:00:01", screen.moduleId);
        assertEquals("home-1", screen.homeId);
        assertEquals(ModuleType.ZalleVex, screen.moduleType);
    }

    @Test
    public void aFeatureOfTheTypeGivesItsOwnIntent() {
        final Intent own = new Intent("own");
        KitIntentFeature feature = () -> own;
        FeatureManager.features.getValue().put(ModuleType.ZalleVex, Collections.<Feature>singletonList(feature));

        assertSame(own, new KitIntentHelper(app).createConfigurationIntent(station()));
    }

    @Test
    public void aModuleOfUnknownTypeHasNoConfiguration() {
        try {
            new KitIntentHelper(app).createConfigurationIntent(station().toBuilder().setType(ModuleType.Unknown).build());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
