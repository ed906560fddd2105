/*
 * Hosts the reorder screen, reading a title and an item list from the launching intent and showing
 * the list in ReorderView under a top bar whose back arrow finishes the activity. On confirm, it
 * puts the reordered list back under PARAM_ITEMS with RESULT_OK and then finishes.
 */
package com.dordatix.android.compose.reorder

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.dordatix.android.compose.theme.NuiThemeDelegate
import com.dordatix.android.compose.toolbar.NavigableTopAppBar

/**
 * ReorderActivity provides the UI to reorder a list of items. It reads these extras:
 * - PARAM_TOOLBAR_TITLE : the title of the toolbar (optional, empty when missing)
 * - PARAM_ITEMS : the list of items to reorder (mandatory)
 */
class ReorderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NuiThemeDelegate.ThemeWithDefaults {
                Scaffold(
                    topBar = {
                        val title = this@ReorderActivity.intent.getStringExtra(PARAM_TOOLBAR_TITLE) ?: ""
                        val onBack = remember(this@ReorderActivity) { { this@ReorderActivity.finish() } }
                        NavigableTopAppBar(title = title, onNavigate = onBack)
                    },
                ) { padding ->
                    val itemList = intent.getSerializableExtra(PARAM_ITEMS) as? ArrayList<Reorderable> ?: error("PARAM_ITEMS not found when starting ReorderActivity")

                    // If the PARAM_ITEMS extra is missing or is not an ArrayList, composition
                    // throws, so callers must pass one. On confirm, the result is copied into a
                    // new ArrayList so it can be stored as a serializable extra.
                    ReorderView(
                        modifier = Modifier.padding(padding),
                        list = itemList,
                        onConfirm = { result ->
                            setResult(RESULT_OK, Intent().putExtra(PARAM_ITEMS, ArrayList(result)))
                            finish()
                        })
                }
            }
        }
    }

    /**
     * The launching intent and the result intent use the same keys.
     */
    companion object {
        const val PARAM_TOOLBAR_TITLE = "PARAM_TOOLBAR_TITLE"
        const val PARAM_ITEMS = "PARAM_ITEMS"
    }
}
