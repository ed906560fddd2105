/*
 * Carries out one step chosen by kind when run. Kinds 0 and 1 deliver a synchronous contract
 * result or an IntentSender failure to an ActivityResultRegistry, kind 2 replaces a
 * GenericRecyclerViewAdapter's data, and any other kind forwards to a DeviceProfileWriter lambda.
 * The fields change meaning with kind: requestCode doubles as an item count, and target and
 * payload are cast to whatever that kind needs, so a mismatched pairing fails with
 * ClassCastException only when run.
 */
package app.bridge

import android.content.Intent
import android.content.IntentSender

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.profileinstaller.DeviceProfileWriter

import com.dordatix.runtimeconfig.ui.views.GenericRecyclerViewAdapter
import com.dordatix.runtimeconfig.ui.views.GenericRecyclerViewAdapterSection

import java.io.Serializable
import java.util.ArrayList

class DeferredActivityAction(
    val target: Any,
    val requestCode: Int,
    val kind: Int,
    val payload: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val registry = target as ActivityResultRegistry
                val result = (payload as ActivityResultContract.SynchronousResult<*>).value
                registry.dispatchResult(requestCode, result)
            }
            1 -> {
                val registry = target as ActivityResultRegistry
                val e = payload as IntentSender.SendIntentException
                // The failure travels as an extra under the intent-sender contract's action, with
                // result code 0 (RESULT_CANCELED), so the waiting contract sees a cancelled launch
                // that carries the cause.
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
                registry.dispatchResult(requestCode, 0, intent)
            }
            2 -> {
                val adapter = target as GenericRecyclerViewAdapter
                // Here requestCode is the total item count; both values are stored before
                // notifyDataSetChanged so the redraw reads the new data.
                adapter.itemCount = requestCode
                adapter.sections = payload as ArrayList<GenericRecyclerViewAdapterSection>
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Reached by every kind other than 0, 1 and 2, passing requestCode and the
                // payload, which must be Serializable.
                callPrivate(DeviceProfileWriter::class.java, target, "lambda\$result\$0",
                    requestCode,
                    payload as Serializable,
                )
            }
        }
    }
}
