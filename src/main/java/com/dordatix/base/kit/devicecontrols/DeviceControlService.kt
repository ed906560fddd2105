package com.dordatix.base.kit.devicecontrols

import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import android.service.controls.Control
import android.service.controls.actions.ControlAction
import android.service.controls.templates.ControlTemplate
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.base.kit.peltavan.parameters.ColdStartAction
import com.dordatix.base.kit.routing.CustomRoute
import com.dordatix.base.kit.routing.DashboardDetailsRoute
import com.dordatix.base.kit.routing.RoutingListener
import com.dordatix.base.kit.routing.RoutingManager
import com.dordatix.base.peltavan.actions.parameters.GetHomeConfigsAction
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction
import com.dordatix.base.peltavan.actions.parameters.state.SelectHomeAction
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher
import com.dordatix.base.peltavan.notifier.SelectedHomeListener
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier
import com.dordatix.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Flow
import java.util.function.Consumer
import javax.inject.Inject

/**
 * The device control service.
 * Publishes the controls provided by the kits through the [GlobalDeviceControlManager] to the control center.
 */
@AndroidEntryPoint
class DeviceControlService : Hilt_DeviceControlService() {
    /**
     * The [RoutingManager] to load the homes of the selected account
     */
    @Inject
    lateinit var routingManager: RoutingManager

    /**
     * The [GlobalDispatcher] used to dispatch the actions
     */
    @Inject
    lateinit var dispatcher: GlobalDispatcher

    /**
     * The [SelectedHomeNotifier] giving the selected home
     */
    @Inject
    lateinit var selectedHomeNotifier: SelectedHomeNotifier

    /**
     * Global device controls manager of type [GlobalDeviceControlManager].
     */
    @Inject
    lateinit var globalDeviceControlManager: GlobalDeviceControlManager

    /**
     * The [ControlFactory] to parse the ControlId and generate the Control objects.
     */
    @Inject
    lateinit var controlFactory: ControlFactory

    /**
     * Publishes the control.
     */
    lateinit var publisher: ControlPublisher

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The last home id handled by the home listener.
     */
    private var lastHomeId: String = ""

    /**
     * Requests the device controls data, loading the homes first when no home is selected yet.
     */
    fun ensureHomesLoaded() {
        // A null or an empty selected home id both count as "not loaded"; only a non-empty id
        // starts the provider subscriptions straight away, without routing.
        if (selectedHomeNotifier.selectedHome != null && selectedHomeNotifier.selectedHome?.isEmpty() != true) {
            Logger.info("Homes already loaded -> request devices controls data")
            publisher.startProviderSubscriptions()
            return
        }
        // Subscriptions start only from onRoutingComplete; on error, no route or cancellation the
        // providers are not subscribed.
        routingManager.routeInBackground(dispatcher, object : RoutingListener() {
            override fun onError(error: Error) {
            }

            override fun onUnauthorized() {
            }

            override fun onRoutingComplete() {
                Logger.info("Homes just loaded -> request devices controls data")
                publisher.startProviderSubscriptions()
            }

            override fun onRoutesReady(routes: ArrayList<*>) {
            }

            override fun onLoginRequired() {
            }

            override fun onConsentAccepted() {
            }
        })
    }

    /**
     * Factory method for the [ControlPublisher].
     */
    override fun createPublisherFor(controlIds: List<String>): Flow.Publisher<Control> {
        Logger.info("createPublisherFor %s", controlIds)
        // Cleared on every request with a home selected, so controls stored for an earlier request are not republished.
        if (!selectedHomeNotifier.selectedHome.isNullOrEmpty()) {
            publisher.controls.clear()
        }
        ensureHomesLoaded()
        // With no home selected, each stored control is rebuilt as disabled with no template;
        // tapping it opens the dashboard details of the device taken from its id.
        if (selectedHomeNotifier.selectedHome.isNullOrEmpty()) {
            // Rebuild each control without template, opening its dashboard details.
            for ((key, value) in publisher.controls) {
                val controlId = value.controlId
                val controlName = value.title.toString()
                val subtitle = value.subtitle
                val structure = value.structure
                val deviceType = value.deviceType
                val parsedId = controlFactory.parseControlId(controlId)
                val route: CustomRoute = DashboardDetailsRoute(parsedId.homeId, parsedId.deviceId, parsedId.deviceId)
                val context = controlFactory.context
                // FLAG_CANCEL_CURRENT replaces any earlier intent with the same request code, so
                // the new route's intent is used; Android 12 and later require an explicit
                // mutability flag.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    route.hashCode() + 7678,
                    route.createIntent(context),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                publisher.controls[key] = Control.StatefulBuilder(controlId, pendingIntent)
                    .setTitle(controlName)
                    .setSubtitle(subtitle)
                    .setStructure(structure)
                    .setZone(subtitle)
                    .setDeviceType(deviceType)
                    .setControlTemplate(ControlTemplate.getNoTemplateObject())
                    .setStatus(Control.STATUS_DISABLED)
                    .build()
            }
        }
        // Only the first requested id's home is compared with the selected one; the other
        // requested controls are treated as belonging to that home.
        if (controlIds.isNotEmpty()) {
            val firstControl = controlFactory.parseControlId(controlIds[0])
            if (firstControl.homeId != selectedHomeNotifier.selectedHome) {
                Logger.info("Current Home id does not match the control one --> Select new home.")
                dispatcher.newPromiseBuilder().dispatchObject(SelectHomeAction(firstControl.homeId))
            }
        }
        // Set before publishing so that publishControls sends only these ids.
        publisher.controlIds = controlIds
        publisher.publishControls()
        return publisher
    }

    /**
     * Factory method for the [ControlPublisher].
     * Creates a publisher for all available controls.
     */
    override fun createPublisherForAllAvailable(): Flow.Publisher<Control> {
        Logger.info("createPublisherForAllAvailable()")
        ensureHomesLoaded()
        // An empty id list means every stored control is sent, followed by completion.
        publisher.controlIds = ArrayList()
        publisher.publishControls()
        return publisher
    }

    override fun onCreate() {
        super.onCreate()
        // Create the publisher.
        publisher = ControlPublisher()
    }

    /**
     * Performs an action on a control.
     *
     * @param controlId JSON string of the control id object.
     * @param action    The action performed on the control.
     * @param consumer  The consumer notified with the response of the action.
     */
    override fun performControlAction(controlId: String, action: ControlAction, consumer: Consumer<Int>) {
        Logger.info("performControlAction on %s", controlId)
        val controlsManager = globalDeviceControlManager
        val dispatcher = dispatcher
        val controlIdObject = controlFactory.parseControlId(controlId)
        // The first provider with a non-null homeAction handles the action. OK is reported before
        // the dispatch, so the response does not depend on its outcome; if no provider has a home
        // action, the consumer is never called.
        for (provider in controlsManager.providers) {
            val optHomeAction = provider.homeAction
            if (optHomeAction != null) {
                // Notify the system about the outcome of the action.
                consumer.accept(ControlAction.RESPONSE_OK)

                // Dispatch the provider's home action.
                dispatcher.dispatchAction(ColdStartAction(optHomeAction))
                break
            }
        }
    }

    /**
     * Publisher that uses the [GlobalDeviceControlManager].
     */
    inner class ControlPublisher : Flow.Publisher<Control> {
        /**
         * Stores the already generated controls.
         */
        val controls: MutableMap<String, Control> = LinkedHashMap()

        /**
         * Indicates the specific Control Ids to send. If this array is empty, then all controls will be sent.
         */
        var controlIds: List<String> = ArrayList()

        /**
         * Subscriber.
         */
        var subscriber: Flow.Subscriber<in Control>? = null

        @JvmField
        val homeListener: SelectedHomeListener = object : SelectedHomeListener {
            override fun onUpdate() {
                val selectedHomeId = selectedHomeNotifier.selectedHome
                // Only a change of selected home triggers a fetch. Because lastHomeId starts
                // empty, an empty selected id is never fetched.
                if (selectedHomeId != null && selectedHomeId != lastHomeId) {
                    lastHomeId = selectedHomeId
                    val dispatcher = dispatcher
                    val promiseBuilder = dispatcher.newPromiseBuilder()
                    // Controls are republished once both the status and the config actions
                    // complete; errors are dropped, so a failure publishes nothing.
                    promiseBuilder.withCompletion { publishControls() }
                    promiseBuilder.withErrorHandler { _, _, _ -> true }
                    promiseBuilder.dispatchCollection(
                        listOf<BaseHomeAction>(
                            GetHomeStatusAction(selectedHomeId),
                            GetHomeConfigsAction(selectedHomeId)))
                    val event = Event("DEVICECONTROL_ACTION", 1)
                    event.bundle.putString("action_name", "get_home_status_and_config")
                    Netatlytics.logEvent(event)
                }
            }
        }

        /**
         * Publisher init.
         */
        init {
            // Init the global manager for device controls.
            globalDeviceControlManager
            // Adding the types again leaves the set unchanged, because providerTypes is a set.
            globalDeviceControlManager.registerProviderTypes()
        }

        fun startProviderSubscriptions() {
            selectedHomeNotifier.addListener(homeListener)
            val providers = globalDeviceControlManager.providers
            Logger.info("Start subscription from providers: %s", providers)
            for (provider in providers) {
                provider.subscribe()
            }
        }

        /**
         * Publishes controls to the system.
         * If the list of controls to send is empty, then it sends all existing controls.
         */
        fun publishControls() {
            // Controls are only published once no provider type is left to load.
            if (globalDeviceControlManager.providerTypes.isNotEmpty()) {
                // Nothing is sent while any provider type is still registered.
                return
            }

            // Publish the controls.
            for (control in controls.values) {
                // Check if the control needs to be published.
                if (controlIds.isEmpty() || controlIds.contains(control.controlId)) {
                    // With no subscriber, the call does nothing and controls are not queued.
                    subscriber?.onNext(control)
                }
            }

            // If applicable, indicate that no more controls will be published.
            if (controlIds.isEmpty() && controls.isNotEmpty()) {
                subscriber?.onComplete()
            }
        }

        /**
         * Only one subscriber is held; a new subscription replaces the previous one, which then
         * receives nothing.
         */
        override fun subscribe(subscriber: Flow.Subscriber<in Control>?) {
            // Indicate that the control publisher will be used for this subscriber.
            this.subscriber = subscriber
            subscriber?.onSubscribe(object : Flow.Subscription {
                // Each request republishes every matching control; the demand n does not limit how
                // many are sent.
                override fun request(n: Long) {
                    // Invoked by the subscriber, notifies that the subscriber can receive data.
                    publishControls()
                }

                // Once cleared, publishControls sends nothing until the next subscribe.
                override fun cancel() {
                    // This gets invoked when the subscriber wants to cancel the incoming data notifications.
                    this@ControlPublisher.subscriber = null
                }
            })
            val event = Event("DEVICECONTROL_ACTION", 1)
            event.bundle.putString("action_name", "open_device_control")
            Netatlytics.logEvent(event)
        }
    }
}
