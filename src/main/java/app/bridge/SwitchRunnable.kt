/*
 * Dispatches on an integer kind to one of many small actions, each of which casts the stored
 * target and argument to the types its branch expects and then calls into that object. Because the
 * class is a Runnable, nothing happens at construction; the action runs only when run() is called,
 * using the target and argument fixed earlier. The branches cover error display on screens,
 * listener registration on notifiers, graph cursor rendering, router pushes and toolbar state, a
 * credential check request and installer progress text. A kind paired with a target or argument of
 * the wrong type fails with a ClassCastException only when run() is called.
 */
package app.bridge

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Pair
import android.util.TypedValue
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.dordatix.api.error.RequestError
import com.dordatix.api.parameters.Parameters
import com.dordatix.api.response.VoidMapper
import com.dordatix.api.GenericListener
import com.dordatix.api.response.GenericResponse
import com.dordatix.mapper.Mapper
import com.dordatix.base.kit.intent.sign.SignContract
import com.dordatix.base.kit.intent.signv2.SignInteractorV2Impl
import com.dordatix.base.kit.keysharing.CheckCredentialsCallback
import com.dordatix.base.kit.keysharing.KeychainConfigurationInteractor
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleInteractorImpl
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.module.ModuleType
import com.dordatix.base.model.user.User
import com.dordatix.base.peltavan.notifier.UserListener
import com.dordatix.graph.actionbar.GraphActionBarView
import com.dordatix.graph.actionbar.GraphCursorItemView
import com.dordatix.graph.models.GraphCursor
import com.dordatix.graph.opengl.renderer.OpenGLGraphRenderer
import com.dordatix.graph.utils.StyleUtils
import com.dordatix.zallevex.R
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioController
import com.dordatix.installer.android.block.activation.ActivationType
import com.dordatix.installer.android.block.activation.defaultview.DefaultExplainActivationController
import com.dordatix.installer.android.conductor.BlockController
import com.dordatix.installer.android.conductor.ConductorManager
import com.dordatix.installer.android.conductor.ConfigurableChangeHandler
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.installer.block.pelberio.PelbeRioStep
import com.dordatix.installer.block.pelberio.error.PelbeRioError
import com.dordatix.installer.netcom.android.NetcomInstallStep
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.installer.request.android.block.device.configure.ConfigureProduct
import com.dordatix.installer.request.android.block.device.configure.ConfigureProductContract
import com.dordatix.installer.request.android.block.home.createroom.CreateRoom
import com.dordatix.installer.request.android.block.home.createroom.CreateRoomContract
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.installer.request.android.block.home.selectroom.SelectModuleRoom
import com.dordatix.installer.request.android.block.home.selectroom.SelectModuleRoomContract
import com.dordatix.installer.request.android.parameters.RequestParameters
import com.dordatix.installer.workflows.api.wac.WacHardwareInstallInteractorImpl
import com.dordatix.logger.Logger
import com.dordatix.peltavan.notifiers.KeyedNotifierBase
import com.dordatix.peltavan.notifiers.NotifierBase
import com.dordatix.peltavan.notifiers.WeakListenerCollection
import com.dordatix.peltavan.notifiers.listeners.NotifierListener

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [argument].
 */
class SwitchRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any?,
) : Runnable {
    /**
     * Selects the branch by kind. Any kind not listed from 0 to 26, including negative values,
     * falls to the final else branch, which treats the target as an installer controller and the
     * argument as a step.
     */
    override fun run() {
        when (kind) {
            // Calls the activity's non-public addObserverForBackInvoker by name, passing the
            // dispatcher held in argument.
            0 -> { callPrivate(ComponentActivity::class.java, target as ComponentActivity, "addObserverForBackInvoker", argument as OnBackPressedDispatcher) }
            1 -> {
                // The room's errorManager must be non-null here, since the !! throws otherwise;
                // the formatted errors go to the view's showError.
                val room = target as SelectModuleRoom
                (room.view as SelectModuleRoomContract.View).showError(room.errorManager!!.formatErrors(argument as Error))
            }
            // Creates the list for the remove_module_event key on first use, so repeated runs
            // append further sub-handlers to one shared list rather than replacing it; duplicates
            // are not filtered.
            2 -> { (target as EmbeddedJsonPushHandler).subHandlers.computeIfAbsent("remove_module_event") { mutableListOf() }.add(argument as EmbeddedJsonPushHandler.SubHandler) }
            // Passing false as the reschedule flag tells the scheduler not to retry this job.
            3 -> { (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false) }
            // Invokes the lambda body of UserMetadata by its name, passing the list of strings as
            // its only argument.
            4 -> { callPrivate(UserMetadata::class.java, target as UserMetadata, "lambda\$updateRolloutsState\$1", argument as List<String>) }
            5 -> { (target as DeviceCacheManager).setContext(argument as Context) }
            6 -> { (target as AppStartTrace).logExperimentTrace(argument as TraceMetric.Builder) }
            7 -> {
                // Nothing happens if the interactor has no activity. Both the MAC address and the
                // current home id must be in the block parameters; a missing one throws
                // IllegalArgumentException before any screen changes, and a non-String value
                // throws ClassCastException.
                val interactor = target as WacHardwareInstallInteractorImpl
                val activity = interactor.activity
                if (activity != null) {
                    val blockParameters = interactor.baseContext.parameters
                    val macAddress = (blockParameters.values[SharedParameters.deviceMacAddress]
                        ?: throw IllegalArgumentException("DeviceMacAddress required for software installation")) as String
                    val homeId = (interactor.baseContext.parameters.values[RequestParameters.CURRENT_HOME_ID]
                        ?: throw IllegalArgumentException("DeviceCurrentHomeId required for software installation")) as String
                    // The MAC address becomes the module id, the current home id its home, and the
                    // type comes from argument.
                    val module = Module.builder().setId(macAddress).setHomeId(homeId).setType(argument as ModuleType).build()
                    // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition animation when the
                    // configuration screen opens.
                    val intent = interactor.kitIntentHelper.createConfigurationIntent(module).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // The current activity is finished before the new one is started from it;
                    // finish only marks it for closing, so startActivity still works on it.
                    activity.finish()
                    activity.startActivity(intent)
                }
            }
            8 -> {
                val transition = target as ViewTransition
                val views = argument as Array<View>
                // A tag id of -1 means no tag, so no view is touched for it. A set tag stores
                // System.nanoTime() at run time, and a cleared tag is set to null.
                // The transition keeps both tag ids private, so they are read by name.
                val setsTag = transition.readPrivate("mSetsTag") as Int
                val clearsTag = transition.readPrivate("mClearsTag") as Int
                // Every view gets the same tag id, but nanoTime is read once per view, so the
                // stored timestamps can differ slightly across views.
                if (setsTag != -1) { views.forEach { it.setTag(setsTag, System.nanoTime()) } }
                if (clearsTag != -1) { views.indices.forEach { views[it].setTag(clearsTag, null) } }
            }
            9 -> {
                // Branches on the enum's position: ordinal 0 shows the Bluetooth instruction and
                // ordinal 1 the location instruction. Any other ordinal throws
                // NoWhenBranchMatchedException, so a new enum entry needs its own branch here.
                when ((target as ActivationType).ordinal) {
                    0 -> {
                        val controller = argument as DefaultExplainActivationController
                        // Without an activity or an instruction view, nothing is shown.
                        val ctx = controller.activity
                        if (ctx != null) {
                            (controller.readPrivate("instructionView") as InstallerInstructionView?)?.let { view ->
                                view.showInstruction(
                                    AppCompatResources.getDrawable(ctx, R.drawable.nui_illu_full_large_enable_bluetooth),
                                    ctx.getString(R.string.LIA__ACTIVATE_BLUETOOTH),
                                    ctx.getString(R.string.LIA__ACTIVATE_BLUETOOTH_BLE_PRODUCT, ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString()),
                                    ctx.getString(R.string.LIA__OK)
                                )
                            }
                        }
                    }
                    1 -> {
                        val controller = argument as DefaultExplainActivationController
                        val ctx = controller.activity
                        // Same guard as the Bluetooth branch: no activity means nothing is shown,
                        // and a null instruction view skips the call.
                        if (ctx != null) {
                            (controller.readPrivate("instructionView") as InstallerInstructionView?)?.let { view ->
                                view.showInstruction(
                                    AppCompatResources.getDrawable(ctx, R.drawable.nui_illu_full_large_enable_location),
                                    ctx.getString(R.string.LIA__COM_ENABLE_LOCATION),
                                    ctx.getString(R.string.LIA__COM_ENABLE_LOCATION_DETAILS),
                                    ctx.getString(R.string.LWI__ENABLE)
                                )
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Delivers the loaded typeface straight to the callback on whichever thread runs this.
            10 -> { (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface) }
            11 -> {
                // Removes one listener from the collection of every key in the keyed notifier, so
                // it stops receiving updates for all keys at once.
                val notifier = target as KeyedNotifierBase<*, *, *, *>
                val listenerMap = notifier.listenerMap
                // Keys are walked lazily as a sequence and each collection is looked up again by
                // its key; a key whose collection is null is skipped.
                listenerMap.listeners.keys.asSequence()
                    .map { listenerMap.listeners[it] as WeakListenerCollection<NotifierListener>? }
                    .forEach { it?.removeListener(argument as NotifierListener) }
            }
            12 -> {
                // Registers the listener, then, only if the notifier already holds a model, pushes
                // that model to it at once so a new listener does not wait for the next change.
                val notifier = target as NotifierBase<Any?, NotifierListener>
                val listener = argument as NotifierListener
                notifier.listeners.addListener(listener)
                val model = notifier.model
                if (model != null) {
                    notifier.notifyListener(listener, model)
                    // An exception from onUpdate is logged and swallowed, so a failing listener
                    // keeps its registration and the caller is not interrupted.
                    try { listener.onUpdate() } catch (e: Exception) { Logger.error(e) }
                }
            }
            // Unregisters the user listener without touching the notifier's model.
            13 -> { (target as NotifierBase<*, UserListener>).listeners.removeListener(argument as UserListener) }
            14 -> {
                val graphActionBarView = target as GraphActionBarView
                val cursorValueContainerChildCount = graphActionBarView.cursorValueContainer.getChildCount()
                val graphCursor = argument as GraphCursor
                val cursorValues = graphCursor.values

                // Makes the container hold exactly one child per cursor value: with 5 values and 3
                // children, 2 empty item views are appended; with 2 values and 3 children, the one
                // view from index 2 onward is removed.
                if (cursorValues.size > cursorValueContainerChildCount) {
                    val emptyViewsToAdd = cursorValues.size - cursorValueContainerChildCount
                    for (i in 0 until emptyViewsToAdd) {
                        graphActionBarView.cursorValueContainer.addView(GraphCursorItemView(graphActionBarView.getContext()))
                    }
                } else if (graphCursor.values.size < graphActionBarView.cursorValueContainer.getChildCount()) {
                    graphActionBarView.cursorValueContainer.removeViews(graphCursor.values.size, graphActionBarView.cursorValueContainer.getChildCount() - graphCursor.values.size)
                }

                for (i in 0 until cursorValues.size) {
                    // Each child up to the value count is cast to GraphCursorItemView, so the
                    // container must hold only such views.
                    val item = graphActionBarView.cursorValueContainer.getChildAt(i) as GraphCursorItemView

                    // A null entry or a null value gives empty text; otherwise value and unit are
                    // joined with no space, so a value of 21.5 with unit °C shows as 21.5°C.
                    val valueText = if (graphCursor.values[i] != null && graphCursor.values[i]!!.value != null) {
                        String.format("%s%s", graphCursor.values[i]!!.value, graphCursor.values[i]!!.unit)
                    } else {
                        ""
                    }
                    item.setValue(valueText)
                    item.setTitle(graphCursor.values[i]?.title)

                    // Entries marked as sum use the sum colour attribute; all others, including
                    // null entries, use the normal cursor colour attribute.
                    val colorTextMode: Int = if (graphCursor.values[i]?.sum == true) {
                        StyleUtils.resolveThemeValue(graphActionBarView.getContext(), R.attr.grpColorCursorValueSum)
                    } else {
                        StyleUtils.resolveThemeValue(graphActionBarView.getContext(), R.attr.grpColorCursorValue)
                    }

                    // A resolved theme value of 0 counts as unset, so the entry's own colour is
                    // used instead, or 0 when the entry or its colour is null.
                    val color = if (colorTextMode != 0) colorTextMode else graphCursor.values[i]?.color ?: 0
                    item.setTextColor(color)
                    item.setIcon(graphCursor.getIcon(i))

                    // Sizing depends on how many values are non-empty across the whole cursor, not
                    // on this item alone. With more than one, icons use the small size and text
                    // shrinks from grp_text_big by twice the longest value length, plus 10 if this
                    // item has an icon; a longest value of 4 characters with an icon gives a cut
                    // of 18 pixels. With one or none, icon and text use the big sizes.
                    val (allValuesAccessibleWidth, allValuesAccessibleWeight) =
                        if (cursorValues.filter { !it?.value.isNullOrEmpty() }.size > 1) {
                            val allValuesAccessibleIcon = graphActionBarView.getContext().getResources().getDimensionPixelSize(R.dimen.grp_action_bar_icon_size_small)
                            val visibleValues = cursorValues.map { it?.value?.length ?: 0 }
                            var longestValue = (visibleValues.maxOrNull() ?: 0) * 2
                            if (graphCursor.getIcon(i) != null) {
                                longestValue += 10
                            }
                            val allValuesAccessibleWeight = graphActionBarView.getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_big) - longestValue
                            allValuesAccessibleIcon to allValuesAccessibleWeight
                        } else {
                            val maxValueAccessibleIcon = graphActionBarView.getContext().getResources().getDimensionPixelSize(R.dimen.grp_action_bar_icon_size_big)
                            val maxValueAccessibleWeight = graphActionBarView.getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_big)
                            maxValueAccessibleIcon to maxValueAccessibleWeight
                        }

                    // Text size is given in raw pixels, matching the pixel dimensions it was
                    // derived from.
                    item.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, allValuesAccessibleWeight.toFloat())

                    // Width and height both take the same icon size, so the icon stays square.
                    item.iconView.getLayoutParams().width = allValuesAccessibleWidth
                    item.iconView.getLayoutParams().height = allValuesAccessibleWidth
                }

                // The date labels are updated after the per-item loop, even when the cursor has no
                // values.
                graphActionBarView.topDateText.setText(graphCursor.topDate)
                graphActionBarView.bottomDateText.setText(graphCursor.bottomDate)

            }
            15 -> {
                // If the interactor has no listener the error is dropped; otherwise loading is
                // stopped before the error dialog opens on the listener's activity.
                val interactor = target as RenameModuleInteractorImpl
                val normalView = interactor.listener
                if (normalView != null) {
                    normalView.setLoading(false)
                    val formattedErrors = interactor.errorManager.formatErrors(argument as Error)
                    ErrorDialogFragment.newInstance(formattedErrors).showDialog(normalView.activity.getSupportFragmentManager())
                }
            }
            16 -> {
                val renderer = target as OpenGLGraphRenderer
                // The range comes from the pair, converted from any Number to Long, and is
                // requested for the renderer's current measure type as read at run time.
                val type = renderer.currentMeasureType
                val pair = argument as Pair<Number, Number>
                renderer.requestMeasures(type, pair.first.toLong(), pair.second.toLong())
            }
            17 -> { target as ConductorManager }
            18 -> {
                val manager = target as ConductorManager
                // RIGHT_TO_LEFT is chosen when the BACK flag equals the right-to-left flag: a
                // forward push in a left-to-right layout, or a BACK push in a right-to-left one. A
                // BACK push in left-to-right, or a forward push in right-to-left, slides
                // LEFT_TO_RIGHT.
                val direction = if ((manager.animation == BlockViewManager.Animation.BACK) == !manager.isLtr) {
                    ConfigurableChangeHandler.Direction.RIGHT_TO_LEFT
                } else {
                    ConfigurableChangeHandler.Direction.LEFT_TO_RIGHT
                }
                val blockController = argument as BlockController
                val changeHandler = ConfigurableChangeHandler()
                changeHandler.direction = direction
                val routerTransaction = RouterTransaction.with(blockController).pushChangeHandler(changeHandler)
                manager.router.pushController(routerTransaction)
                // Requests NORMAL as the next animation once this push has used the current
                // setting.
                manager.setNextAnimation(BlockViewManager.Animation.NORMAL)
            }
            19 -> {
                val manager = target as ConductorManager
                manager.toolbar.menu.clear()
                argument as BlockView as BlockController
            }
            // Stores the animation that kind 18 reads to pick the slide direction of its push.
            20 -> { (target as ConductorManager).animation = argument as BlockViewManager.Animation }
            21 -> { (target as ConductorManager).toolbar.setTitle(argument as String) }
            22 -> {
                // The block view is read by name from the step and must implement the contract's
                // View; the request error is formatted and shown as a list.
                val configureProduct = target as ConfigureProduct
                (configureProduct.readPrivate("blockView") as ConfigureProductContract.View).showErrors(configureProduct.errorManager.formatErrors(argument as Error))
            }
            // Same as kind 22, but for the create-room step and its own view contract.
            23 -> {
                val createRoom = target as CreateRoom
                (createRoom.readPrivate("blockView") as CreateRoomContract.View).showErrors(createRoom.errorManager.formatErrors(argument as Error))
            }
            24 -> {
                // Loading is hidden first, so the spinner stops even when formatting yields no
                // errors; when several errors come back only the first is shown.
                val signInteractorV2Impl = target as SignInteractorV2Impl
                (signInteractorV2Impl.view as SignContract.View).showLoading(false)
                val formattedErrors = signInteractorV2Impl.errorManager.formatErrors(argument as RequestError)
                if (!formattedErrors.isEmpty()) {
                    (signInteractorV2Impl.view as SignContract.View).showError(formattedErrors[0] as FormattedError)
                }
            }
            25 -> {
                val accountApi = target as KeychainConfigurationInteractor
                // A missing user and a user without an email both throw IllegalStateException with
                // the same message, before any request is built.
                val user = accountApi.userNotifier.model as User? ?: throw IllegalStateException("Email was null when trying to configure Keychain")
                val email = user.email ?: throw IllegalStateException("Email was null when trying to configure Keychain")
                val password = argument as String
                val checkCredentialsCallback = CheckCredentialsCallback(accountApi, password, email)
                val parameters = Parameters()
                // Only the password is sent as a request parameter, under the key password; the
                // email goes to the callback instead.
                parameters.add(password, "password")
                // The endpoint is the account base URI with api and checkcredentials appended as
                // path segments, so a base path of /v becomes /v/api/checkcredentials.
                val uri = accountApi.accountApi.urlBuilder.uri.buildUpon().appendPath("api").appendPath("checkcredentials").build().toString()
                @Suppress("UNCHECKED_CAST")
                val listener = checkCredentialsCallback as GenericListener<GenericResponse<Void>>
                // The request uses the account API's headers and parameter mapper and maps the
                // response to Void; the outcome is delivered to the callback.
                accountApi.accountApi.executeRequest(uri, accountApi.accountApi.headers as Map<String, String>, accountApi.accountApi.parametersMapper, parameters, VoidMapper.INSTANCE as Mapper<Void>, listener)
            }
            26 -> {
                val view = (target as PelbeRioController).pelbeRioView
                // The same connected illustration is shown whether or not an error model is
                // present.
                view.image.setImageResource(R.drawable.nui_illu_activation_thermostat_connected)
                // A null error falls back to the generic try-again message; otherwise the error's
                // own message is shown.
                val errorModel = argument as PelbeRioError?
                if (errorModel == null) {
                    view.message.setText(R.string.__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE)
                } else {
                    view.message.setText(errorModel.message)
                }
                // Showing the retry button and hiding both spinner and progress puts the view into
                // its retry state.
                view.button.setText(R.string.__RETRY)
                view.button.setVisibility(View.VISIBLE)
                view.spinner.setVisibility(View.GONE)
                view.progress.setVisibility(View.GONE)
            }
            else -> {
                // Only NetcomInstallStep steps change the view; any other step leaves it
                // untouched. For those, the spinner is shown and the button hidden with INVISIBLE,
                // so it keeps its place in the layout.
                val pelbeRioController = target as PelbeRioController
                val pelbeRioStep = argument as PelbeRioStep
                if (pelbeRioStep is NetcomInstallStep) {
                    pelbeRioController.pelbeRioView.spinner.setVisibility(View.VISIBLE)
                    pelbeRioController.pelbeRioView.button.setVisibility(View.INVISIBLE)
                    pelbeRioController.pelbeRioView.progress.setVisibility(View.GONE)
                    // Maps the step index to a description: indexes 4 and 16 share one string, 8
                    // and 9 share another, and any unlisted index, such as 2, falls back to the
                    // generic joining text.
                    when (pelbeRioStep.stepIndex) {
                        1 -> pelbeRioController.pelbeRioView.setDescription(R.string.__HC_BT_PREPARINGSTATION_STC)
                        16 -> pelbeRioController.pelbeRioView.setDescription(R.string.__WIFI_STATUS_JOINING)
                        18 -> pelbeRioController.pelbeRioView.setDescription(R.string.__WIFI_SCANNING)
                        21 -> pelbeRioController.pelbeRioView.setDescription(R.string.__BT_STATUS_CLOSING)
                        9, 8 -> pelbeRioController.pelbeRioView.setDescription(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT)
                        4 -> pelbeRioController.pelbeRioView.setDescription(R.string.__WIFI_STATUS_JOINING)
                        else -> pelbeRioController.pelbeRioView.setDescription(R.string.__JOIN_JOINING_STATUS)
                    }
                }
            }
        }
    }
}
