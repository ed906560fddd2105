/*
 * Shows a themed screen for reordering groups of items. The toolbar title and an ArrayList of
 * ReorderableGroup come from the launching Intent. The groups are handed to GroupReorderView along
 * with a saveItems callback. Saving returns RESULT_OK with the new order under the same
 * "PARAM_GROUPS" key it was read from, then finishes. Back navigation only finishes, so the caller
 * gets the default RESULT_CANCELED.
 */
package com.dordatix.android.compose.reorder.groupreorder

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import com.dordatix.android.compose.theme.NuiThemeDelegate
import com.dordatix.android.compose.toolbar.NavigableTopAppBar

class GroupReorderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NuiThemeDelegate.ThemeWithDefaults {
                // A missing title extra falls back to an empty string instead of failing.
                Scaffold(topBar = {
                    val title = intent.getStringExtra("PARAM_TOOLBAR_TITLE") ?: ""
                    val onBack = { finish() }
                    NavigableTopAppBar(title, onNavigate = onBack, darkTheme = isSystemInDarkTheme())
                }) { padding ->
                    val modifier = Modifier.padding(padding)
                    // If the extra is absent or is not an ArrayList, error() throws
                    // IllegalStateException and the screen crashes on creation. The reordered list
                    // is later copied into an ArrayList because putExtra's Serializable overload
                    // needs a concrete Serializable type.
                    val reorderableGroups =
                        intent.getSerializableExtra("PARAM_GROUPS") as? ArrayList<ReorderableGroup>
                            ?: error("PARAM_ITEMS not found when starting GroupReorderActivity")
                    // Hands the reordered groups back to the caller and closes the screen
                    val saveItems: (List<ReorderableGroup>) -> Unit = { reorderedGroups ->
                        setResult(RESULT_OK, Intent().putExtra("PARAM_GROUPS", ArrayList(reorderedGroups)))
                        finish()
                    }
                    GroupReorderView(modifier, reorderableGroups, saveItems)
                }
            }
        }
    }
}
