/*
 * Turns an AskPermissionAction into a launch of AskPermissionActivity. It passes the permission
 * list and a description under the extra keys that the activity reads.
 */
package com.dordatix.base.kit.error.behavior

import android.content.Context
import android.content.Intent
import com.dordatix.base.kit.error.action.AskPermissionAction
import com.dordatix.base.model.error.FormattedErrorBehavior
import com.dordatix.zallevex.R

class AskPermissionBehavior(
    val context: Context
) : FormattedErrorBehavior<AskPermissionAction>() {

    override fun execute(errorAction: AskPermissionAction) {
        val permissions = errorAction.permissions
        var description = errorAction.description

        // An empty description falls back to the KIT__COM_ENABLE_MANUAL_PERMISSION_NEEDED string,
        // so the refusal dialog still gets a message.
        if (description.isEmpty()) {
            description = context.getString(R.string.KIT__COM_ENABLE_MANUAL_PERMISSION_NEEDED)
        }

        val intent = Intent(context, AskPermissionActivity::class.java)
        intent.putStringArrayListExtra("permissions", permissions)
        intent.putExtra("description", description)
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }
}
