/*
 * Serves GetHomesDataAction by fetching the user and then the stations from ZalleVexStationApi on
 * an IO coroutine, converting both into BaseData and dispatching that as UpdateBaseDataAction. Two
 * private helpers turn the API's listener callbacks into suspend calls that resume with the
 * response or throw RequestFailureException. handle retains the action's promise before launching
 * and releases it in finally, so the promise stays held until the background work ends.
 */
package com.dordatix.android.kit.zallevex.peltavan.actions.handlers

import com.dordatix.android.kit.zallevex.api.ZalleVexStationApi
import com.dordatix.android.kit.zallevex.api.models.StationsData
import com.dordatix.android.kit.zallevex.models.user.User
import com.dordatix.android.kit.zallevex.utils.converter.ZalleVexModelConverter
import com.dordatix.api.GenericListener
import com.dordatix.api.error.RequestError
import com.dordatix.api.response.GenericResponse
import com.dordatix.base.model.BaseData
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction
import com.dordatix.base.peltavan.actions.parameters.UpdateBaseDataAction
import com.dordatix.logger.Logger
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class GetZalleVexDataHandler(private val zalleVexStationApi: ZalleVexStationApi) : ActionHandler<BaseData, GetHomesDataAction> {

    /**
     * Every fetch that handle launches runs on the IO dispatcher of this one scope, apart from the
     * caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private suspend fun getZalleVexDataSuspend(api: ZalleVexStationApi): GenericResponse<*> {
        // Suspends until getStations calls back, resuming with the whole response on success.
        return suspendCancellableCoroutine { continuation ->
            api.getStations(null, object : GenericListener<GenericResponse<StationsData>> {
                override fun onError(error: RequestError, isRetryable: Boolean): Boolean {
                    // An API error becomes an exception carrying the error and its retry flag,
                    // which handle catches and passes to sourceDispatcher.handleError.
                    continuation.resumeWithException(RequestFailureException(error, isRetryable))
                    return true
                }

                override fun onSuccess(response: GenericResponse<StationsData>) {
                    continuation.resume(response)
                }
            })
        }
    }

    private suspend fun getUserDataSuspend(api: ZalleVexStationApi): GenericResponse<*> {
        // Same bridge as the stations helper, but for getUser.
        return suspendCancellableCoroutine { continuation ->
            api.getUser(object : GenericListener<GenericResponse<User>> {
                override fun onError(error: RequestError, isRetryable: Boolean): Boolean {
                    continuation.resumeWithException(RequestFailureException(error, isRetryable))
                    return true
                }

                override fun onSuccess(response: GenericResponse<User>) {
                    continuation.resume(response)
                }
            })
        }
    }

    override fun handle(sourceDispatcher: Dispatcher<*>, model: BaseData, parameters: GetHomesDataAction, action: Action<*>): ActionResult<BaseData> {
        val homePrivate = model as BaseData
        val getHomesDataAction = parameters as GetHomesDataAction
        // Retaining before launch keeps the promise alive after handle returns; the finally block
        // releases it once whether the work succeeds, finds no data or fails.
        action.promise.retain()
        scope.launch {
            try {
                // The user request finishes before stations are requested; if it fails, the thrown
                // RequestFailureException skips the stations request entirely.
                val user = getUserDataSuspend(zalleVexStationApi).body as User?
                val zalleVexData: StationsData? = getZalleVexDataSuspend(zalleVexStationApi).body as StationsData?

                if (zalleVexData != null) {
                    // user may be null here, since a null body passes the User? cast and is handed
                    // to the converter as is.
                    val baseData = ZalleVexModelConverter.convert(zalleVexData, user)
                    // The converted data goes back through the dispatcher that sent this action
                    // and is tied to the same promise.
                    sourceDispatcher.dispatchObject(UpdateBaseDataAction(baseData, null), action.promise)
                } else {
                    // With no station body, nothing is dispatched and no error is reported;
                    // finally still releases the promise.
                    Logger.warn("No station data received")
                }
            } catch (requestFailureException: RequestFailureException) {
                // Other exception types are not caught here, but finally still releases the
                // promise.
                sourceDispatcher.handleError(
                    action,
                    requestFailureException.requestError,
                    requestFailureException.retryable
                )
            } finally {
                action.promise.release()
            }
        }
        // Returns at once with the model unchanged; results arrive later through dispatchObject or
        // handleError.
        return ActionResult(homePrivate)
    }
}
