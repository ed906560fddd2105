package com.dordatix.base.kit.error

import android.content.Context
import com.dordatix.api.error.ErrorCode
import com.dordatix.api.error.RequestError
import com.dordatix.zallevex.R

/**
 * Chooses the text shown for an error: a known server code gets its own text, otherwise the
 * server's message, otherwise a generic "try again".
 */
class ErrorMessageHelper(val context: Context) {

    fun getMessage(error: Throwable?): String {
        if (error is RequestError) {
            when (error.errorCode) {
                ErrorCode.ProhibittedString ->
                    return context.getString(R.string.KIT__COM_API_PROHIBITTED_STRING_ERROR_MESSAGE)
                ErrorCode.InternalError ->
                    return context.getString(R.string.KIT__INTERNAL_ERROR)
                ErrorCode.OAuthInvalidGrant ->
                    return context.getString(R.string.KIT__BAD_LOGIN_OR_PWD)
                else -> {}
            }
            val message = error.message
            if (!message.isNullOrBlank()) {
                return message
            }
        }
        return context.getString(R.string.KIT__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE)
    }
}
