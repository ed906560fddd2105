package com.dordatix.base.kit.error

import android.content.Context
import com.dordatix.zallevex.R

/**
 * Keeps both constructor arguments as public properties for callers.
 */
class FormattedErrorFactory(val context: Context, val errorMessageHelper: ErrorMessageHelper) {

    init {
        // Loads the error context format string; the result is not kept
        context.getString(R.string.KIT__ERROR_CONTEXT_FORMAT)
    }
}
