/*
 * As a Runnable, performs one of two actions on the held ComponentActivity, chosen by kind: 0
 * invalidates the options menu, and any other value runs the activity's base back-press handling.
 */
package app.bridge

import androidx.activity.ComponentActivity

class ActivityBackPressTask(
    val activity: ComponentActivity,
    val kind: Int,
) : Runnable {

    override fun run() {
        if (kind == 0) {
            activity.invalidateMenu()
        } else {
            try {
                // Calls ComponentActivity's super.onBackPressed() through its generated accessor.
                callPrivate(ComponentActivity::class.java, null, "access\$onBackPressed\$s1027565324", activity)
            } catch (e: IllegalStateException) {
                // Only a back press arriving after state was saved, recognised by this exact
                // message, is swallowed; any other IllegalStateException propagates.
                if (e.message != "Can not perform this action after onSaveInstanceState") throw e
            } catch (e: NullPointerException) {
                // Likewise only this exact NullPointerException message is ignored, and all others
                // are rethrown.
                if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e
            }
        }
    }
}
