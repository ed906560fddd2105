package com.dordatix;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;
import com.dordatix.installer.block.pelberio.PelbeRioStep;
import com.dordatix.installer.block.pelberio.error.PelbeRioError;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.context.BaseContext;

import java.util.concurrent.CountDownLatch;

/**
 * Test fixture for the workflow runs of the install blocks (installer, netcom install steps, the
 * station install): a view manager that makes the registered screens at once, on the thread the
 * workflow runs on, a workflow context that shows its screens through it, and a last block that
 * counts down when the workflow reaches it.
 */
public final class InstallRun {

    private InstallRun() {
    }

    /** Shows nothing itself: the registered view classes stand for the screens. */
    public static class DirectViewManager extends BlockViewManager {
        public void updateToolbar(Animation animation) {
        }

        public void setBlockView(BlockView blockView) {
        }

        public void setNavigationEnabled(boolean enabled) {
        }

        public void setTitle(String title) {
        }

        public void runOnMainThread(Runnable r) {
            r.run();
        }
    }

    /** The install progress screen, showing nothing. */
    public static class Progress implements PelbeRioBlockView {
        public boolean isVisible() {
            return true;
        }

        public void showError(PelbeRioError error) {
        }

        public void setProgress(int value) {
        }

        public void showStep(PelbeRioStep step) {
        }

        public void showFinished() {
        }

        public void registerInstallListener(PelbeRioListener listener) {
        }
    }

    /** A workflow context whose blocks show their screens through this manager. */
    public static BaseContext context(BlockViewManager manager) {
        BaseContext context = new BaseContext();
        context.parameters.setValue(BlockViewManager.PARAMETER, manager);
        return context;
    }

    /** The last block of a test workflow: counts down when the workflow reaches it. */
    public static class End extends Block {
        public final CountDownLatch reached = new CountDownLatch(1);

        public void execute() {
            reached.countDown();
            done();
        }
    }
}
