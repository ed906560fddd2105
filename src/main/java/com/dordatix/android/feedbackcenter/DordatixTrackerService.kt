/*
 * Requests the URL passed in the "tracking_url" extra on the IntentService worker thread and uses
 * only the fact that the request was sent. RatingDialogFragment starts it when a first-time rating
 * dialog is dismissed while online. Malformed URLs and I/O failures are only logged, and the
 * connection is disconnected in every case.
 */
package com.dordatix.android.feedbackcenter

import android.app.IntentService
import android.content.Intent

import com.dordatix.logger.Logger

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class DordatixTrackerService : IntentService("DordatixTrackerService") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val urlToTrack = it.getStringExtra("tracking_url")
            var connection: HttpURLConnection? = null

            try {
                val url = URL(urlToTrack)
                connection = url.openConnection() as HttpURLConnection

                // Sends the request; only the status code is read
                connection.responseCode
            } catch (e: MalformedURLException) {
                Logger.error(e)
            } catch (e: IOException) {
                Logger.error(e)
            } finally {
                // connection is still null when the URL could not be parsed, hence the
                // null-checked disconnect.
                connection?.disconnect()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }


}
