/*
 * Requests the permissions named in the "permissions" extra. If they are all granted, it closes at
 * once. Otherwise it shows a warning dialog with the "description" extra and a button that opens
 * this app's system settings page. Request code 42 links the request made in onCreate to the
 * result check. The activity finishes when the dialog is dismissed.
 */
package com.dordatix.base.kit.error.behavior

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog
import com.dordatix.zallevex.R

class AskPermissionActivity : AppCompatActivity() {

    companion object {
        val defaultValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty array rather than null.
        val permissions = intent.getStringArrayListExtra("permissions")?.toTypedArray() ?: arrayOf<String>()

        // The code 42 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 42)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code are ignored and leave the activity open.
        if (requestCode == 42) {
            // An empty result, such as from a cancelled request, or any entry other than granted
            // counts as refusal.
            if (grantResults.isEmpty() || !grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {

                val builder = NetatAlertDialog.Builder(this)
                builder.setTitle(R.string.KIT__WARNING)
                builder.message = intent.getStringExtra("description")
                // Lets the user grant the permission from this app's system settings
                builder.setPositiveButton(R.string.KIT__OPEN, DialogInterface.OnClickListener { _, _ ->
                    startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null)))
                })
                builder.setNegativeButton(R.string.KIT__CLOSE, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                // Finishing here ties the activity's lifetime to the dialog, for example after
                // Close dismisses it.
                builder.stateView = DialogInterface.OnDismissListener { finish() }

                builder.showDialog()
            } else {
                // Everything was granted, so there is nothing to show.
                finish()
            }
        }
    }
}
