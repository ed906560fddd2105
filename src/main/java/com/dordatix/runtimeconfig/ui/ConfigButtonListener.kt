/*
 * Counts quick taps to open the config screen. A tap within one second of the previous one raises
 * the count. A slower tap resets the count and cancels the hint toast. From a count of five to
 * nine, a toast shows how many taps remain; at ten, ConfigActivity opens in a cleared new task.
 * All state lives in the ConfigButtonUseCase passed in.
 */
package com.dordatix.runtimeconfig.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class ConfigButtonListener(private val context: Context, configButtonListener: ConfigButtonUseCase) : () -> Unit {

    private val useCase = configButtonListener

    override fun invoke() {
        handleTap()
    }

    fun handleTap() {
        val now = System.currentTimeMillis()
        if (now - useCase.lastTapTime < TimeUnit.SECONDS.toMillis(1)) {
            // The first tap of a burst only resets the count. So the count reaches 5 on the sixth
            // tap, showing "Tap 5 more times", and reaches 10 on the eleventh tap, which opens the
            // screen. Later quick taps do nothing.
            useCase.tapCount++
            if (useCase.tapCount >= 5) {
                if (useCase.tapCount < 10) {
                    val remaining = 10 - useCase.tapCount
                    val text = String.format(Locale.getDefault(), "Tap %d more times", remaining)
                    if (useCase.toast != null) {
                        // The visible toast is updated in place rather than a new one being shown
                        // each tap.
                        useCase.toast!!.setText(text)
                    } else {
                        useCase.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
                        useCase.toast!!.show()
                    }
                } else if (useCase.tapCount == 10L) {
                    useCase.toast?.cancel()
                    useCase.toast = null
                    val intent = Intent(context, ConfigActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(intent)
                }
            }
        } else {
            useCase.toast?.cancel()
            useCase.toast = null
            useCase.tapCount = 0
        }
        useCase.lastTapTime = now
    }
}
