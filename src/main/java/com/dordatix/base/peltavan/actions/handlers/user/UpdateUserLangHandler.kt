/*
 * Sends a user's language and region to the account API when they differ from what the User model
 * holds. handle compares the requested locale with the stored locale and language. Only when they
 * differ does it retain the action's promise and post lang and reg_locale to the modifyuser path.
 * The listener dispatches UpdateUserLangReceivedAction on success, passes errors to the dispatcher
 * and releases the promise on either path. handle itself returns the user unchanged.
 */
package com.dordatix.base.peltavan.actions.handlers.user

import com.dordatix.api.GenericListener
import com.dordatix.api.error.ErrorCode
import com.dordatix.api.error.RequestError
import com.dordatix.api.parameters.Parameters
import com.dordatix.api.response.GenericResponse
import com.dordatix.api.response.VoidMapper
import com.dordatix.base.accountapi.impl.AccountApiImpl
import com.dordatix.base.model.user.User
import com.dordatix.base.peltavan.actions.parameters.user.UpdateUserLangAction
import com.dordatix.base.peltavan.actions.parameters.user.UpdateUserLangReceivedAction
import com.dordatix.logger.Logger
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

import java.util.Locale

open class UpdateUserLangHandler : ActionHandler<Any, Any> {

  /**
   * Must be set before a request is needed; it is dereferenced with !! only when the locales
   * differ, so an unset field throws NullPointerException there.
   */
  @JvmField
  var accountApi: AccountApiImpl? = null

  final override fun handle(dispatcher: Dispatcher<*>, model: Any, parameters: Any, action: Action<*>): ActionResult<Any> {
    val user = model as User
    val receivedUserLocale = parameters as UpdateUserLangAction
    // Extensions are dropped so they never count as a difference, e.g. fr-FR-u-ca-gregory compares
    // as fr-FR.
    val newLocale = receivedUserLocale.locale.stripExtensions()

    val currentLocaleTag = user.locale
    val currentLanguage = user.language

    // The stored locale is in the form the account API and this handler give it (fr_FR), read as a tag (fr-FR).
    val currentLocale = currentLocaleTag?.let {
      Locale.forLanguageTag(it.replace('_', '-'))
    }

    // Example: a stored fr_FR with language fr and a new fr-FR sends nothing; a new fr-BE differs
    // in locale and sends a request, as does any missing stored value.
    if (currentLocale == null || currentLanguage == null || currentLocale != newLocale || newLocale.language != Locale(currentLanguage).language) {
      val requestLanguage = newLocale.language
      // toString gives the underscore form, e.g. fr_FR, while language gives fr.
      val requestLocale = newLocale.toString()

      // Retained here and released once by whichever listener callback runs; on success the
      // release comes after the received action is dispatched.
      action.promise.retain()
      val listener = object : GenericListener<GenericResponse<Any>> {

        override fun onSuccess(obj: GenericResponse<Any>) {
          val response = obj
          val receivedAction = UpdateUserLangReceivedAction()
          receivedAction.language = requestLocale
          receivedAction.locale = requestLanguage
          val promise = action.promise
          dispatcher.dispatchObject(receivedAction, promise)
          action.promise.release()
        }

        override fun onError(requestError: RequestError, retry: Boolean): Boolean {
          val handled: Boolean
          // NothingToModify is counted as handled and only logged, without going through the
          // dispatcher's error handling.
          if (requestError.errorCode == ErrorCode.NothingToModify) {
            Logger.log("NothingToModify error response. Unnecessary request")
            handled = true
          } else {
            handled = dispatcher.handleError(action, requestError, false)
          }

          action.promise.release()
          return handled
        }
      }

      val api = accountApi!!
      val requestParameters = Parameters()
      requestParameters.add(requestLanguage, "lang")
      requestParameters.add(requestLocale, "reg_locale")
      // Appends the path segments api and modifyuser to the account API's base URI.
      val url = api.urlBuilder.uri.buildUpon().appendPath("api").appendPath("modifyuser").build().toString()
      api.executeRequest(url, api.headers as Map<String, String>, api.parametersMapper, requestParameters, VoidMapper.INSTANCE, listener)
    }

    return ActionResult(user)
  }
}
