/*
 * Suppresses Kotlin's invisible-member errors so this file can refer to library members that are
 * not public, then defines DispatchRunnable, whose run() casts target to the type its kind implies
 * and performs one step on it. Kinds do not share state with one another; each works only on its
 * target and on fields the target already holds, several of which are read, written or called by
 * member name through readPrivate, writePrivate and callPrivate. Kinds 0 to 28 have their own
 * branches, and every other value, including negatives, falls to the last branch, which expects an
 * AndroidComposeView. Some branches reschedule work on the target's own handler, so repeated runs
 * advance counters stored in the target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.compose.material.ripple.RippleHostView
import androidx.collection.MutableIntObjectMap
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import app.callbacks.MultiCallback
import app.mapper.attachment.AttachmentFieldMapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.internal.ViewUtils
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.android.netatui.ui.picker.StatePickerView
import com.dordatix.android.notification.NotificationBackgroundActionReceiver
import com.dordatix.android.wifi.WifiConnectorImplQ
import com.dordatix.android.wifi.WifiConnectorImplS
import com.dordatix.base.kit.keysharing.KeychainConfigurationInteractor
import com.dordatix.graph.view.AbstractGraphActivity
import com.dordatix.zallevex.R
import com.dordatix.zallevex.autologin.AutoLoginInteractorImpl
import com.dordatix.zallevex.install.hardware.connected.NetcomConnected
import com.dordatix.zallevex.install.hardware.connected.NetcomConnectedContract
import com.dordatix.zallevex.install.hardware.error.ShowError
import com.dordatix.zallevex.install.hardware.error.ShowErrorContract
import com.dordatix.zallevex.install.hardware.reset.ShowProductReboot
import com.dordatix.installer.android.block.activation.ActivationType
import com.dordatix.installer.android.block.activation.ShowSettingActivation
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationController
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationView
import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioController
import com.dordatix.installer.android.block.wifi.AskSelectWifi
import com.dordatix.installer.android.block.wifi.DefaultAskValidWifiView
import com.dordatix.installer.android.block.wifi.WifiBlockView
import com.dordatix.installer.android.listener.OnActivityListener
import com.dordatix.installer.workflows.api.wac.WacHardwareInstallInteractorImpl
import com.dordatix.logger.Logger
import com.dordatix.measures.home.response.MultiTypeAccessor
import kotlin.jvm.internal.Ref

// Runs one of several small tasks on the target, chosen by kind.
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * Each branch casts target first, so a target whose class does not match its kind fails at
     * that cast before the branch does anything else; branches never fall through to one another.
     */
    override fun run() {
        when (kind) {
            2 -> {
                // Only the ArrayList class is checked by this cast; the element type is not
                // checked at run time.
                val views = target as ArrayList<View>
                FragmentTransition.setViewVisibility(views, 4)
            }
            3 -> {
                (target as Fragment).startPostponedEnterTransition()
            }
            4 -> {
                val fragmentManager = target as FragmentManager
                for (onBackStackChangedListener in fragmentManager.readPrivate("mBackStackChangeListeners") as List<Any>) {
                    onBackStackChangedListener.javaClass
                }
            }
            5 -> {
                val lifecycleOwner = target as ProcessLifecycleOwner
                val processLifecycleOwner = ProcessLifecycleOwner.get()
                // Both counters are read from the owner's fields when this task runs, not when it
                // was posted, so the decision reflects every start and resume counted up to that
                // moment.
                val resumed = lifecycleOwner.readPrivate("resumedCounter") as Int
                val lifecycleRegistry = lifecycleOwner.lifecycle as androidx.lifecycle.LifecycleRegistry
                // ON_PAUSE is sent only when resumedCounter is 0. Setting pauseSent here lets ON_STOP follow in the
                // same run.
                if (resumed == 0) {
                    // Example: with resumedCounter 0, startedCounter 0 and pauseSent false, the
                    // run sets pauseSent, sends ON_PAUSE, sends ON_STOP and sets stopSent; with
                    // resumedCounter 1 and startedCounter 0, only ON_STOP can be sent, and only if
                    // pauseSent was already true.
                    lifecycleOwner.writePrivate("pauseSent", true)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP requires pauseSent, so it is sent only after an ON_PAUSE from this run or an
                // earlier one. When both counters are 0, the order is pause then stop.
                if (lifecycleOwner.readPrivate("startedCounter") == 0 && lifecycleOwner.readPrivate("pauseSent") == true) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    lifecycleOwner.writePrivate("stopSent", true)
                }
            }
            6 -> {
                (target as ShowProductReboot).rebootTimer.start()
            }
            7 -> {
                val workInitializer = target as WorkInitializer
                // The MultiCallback built with kind 6 around this initializer is handed to
                // runCriticalSection on the guard read from the initializer's guard field, so that
                // work runs through the guard rather than directly here.
                val multiCallback = MultiCallback(workInitializer, 6)
                (workInitializer.readPrivate("guard") as SynchronizationGuard).runCriticalSection(multiCallback)
            }
            8 -> {
                val editText = target as EditText
                // Focus is requested first. The keyboard task is posted so that it runs after this call
                // returns, not inline.
                editText.requestFocus()
                editText.post { ViewUtils.showKeyboard(editText) }
            }
            9 -> {
                val orchestrator = target as MaterialBackOrchestrator
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay()
            }
            10 -> {
                val installations = target as FirebaseInstallations
                // The member is looked up by the exact name string, so the string must match the
                // member's name as it exists in the class; the same holds for the other
                // callPrivate calls in this file.
                callPrivate(FirebaseInstallations::class.java, installations, "lambda\$getId\$1")
            }
            11 -> {
                val receiver = target as NotificationBackgroundActionReceiver
                receiver.stopSelf()
            }
            12 -> {
                val layoutManager = target as CarouselLayoutManager
                callPrivate(CarouselLayoutManager::class.java, layoutManager, "refreshKeylineState")
            }
            13 -> {
                val interactor = target as WacHardwareInstallInteractorImpl
                // A null activity means nothing is finished.
                interactor.activity?.finish()
            }
            14 -> {
                val pickerView = target as StatePickerView
                callPrivate(StatePickerView::class.java, pickerView, "rebuildItems")
            }
            15 -> {
                val showSettingActivation = target as ShowSettingActivation
                // A null listener list means nothing is registered, so the branch does nothing.
                val list = showSettingActivation.readPrivate("activityListeners") as MutableList<*>?
                if (list != null) {
                    // The removal runs under the list's own monitor, so it cannot interleave with
                    // other code that synchronizes on the same list; the listener to remove is
                    // read inside the lock.
                    synchronized(list) {
                        (list as MutableCollection<OnActivityListener?>).remove(showSettingActivation.readPrivate("activityListener") as OnActivityListener?)
                    }
                }
            }
            16 -> {
                val controller = target as DefaultShowSettingActivationController
                val activationType = controller.readPrivate("activationType") as ActivationType?
                if (activationType != null) {
                    // Ordinal 1 shows the location-access texts and ordinal 0 the Bluetooth texts;
                    // any other ordinal throws NoWhenBranchMatchedException, while a null type,
                    // activity or view skips the update without error.
                    when (activationType.ordinal) {
                        1 -> {
                            val context = controller.activity
                            if (context != null) {
                                val view = controller.readPrivate("view") as DefaultShowSettingActivationView?
                                if (view != null) {
                                    // The strings are resolved from the controller's activity on
                                    // each run, so they follow that activity's current resources.
                                    view.setErrorTexts(context.getString(R.string.LIA__GRANT_LOCATION_ACCESS_TITLE), context.getString(R.string.LIA__GRANT_LOCATION_ACCESS_MESSAGE), context.getString(R.string.LIA__GRANT_LOCATION_STEP_LOCATION_ON))
                                }
                            }
                        }
                        0 -> {
                            val context2 = controller.activity
                            if (context2 != null) {
                                val view2 = controller.readPrivate("view") as DefaultShowSettingActivationView?
                                if (view2 != null) {
                                    view2.setErrorTexts(context2.getString(R.string.LIA__ACTIVATE_BLUETOOTH_INSTALL_TITLE), context2.getString(R.string.LIA__BT_ACTIVATEBLUETOOTH_STC_2), context2.getString(R.string.LIA__COM_SET_BLUETOOTH))
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            17 -> {
                val connector = target as WifiConnectorImplQ
                Logger.log("On tick, checking connected %d/%d", connector.retryCount, 5)
                val matcher = connector.matcher
                // A null matcher counts as not connected, so it uses up a retry instead of
                // succeeding.
                if (matcher == null || !connector.isConnectedTo(matcher)) {
                    // The post-increment compares the old value, so counts 0 through 4 each repost
                    // panelTimeout after panelTimeoutMillis; the tick that reads 5 reports failure
                    // with code 3 and still leaves retryCount at 6.
                    if (connector.retryCount++ < 5) {
                        connector.handler.postDelayed(connector.panelTimeout, WifiConnectorImplQ.panelTimeoutMillis)
                    } else {
                        connector.notifyFailure(3)
                    }
                } else {
                    connector.notifySuccess()
                }
            }
            18 -> {
                val connector = target as WifiConnectorImplS
                Logger.log("On tick, verifying connection success %d/%d", connector.pendingRetries, 5)
                // Success needs both awaitingBroadcast and a WifiInfo found for the matcher's
                // SSID; a null matcher or a null lookup result falls through to the retry path.
                if (connector.awaitingBroadcast && connector.matcher?.let { connector.findWifiInfo(it.ssid) } != null) {
                    connector.notifySuccess()
                } else if (connector.pendingRetries++ < 5) {
                    // Re-register the network callback before the next tick.
                    if (connector.callbackRegistered) {
                        connector.callbackRegistered = false
                        connector.connectivityManager2.unregisterNetworkCallback(connector.networkCallback)
                    }
                    // After the unregister above, callbackRegistered is always false at this
                    // point, so every retry tick registers the callback again; the flag is set
                    // before the call.
                    if (!connector.callbackRegistered) {
                        connector.callbackRegistered = true
                        connector.connectivityManager2.registerNetworkCallback(connector.networkRequest, connector.networkCallback)
                    }
                    // Counting works as in kind 17: pendingRetries 0 through 4 schedule retryTask
                    // after retryDelayMillis, and the tick that reads 5 reports failure with code
                    // 3.
                    connector.handler.postDelayed(connector.retryTask, WifiConnectorImplS.retryDelayMillis)
                } else {
                    connector.notifyFailure(3)
                }
            }
            19 -> {
                val controller = target as AbstractPelbeRioController
                // The state ordinal selects the screen: 0 shows the current step, 1 and 2 update
                // progress with the download or reset texts, 3 shows the error, and 4 shows
                // success; any other ordinal throws NoWhenBranchMatchedException, and a null view
                // skips the update.
                when (controller.state.ordinal) {
                    0 -> {
                        val step = controller.step
                        if (step != null) {
                            val installView = controller.view
                            if (installView != null) {
                                installView.showStep(step)
                            }
                        }
                    }
                    1 -> {
                        val installView = controller.view
                        if (installView != null) {
                            installView.updateProgress(controller.progress)
                            installView.titleView.setText(R.string.LIA__FIRM_DOWNLOADING)
                            installView.messageView.setText(R.string.LIA__INSTALL_FIRMWARE_MESSAGE)
                        }
                    }
                    2 -> {
                        val installView = controller.view
                        if (installView != null) {
                            installView.updateProgress(controller.progress)
                            installView.titleView.setText(R.string.LIA__INSTALL_STEP_RESET)
                            installView.messageView.setText(R.string.LIA__INSTALL_WAITING_MESSAGE)
                        }
                    }
                    3 -> {
                        val error = controller.error
                        // State 3 changes nothing while error is null.
                        if (error != null) {
                            val installView = controller.view
                            if (installView != null) {
                                val step = controller.step
                                val stepView = installView.stepView
                                if (stepView != null) {
                                    stepView.setVisibility(View.GONE)
                                }
                                // The step view may be null and is hidden only if present; success
                                // is hidden before the error view is shown, so only one result
                                // panel stays visible.
                                installView.successView.setVisibility(View.GONE)
                                installView.errorView.setVisibility(View.VISIBLE)
                                // The description falls back to an empty string when there is no
                                // step or the step returns none, so the text built below always
                                // starts from a non-null value.
                                var errorDescription = if (step != null) step.getErrorDescription(installView.context, error) else null
                                if (errorDescription == null) {
                                    errorDescription = ""
                                }
                                val errorMessage = error.message
                                // A non-empty message is passed to joinStrings between "\n\n[" and
                                // "]", and the !! throws if joinStrings returns null; an empty
                                // message contributes "". Example: description "Timeout", message
                                // "E42" and step name "Reset" give the description, the
                                // joinStrings result for "E42" and the label "[Reset]", combined
                                // in that order.
                                val withMessage = MultiTypeAccessor.concat(errorDescription, if (errorMessage.length > 0) AttachmentFieldMapper.joinStrings("\n\n[", errorMessage, "]")!! else "")
                                var stepLabel = ""
                                if (step != null) {
                                    val stepName = step.stepName
                                    if (stepName.length > 0) {
                                        // An empty step name adds no label, so the text ends with
                                        // the message part.
                                        stepLabel = "[" + stepName + "]"
                                    }
                                }
                                installView.errorMessageView.setText(MultiTypeAccessor.concat(withMessage, stepLabel))
                            }
                        }
                    }
                    4 -> {
                        val installView = controller.view
                        if (installView != null) {
                            val stepView = installView.stepView
                            if (stepView != null) {
                                stepView.setVisibility(View.GONE)
                            }
                            installView.errorView.setVisibility(View.GONE)
                            // State 4 is the reverse of state 3: the step and error views are
                            // hidden and success is shown.
                            installView.successView.setVisibility(View.VISIBLE)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            20 -> {
                val selectWifi = target as AskSelectWifi
                // The block's view must be a WifiBlockView, or this cast throws.
                val wifiView = selectWifi.view as WifiBlockView
                wifiView.hideLoading()
                wifiView.showWifiList(selectWifi.wifiList)
                // Progress visibility is set last from selectWifi.loading, so it is applied after
                // hideLoading and after the list is shown.
                wifiView.setProgressVisible(selectWifi.loading)
            }
            21 -> {
                (target as DefaultAskValidWifiView).retryButton.setState(LoadingButton.State.IDLE)
            }
            22 -> {
                val rippleHostView = target as RippleHostView
                // Null is passed in the instance position and the host view as the only argument,
                // so the named member is called without a receiver.
                callPrivate(RippleHostView::class.java, null, "setRippleState\$lambda\$2", rippleHostView)
            }
            23 -> {
                val activity = target as AbstractGraphActivity
                activity.graphLayout.setVisibility(View.VISIBLE)
            }
            24 -> {
                val captureManager = target as AndroidContentCaptureManager
                // When content capture is disabled the branch does nothing, leaving
                // previousSemanticsNodes, previousSemanticsRoot and checkingForSemanticsChanges
                // unchanged.
                if (captureManager.isEnabled) {
                    val composeView = captureManager.view
                    // Layout runs before the semantics tree is read, so the calls and node maps
                    // below see the current layout.
                    composeView.measureAndLayout(true)
                    // Both structure-change calls compare the current root with the stored
                    // previousSemanticsRoot, which is replaced only at the end of this branch, so
                    // both calls see the same old root.
                    callPrivate(AndroidContentCaptureManager::class.java, captureManager, "sendSemanticsStructureChangeEvents", composeView.semanticsOwner.unmergedRootSemanticsNode, captureManager.readPrivate("previousSemanticsRoot"))
                    callPrivate(AndroidContentCaptureManager::class.java, captureManager, "sendContentCaptureStructureChangeEvents", composeView.semanticsOwner.unmergedRootSemanticsNode, captureManager.readPrivate("previousSemanticsRoot"))
                    val currentNodes = captureManager.currentSemanticsNodes
                    val keys = currentNodes.keys
                    val metadata = currentNodes.metadata
                    // lastGroup is the index of the last metadata group to scan; with fewer than
                    // two metadata entries it is negative and the scan is skipped. Example: a
                    // metadata array of size 3 gives lastGroup 1.
                    val lastGroup = metadata.size - 2
                    val previousNodes = captureManager.readPrivate("previousSemanticsNodes") as MutableIntObjectMap<SemanticsNodeCopy>
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Each metadata byte marks one slot; skip groups without occupied slots.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Before lastGroup the difference is negative, its inverse is
                                // non-negative and the shift yields 0, so 8 slots are scanned; at
                                // lastGroup the difference is 0, its inverse is -1, the shift
                                // yields 1, and only 7 slots are scanned before the loop ends.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot counts as occupied when its low metadata byte is
                                    // below 128; shifting slots right by 8 after each slot brings
                                    // the next slot's byte into place.
                                    if ((slots and 0xffL) < 128L) {
                                        // Keys and values share the index group times 8 plus slot;
                                        // group 2, slot 3 reads index 19.
                                        val semanticsId = keys[(group shl 3) + slot]
                                        val nodeCopy = previousNodes.get(semanticsId)
                                        // An occupied key must map to a node; a missing value
                                        // throws IllegalStateException through
                                        // throwIllegalStateExceptionForNullCheck.
                                        val bounds = currentNodes.get(semanticsId) as SemanticsNodeWithAdjustedBounds?
                                        val semanticsNode = bounds?.semanticsNode ?: throwIllegalStateExceptionForNullCheck("no value for specified key")
                                        val configuration = semanticsNode.unmergedConfig
                                        val nodeId = semanticsNode.id
                                        // A node with no stored copy is new since the last run, so
                                        // its first text is reported unconditionally; a node that
                                        // has a copy is reported only when its first text differs
                                        // from the copy's.
                                        if (nodeCopy == null) {
                                            for (entry in configuration) {
                                                if (entry.key == SemanticsProperties.Text) {
                                                    val texts = configuration.getOrNull(SemanticsProperties.Text)
                                                    val text = (texts?.firstOrNull()).toString()
                                                    // Text events are sent only on Android Q and later
                                                    // with an active session; otherwise the node is
                                                    // skipped silently, and a null autofill ID throws.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                        val session = captureManager.contentCaptureSession
                                                        if (session != null) {
                                                            val autofillId = session.newAutofillId(nodeId.toLong()) ?: throwIllegalStateExceptionForNullCheck("Invalid content capture ID")
                                                            session.notifyViewTextChanged(autofillId, text)
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            for (entry in configuration) {
                                                if (entry.key == SemanticsProperties.Text) {
                                                    val oldTexts = nodeCopy.unmergedConfig.getOrNull(SemanticsProperties.Text)
                                                    val oldText = oldTexts?.firstOrNull()
                                                    val newTexts = configuration.getOrNull(SemanticsProperties.Text)
                                                    val newText = newTexts?.firstOrNull()
                                                    // Only the first text entry is compared, and null on
                                                    // both sides counts as equal, so no event is sent.
                                                    if (oldText != newText) {
                                                        val text = newText.toString()
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                            val session = captureManager.contentCaptureSession
                                                            if (session != null) {
                                                                val autofillId = session.newAutofillId(nodeId.toLong()) ?: throwIllegalStateExceptionForNullCheck("Invalid content capture ID")
                                                                session.notifyViewTextChanged(autofillId, text)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            // The loop also stops after lastGroup when that group had no occupied
                            // slots, because the slotCount break above is reached only for groups
                            // with occupied slots.
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The snapshot is rebuilt from scratch: clearing first drops IDs that no
                    // longer exist, so a node that reappears later is treated as new.
                    previousNodes.clear()
                    val latestNodes = captureManager.currentSemanticsNodes
                    val latestKeys = latestNodes.keys
                    val latestValues = latestNodes.values
                    val latestMetadata = latestNodes.metadata
                    val latestLastGroup = latestMetadata.size - 2
                    if (latestLastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - latestLastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val semanticsId = latestKeys[index]
                                        val bounds = latestValues[index] as SemanticsNodeWithAdjustedBounds
                                        // Each copy is built from the current node and the current
                                        // node map, forming the baseline the next run compares
                                        // against.
                                        previousNodes.set(semanticsId, SemanticsNodeCopy(bounds.semanticsNode, captureManager.currentSemanticsNodes))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == latestLastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The root copy is stored after the node copies, and
                    // checkingForSemanticsChanges is cleared as the last step.
                    captureManager.writePrivate("previousSemanticsRoot", SemanticsNodeCopy(composeView.semanticsOwner.unmergedRootSemanticsNode, captureManager.currentSemanticsNodes))
                    captureManager.writePrivate("checkingForSemanticsChanges", false)
                }
            }
            25 -> {
                val interactor = target as AutoLoginInteractorImpl
                // loginReady is set before the task is queued, so the task sees true when it runs.
                interactor.loginReady = true
                val handler = interactor.handler
                val runnable = interactor.task
                // Removing pending posts of the task before posting again leaves at most one
                // queued instance, so repeated runs of this kind do not stack extra executions.
                handler.removeCallbacks(runnable)
                handler.post(runnable)
            }
            26 -> {
                val netcomConnected = target as NetcomConnected
                // The block keeps its view protected, so it is reached by name.
                (netcomConnected.readPrivate("blockView") as NetcomConnectedContract.View).showConnectedState()
            }
            27 -> {
                val showError = target as ShowError
                (showError.readPrivate("blockView") as ShowErrorContract.View).showMessage(showError.message)
            }
            28 -> {
                val interactor = target as KeychainConfigurationInteractor
                val keychainView = interactor.view
                // A null view skips the update.
                if (keychainView != null) {
                    keychainView.showConfigured()
                }
            }
            0 -> {
                // As with kind 22, the receiver is null and the dialog is passed as the only
                // argument.
                callPrivate(ComponentDialog::class.java, null, "onBackPressedDispatcher\$lambda\$1", target as ComponentDialog)
            }
            1 -> {
                val objectRef = target as Ref.ObjectRef<*>
                // element is read when the runnable runs, not when it is created, so the function
                // stored in the ref at that moment is the one invoked; a null element does
                // nothing.
                val seekCancel = objectRef.element as Function0<*>?
                if (seekCancel != null) {
                    seekCancel.invoke()
                }
            }
            else -> {
                // Every kind not matched above ends here, so any such kind must still carry an
                // AndroidComposeView target.
                val composeView = target as AndroidComposeView
                // hoverExitReceived is reset before the stored event is checked, so it stays false
                // even when the branch then throws.
                composeView.writePrivate("hoverExitReceived", false)
                // The stored event must be non-null, and any action other than ACTION_HOVER_EXIT
                // throws.
                val motionEvent = composeView.readPrivate("previousMotionEvent") as android.view.MotionEvent
                if (motionEvent.getActionMasked() == android.view.MotionEvent.ACTION_HOVER_EXIT) {
                    callPrivate(AndroidComposeView::class.java, composeView, "sendMotionEvent-8iAsVTc", motionEvent)
                } else {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
        }
    }
}
