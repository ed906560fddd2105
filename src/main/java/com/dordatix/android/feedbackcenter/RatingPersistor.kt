/*
 * Reads stored integer and float ratings from a private SharedPreferences file, where each key is
 * a fixed prefix followed by the product codes string. Only for the product code "NHC", a zero
 * result makes the getter also check the bare prefix key. A non-zero value found there is copied
 * under the suffixed key and the bare key is removed, so later reads find it directly.
 */
package com.dordatix.android.feedbackcenter

import android.content.Context
import android.content.SharedPreferences

class RatingPersistor(val context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(FEEDBACK_LOOP_SHARED_PREF, Context.MODE_PRIVATE)

    companion object {
        private const val FEEDBACK_LOOP_SHARED_PREF = "fl_shared_pref_0"
        private const val FEEDBACK_LOOP_RATING = "fl_key_1_0"
        private const val FEEDBACK_LOOP_RATING_FLOAT = "fl_key_1_1"
    }


    fun getRating(productCodes: String): Int {
        // A stored 0 cannot be told apart from a missing rating. For example, "NHC" is read from
        // FEEDBACK_LOOP_RATING + "NHC".
        var storedRating = preferences.getInt(FEEDBACK_LOOP_RATING + productCodes, 0)
        if (storedRating == 0 && "NHC" == productCodes) {
            // A rating may exist under the old key without product code, migration needed
            val productCodeKey = FEEDBACK_LOOP_RATING
            storedRating = preferences.getInt(productCodeKey, 0)
            if (storedRating != 0) {
                // apply() writes asynchronously, so the value returned comes from the read above
                // rather than from this write.
                preferences.edit()
                        .putInt(productCodeKey + productCodes, storedRating)
                        .remove(productCodeKey)
                        .apply()
            }
        }
        return storedRating
    }

    fun getRatingFloat(productCodes: String): Float {
        var storedRating = preferences.getFloat(FEEDBACK_LOOP_RATING_FLOAT + productCodes, 0f)
        // This is the float twin of getRating, with 0f meaning absent.
        if (storedRating == 0f && "NHC" == productCodes) {
            // A rating may exist under the old key without product code, migration needed
            val productCodeKey = FEEDBACK_LOOP_RATING_FLOAT
            storedRating = preferences.getFloat(productCodeKey, 0f)
            if (storedRating != 0f) {
                preferences.edit()
                        .putFloat(productCodeKey + productCodes, storedRating)
                        .remove(productCodeKey)
                        .apply()
            }
        }
        return storedRating
    }

}
