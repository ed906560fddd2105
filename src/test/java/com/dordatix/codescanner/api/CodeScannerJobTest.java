package com.dordatix.codescanner.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dordatix.base.kit.ui.management.app.AppManagementActivity;
import com.dordatix.codescanner.api.mlkitanalyser.MLKitAnalyserView;
import com.dordatix.codescanner.api.mlkitcodescanning.MLKitCodeScanningView;
import com.dordatix.codescanner.api.zebracrossing.ZebraCrossingView;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The code scanning view (camera frames can't be had here): built in a Hilt screen of the
 * app, it is injected through the app's view component with the app's runtime config, stacks its
 * three scanner views, and scans in the screen's lifecycle scope.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeScannerJobTest {

    @Test
    public void theScannerBuiltInAnAppScreenGetsItsInjectionAndItsScannerViews() {
        ActivityController<AppManagementActivity> controller = Robolectric.buildActivity(AppManagementActivity.class).setup();
        try {
            AppManagementActivity activity = controller.get();
            DaggerZalleVexApplication_HiltComponents_SingletonC component = (DaggerZalleVexApplication_HiltComponents_SingletonC)
                    ((ZalleVexApplication) RuntimeEnvironment.getApplication()).generatedComponent();

            CodeScanner scanner = new CodeScanner(activity, null);

            assertSame(component.runtimeConfig(), scanner.runtimeConfig);
            assertEquals(LinearLayout.VERTICAL, scanner.getOrientation());
            assertEquals(3, scanner.getChildCount());
            assertNotNull(scanner.<MLKitCodeScanningView>findViewById(R.id.ml_kit_code_scanning_view));
            assertNotNull(scanner.<MLKitAnalyserView>findViewById(R.id.ml_kit_analyzer_view));
            assertNotNull(scanner.<ZebraCrossingView>findViewById(R.id.zebra_crossing_view));
            assertSame(LifecycleOwnerKt.getLifecycleScope(activity), CodeScanner.lifecycleScopeOf(scanner));
        } finally {
            controller.pause().stop();
        }
    }
}
