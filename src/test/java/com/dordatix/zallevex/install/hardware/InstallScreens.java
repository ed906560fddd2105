package com.dordatix.zallevex.install.hardware;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dordatix.InstallRun;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.android.conductor.ConductorManager;
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfigurationContract;
import com.dordatix.installer.android.block.wifi.WifiBlockView;
import com.dordatix.installer.android.block.wifi.WifiSelectionListener;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordBlockView;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordListener;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;
import com.dordatix.installer.block.pelberio.PelbeRioStep;
import com.dordatix.installer.block.pelberio.error.PelbeRioError;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract;
import com.dordatix.zallevex.install.hardware.error.ShowError;
import com.dordatix.zallevex.install.hardware.error.ShowErrorContract;

import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The install screens for the workflow tests, standing in for the user: each records what the
 * workflow shows and answers as the user would (the network and password the test queued, keep or
 * reset the stored network, dismiss an error).
 */
final class InstallScreens {

    static final List<String> shown = new CopyOnWriteArrayList<>();
    static final List<String> steps = new CopyOnWriteArrayList<>();
    static final List<PelbeRioError> installErrors = new CopyOnWriteArrayList<>();
    static final List<CharSequence> errorMessages = new CopyOnWriteArrayList<>();
    static final List<String> networkLists = new CopyOnWriteArrayList<>();
    /** The networks the user picks, in turn; the passwords the user types, in turn. */
    static final Deque<String> networksToPick = new ConcurrentLinkedDeque<>();
    static final Deque<String> passwordsToType = new ConcurrentLinkedDeque<>();
    static volatile boolean keepStoredNetwork;

    private InstallScreens() {
    }

    static void reset() {
        shown.clear();
        steps.clear();
        installErrors.clear();
        errorMessages.clear();
        networkLists.clear();
        networksToPick.clear();
        passwordsToType.clear();
        keepStoredNetwork = false;
    }

    /** A view manager that shows the screens at once, on the thread the workflow runs on. */
    static BlockViewManager viewManager() {
        BlockViewManager manager = new InstallRun.DirectViewManager() {
            public void setBlockView(BlockView blockView) {
                shown.add(blockView.getClass().getSimpleName());
            }
        };
        manager.registerView(PelbeRioBlockView.class, Progress.class);
        manager.registerView(GetInstallStatusContract.View.class, InstallStatus.class);
        manager.registerView(WifiBlockView.class, WifiList.class);
        manager.registerView(AskWifiPasswordBlockView.class, WifiPassword.class);
        manager.registerView(AskKeepExistingNetworkConfigurationContract.View.class, KeepNetwork.class);
        manager.registerView(ShowErrorContract.View.class, ErrorScreen.class);
        return manager;
    }

    /** Waits for the latch while the main looper runs what the blocks post to it. */
    static boolean await(CountDownLatch latch, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (latch.await(10, TimeUnit.MILLISECONDS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until the app's own install screen (the view manager of HardwareInstallActivity or
     * ConfigureWifiActivity) shows a controller of this type with its view, and returns it.
     */
    static <T> T screen(ConductorManager manager, Class<T> type) throws InterruptedException {
        return screen(manager, type, null);
    }

    /** As screen(manager, type), for a screen other than the one shown before. */
    static <T> T screen(ConductorManager manager, Class<T> type, Object before) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            BlockController controller = manager.getController();
            if (type.isInstance(controller) && controller != before && controller.getView() != null) {
                return type.cast(controller);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + type.getSimpleName() + ", shown: " + manager.getController());
    }

    /** Taps a button of the screen (a loading button through the button it holds). */
    static void tap(BlockController screen, int id) {
        android.view.View button = screen.getView().findViewById(id);
        if (button instanceof com.dordatix.android.netatui.ui.button.LoadingButton) {
            button = ((com.dordatix.android.netatui.ui.button.LoadingButton) button).button;
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last block of a test workflow: counts down when the workflow reaches it. */
    static class End extends InstallRun.End {
    }

    /** The install progress screen: an error shown on it is dismissed. */
    public static class Progress implements PelbeRioBlockView {
        private boolean showsError;

        public boolean isVisible() {
            return true;
        }

        public void showError(PelbeRioError error) {
            showsError = true;
            installErrors.add(error);
        }

        public void setProgress(int value) {
        }

        public void showStep(PelbeRioStep step) {
            steps.add(step.getStepName());
        }

        public void showFinished() {
        }

        public void registerInstallListener(PelbeRioListener listener) {
            if (showsError) {
                listener.onDismissed();
            }
        }
    }

    public static class InstallStatus implements GetInstallStatusContract.View {
        public boolean isVisible() {
            return true;
        }

        public void showLoading() {
        }
    }

    /** The Wi-Fi list: picks the next queued network once the list is shown. */
    public static class WifiList implements WifiBlockView {
        private WifiSelectionListener listener;

        public boolean isVisible() {
            return true;
        }

        public void setWifiListener(WifiSelectionListener listener) {
            this.listener = listener;
        }

        public void showWifiList(List<Wifi> wifis) {
            if (wifis == null || listener == null) {
                return;
            }
            StringBuilder names = new StringBuilder();
            for (Wifi wifi : wifis) {
                names.append(names.length() == 0 ? "" : ",").append(wifi.getSsid());
            }
            networkLists.add(names.toString());
            String wanted = networksToPick.poll();
            for (Wifi wifi : wifis) {
                if (wifi.getSsid().equals(wanted)) {
                    listener.onWifiSelected(wifi);
                    return;
                }
            }
        }

        public void setProgressVisible(boolean visible) {
        }

        public void hideLoading() {
        }
    }

    /** The password screen: types the next queued password. */
    public static class WifiPassword implements AskWifiPasswordBlockView {
        public boolean isVisible() {
            return true;
        }

        public void setPasswordListener(AskWifiPasswordListener listener) {
            String password = passwordsToType.poll();
            if (password != null) {
                listener.onPasswordEntered(password);
            }
        }

        public void fillPassword(String password) {
        }
    }

    /** The question whether the station keeps the network it has. */
    public static class KeepNetwork implements AskKeepExistingNetworkConfigurationContract.View {
        public boolean isVisible() {
            return true;
        }

        public void setInteractor(AskKeepExistingNetworkConfigurationContract.Interactor interactor) {
            interactor.setKeepExisting(keepStoredNetwork);
        }

        public void showNetworkName(String name) {
            networkLists.add("stored:" + name);
        }
    }

    /** The error screen: the user reads the message and taps retry. */
    public static class ErrorScreen implements ShowErrorContract.View {
        private ShowError block;

        public boolean isVisible() {
            return true;
        }

        public void setErrorBlock(ShowError errorBlock) {
            block = errorBlock;
        }

        public void showMessage(CharSequence message) {
            errorMessages.add(message.toString());
            block.done();
        }

        public void launchIntent(Intent intent) {
        }
    }
}
