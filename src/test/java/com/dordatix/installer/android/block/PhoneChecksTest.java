package com.dordatix.installer.android.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Looper;
import android.provider.Settings;

import com.dordatix.InstallRun;
import com.dordatix.InstallRun.End;
import com.dordatix.installer.android.block.activation.ActivationType;
import com.dordatix.installer.android.block.activation.ExplainActivationBlockView;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.ExplainPermissionListener;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.zallevex.install.hardware.HardwareWorkflowFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The shared phone checks a station install starts with (job 36): the install's permissions,
 * Bluetooth on, location on (HardwareWorkflowFactory.buildPhoneChecksWorkflow, made of the shared
 * install blocks). A phone that is ready goes through without a screen; a missing permission is
 * explained before it is asked; Bluetooth off is explained before it is turned on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneChecksTest {

    static final List<String> screens = new CopyOnWriteArrayList<>();
    static volatile CountDownLatch screenShown;

    public static class ExplainPermissionScreen implements ExplainPermissionBlockView {
        public boolean isVisible() {
            return true;
        }

        public void setListener2(ExplainPermissionListener listener) {
        }

        public void showRequest(PermissionRequest request) {
            screens.add("explain permission " + request);
            screenShown.countDown();
        }
    }

    public static class ExplainActivationScreen implements ExplainActivationBlockView {
        public boolean isVisible() {
            return true;
        }

        public void showActivation(ActivationType activationType) {
            screens.add("explain activation " + activationType);
            screenShown.countDown();
        }

        public void setCallback(Callback callback) {
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        screens.clear();
        screenShown = new CountDownLatch(1);
    }

    private void grantInstallPermissions() {
        for (String permission : PermissionRequest.BluetoothInstallPermission.getPermissions()) {
            shadowOf(app).grantPermissions(permission);
        }
        for (String permission : PermissionRequest.HomeLocationPermission.getPermissions()) {
            shadowOf(app).grantPermissions(permission);
        }
    }

    private void bluetooth(boolean on) {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(on);
    }

    private void location(boolean on) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
    }

    private End runPhoneChecks() {
        BlockViewManager manager = new InstallRun.DirectViewManager();
        manager.registerView(ExplainPermissionBlockView.class, ExplainPermissionScreen.class);
        manager.registerView(ExplainActivationBlockView.class, ExplainActivationScreen.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseContext context = InstallRun.context(manager);
        context.parameters.setValue(InstallerParameters.activity, activity);
        context.parameters.setValue(InstallerParameters.applicationContext, app);
        context.parameters.setValue(InstallerParameters.onActivityListeners, new ArrayList<OnActivityListener>());
        End end = new End();
        new Workflow().append(HardwareWorkflowFactory.buildPhoneChecksWorkflow()).append(end).start(context);
        shadowOf(Looper.getMainLooper()).idle();
        return end;
    }

    @Test
    public void aReadyPhoneGoesThroughWithoutAScreen() throws Exception {
        grantInstallPermissions();
        bluetooth(true);
        location(true);

        End end = runPhoneChecks();

        assertTrue("the phone checks did not end", end.reached.await(5, TimeUnit.SECONDS));
        assertTrue(screens.toString(), screens.isEmpty());
    }

    @Test
    public void aMissingPermissionIsExplainedBeforeItIsAsked() throws Exception {
        bluetooth(true);
        location(true);

        End end = runPhoneChecks();

        assertTrue("no explanation shown", screenShown.await(5, TimeUnit.SECONDS));
        assertEquals("[explain permission BluetoothInstallPermission]", screens.toString());
        assertEquals(1, end.reached.getCount());
    }

    @Test
    public void bluetoothOffIsExplainedBeforeItIsTurnedOn() throws Exception {
        grantInstallPermissions();
        bluetooth(false);
        location(true);

        End end = runPhoneChecks();

        assertTrue("no explanation shown", screenShown.await(5, TimeUnit.SECONDS));
        assertEquals("[explain activation Bluetooth]", screens.toString());
        assertEquals(1, end.reached.getCount());
    }
}
