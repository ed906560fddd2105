/*
 * Forwards every toolbar menu click to the conductor manager, whatever item was clicked, and
 * always reports the click as handled.
 */
package installer.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.dordatix.installer.android.conductor.ConductorManager

class ConductorMenuListener(val conductorManager: ConductorManager) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        conductorManager.handleMenuClick()
        item.itemId
        return true
    }
}
