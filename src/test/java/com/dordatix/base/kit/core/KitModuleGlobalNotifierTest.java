package com.dordatix.base.kit.core;

import static org.junit.Assert.assertSame;

import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.model.ExtensionData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.GlobalNotifier;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.peltavan.notifiers.ObjectNotifier;
import com.google.common.collect.ImmutableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The global notifier hands each kit extension's notifier the data the global data holds for
 * that extension.
 */
@RunWith(RobolectricTestRunner.class)
public class KitModuleGlobalNotifierTest {

    @Test
    public void anExtensionsNotifierGetsTheDataHeldForTheExtension() {
        final ObjectNotifier<ExtensionData> extensionNotifier = new ObjectNotifier<>();
        KitExtension<ExtensionData> extension = new KitExtension<ExtensionData>() {
            @Override
            public Notifier<ExtensionData> getNotifier() {
                return extensionNotifier;
            }

            @Override
            public void initialize() {
            }
        };
        ExtensionData data = new ExtensionData() {
        };
        GlobalNotifier globalNotifier = KitModule_ProvideGlobalNotifierFactory.provideGlobalNotifier(new KitModule(),
                new KitPeltavanProvider(new BaseDataNotifier(), null), Collections.emptyList(),
                Collections.<KitExtension<?>>singleton(extension), null);

        globalNotifier.onModelChanged(null, GlobalData.builder()
                .setExtensions(ImmutableMap.<Class, ExtensionData>of(extension.getClass(), data)).build(), new Notifier.Transaction());

        assertSame(data, extensionNotifier.model);
    }
}
