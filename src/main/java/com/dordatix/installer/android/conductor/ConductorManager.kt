/*
 * Implements BlockViewManager on top of a Conductor router attached to the given container,
 * showing each block view as the router's single root controller and driving the activity's
 * toolbar. Toolbar changes and root swaps are posted through Dispatch.main rather than applied
 * inline. setBlockView re-roots the router only when a different controller arrives, and it clears
 * the toolbar menu on every call. The toolbar's navigation button calls goBack, which hands back
 * handling to the controller at the top of the router's backstack.
 */
package com.dordatix.installer.android.conductor

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.ActivityHostedRouter
import com.bluelinelabs.conductor.Backstack
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.internal.LifecycleHandler
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.logger.Logger
import installer.menu.ConductorMenuListener
import java.util.Locale

/**
 * navigationIcon is the icon restored when navigation is enabled; a null value leaves the toolbar
 * with no navigation button either way.
 */
open class ConductorManager(
    activity: AppCompatActivity,
    container: ViewGroup,
    val toolbar: Toolbar,
    val navigationIcon: Drawable?) : BlockViewManager() {
    /**
     * The block view currently set as root; setBlockView compares incoming views against it to
     * skip re-rooting the same controller.
     */
    var controller: BlockController? = null
    /**
     * Always false here, so the debug title branch in setBlockView never runs unless this value
     * changes.
     */
    val debugTrace: Boolean = false
    val isLtr: Boolean
    val router: ActivityHostedRouter
    /**
     * Assigned to each new controller as its toolbarHolder. It is a separate instance from the
     * ConductorMenuListener set as the toolbar's menu click listener.
     */
    val routerListener: ConductorMenuListener

    init {
        toolbar.setNavigationOnClickListener {
            goBack()
        }

        toolbar.setOnMenuItemClickListener(ConductorMenuListener(this))

        isLtr = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR)

        // Attach a router to the container, through the lifecycle handler of the activity
        // LifecycleHandler.install finds or adds the activity's handler fragment, and getRouter
        // keeps one router per container, so a second manager on the same container reuses it.
        val handler = LifecycleHandler.install(activity)
        val router = handler.getRouter(container, null) as ActivityHostedRouter
        // rebindIfNeeded lets a router that already holds a backstack show its controllers again
        // in this container.
        router.rebindIfNeeded()
        this.router = router
        routerListener = ConductorMenuListener(this)
    }

    final override fun runOnMainThread(runnable: Runnable) {
        Dispatch.main.post(runnable)
    }

    /**
     * The animation argument is not consulted; every call only posts making the toolbar visible.
     */
    final override fun updateToolbar(animation: BlockViewManager.Animation) {
        Dispatch.main.post {
            toolbar.visibility = View.VISIBLE
        }
    }

    final override fun setTitle(title: String?) {
        Dispatch.main.post {
            toolbar.title = title
        }
    }

    final override fun setNavigationEnabled(enabled: Boolean) {
        Dispatch.main.post {
            toolbar.navigationIcon = if (enabled) navigationIcon else null
        }
    }

    final override fun setBlockView(blockView: BlockView) {
        // Every block view passed here must be a BlockController, otherwise this cast throws
        // ClassCastException.
        val controller = blockView as BlockController

        if (debugTrace) {
            var log = "Controller = " + blockView.javaClass.kotlin.simpleName
            // Picks the first stack frame whose file name starts with none of the listed prefixes
            // and keeps the text before the first dot; for example, "WifiBlock.kt" becomes
            // "WifiBlock", and "Unknown" is used when no frame matches.
            val stack = Thread.currentThread().stackTrace
                .map { it.fileName }
                .firstOrNull {
                    !it.startsWith("VMStack", ignoreCase = true) &&
                        !it.startsWith("Thread", ignoreCase = true) &&
                        !it.startsWith("Conductor", ignoreCase = true) &&
                        !it.startsWith("Interactor", ignoreCase = true) &&
                        !it.startsWith("BaseIf", ignoreCase = true) &&
                        !it.startsWith("BaseSwitch", ignoreCase = true)
                }
                ?.split(".")?.firstOrNull() ?: "Unknown"
            log += "\nBlock = $stack"
            Dispatch.main.post {
                setTitle(log)
            }
        }

        // A new controller gets its toolbarHolder before the root transaction is posted. Passing
        // the same controller again only refreshes the toolbar, so its view is not rebuilt.
        if (this.controller != controller) {
            this.controller = controller
            controller.toolbarHolder = routerListener
            Dispatch.main.post {
                router.setRoot(RouterTransaction.with(controller))
            }
        } else {
            updateToolbar(BlockViewManager.Animation.NORMAL)
        }

        // Posted after the root swap, so the menu is cleared once the new root is in place.
        Dispatch.main.post {
            toolbar.menu.clear()
        }
    }

    final override fun <T : BlockView> getBlockViewIfAlreadyExisting(askedBlockView: Class<T>): T? {
        // isInstance returns false for null, so the method returns null before any block view has
        // been set.
        return if (askedBlockView.isInstance(controller)) {
            this.controller as T
        } else {
            null
        }
    }

    fun getCurrentBlockView(): BlockView {
        // The backstack lists the transactions from the root to the top; the top one is shown.
        val backstack = router.backstack
        // Throws on an empty backstack; goBack checks backstackSize before calling this.
        return backstack[backstack.size - 1].controller as BlockView
    }

    fun goBack() {
        if (router.backstackSize > 0) {
            // BlockView.isVisible is where each block view handles back.
            getCurrentBlockView().isVisible
        } else {
            Logger.error("error getCurrentBlockView, No block to go back to")
        }
    }

    /**
     * The installer toolbar shows no menu items (each block change clears them), so a click has
     * nothing to run.
     */
    fun handleMenuClick() {
        Logger.debug("Installer toolbar menu item clicked")
    }
}
