/*
 * Screen for editing runtime config values, grouped by category into list sections, and for
 * applying or resetting them. Apply saves the edits, then runs the credential cleaner before
 * restarting or restarts directly. Reset clears the stored values and restarts. Going back reloads
 * the stored values, which discards unsaved edits, and relaunches the launcher activity. The
 * companion lets a view open this screen after a burst of quick taps.
 */
package com.dordatix.runtimeconfig.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger
import com.dordatix.runtimeconfig.RuntimeConfig
import com.dordatix.runtimeconfig.RuntimeConfigValue
import com.dordatix.runtimeconfig.RuntimeCredentialCleaner
import com.dordatix.runtimeconfig.ui.views.ConfigRecyclerView
import com.dordatix.runtimeconfig.ui.views.GenericRecyclerViewAdapterSection
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class ConfigActivity : Hilt_ConfigActivity()
{
    /**
     * Injected by Hilt; each use is null-safe, so a null editor just skips loading, saving and
     * listing.
     */
    @JvmField
    @Inject
    var editor: RuntimeConfig? = null

    @JvmField
    @Inject
    var cleaner: RuntimeCredentialCleaner? = null

    /**
     * Set in onCreate; onStart returns early while it is still null.
     */
    private var recyclerView: ConfigRecyclerView? = null

    @Deprecated("Deprecated in Java", ReplaceWith("super.onBackPressed()", "androidx.appcompat.app.AppCompatActivity"))
    override fun onBackPressed() {


        try {
            val pm = packageManager
            // Reloading drops unsaved edits, so the in-memory values match the stored file again.
            editor?.load()
            if (pm == null) {
                Logger.warn("Was not able to restart application, PM null")
            } else {
                val mStartActivity = pm.getLaunchIntentForPackage(packageName)
                if (mStartActivity == null) {
                    Logger.warn("Was not able to restart application, mStartActivity null")
                } else {
                    // These flags clear the existing task, so the launcher activity starts on its
                    // own.
                    mStartActivity.addFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(mStartActivity)
                    finishAndRemoveTask()
                }
            }

        } catch (e: Exception) {
            Logger.warn("Was not able to restart application")
        }

        // Runs after the restart attempt, and also after a caught failure.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cfg_config_activity)
        recyclerView = findViewById(R.id.cfg_recycler_view)

        editor?.let { recyclerView?.setRuntimeConfig(it) }

        recyclerView?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        val button = findViewById<View>(R.id.cfg_reset_button)
        button.setOnClickListener {
            // clear empties the current values and deletes the file before restartApp ends the
            // process.
            editor?.clear()
            restartApp(this@ConfigActivity)
        }


        val toolbar = findViewById<Toolbar>(R.id.cfg_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) ?: run { Logger.warn("Support action bar is null.") }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
                return true
            }

            R.id.menu_apply -> {

                // Saving first is fine: shouldCleanCredentials compares against the snapshot taken
                // at load, not the file just written.
                editor?.save()

                if (editor?.shouldCleanCredentials() == true) {
                    Toast.makeText(applicationContext, "clean credential of user data", Toast.LENGTH_LONG).show()

                    // On this path the restart happens only from the cleaner's callback.
                    cleaner?.clean { restartApp(this@ConfigActivity) }
                } else {
                    restartApp(this)
                }

            }
        }
        // Apply falls through to here, so unlike Home it returns false.
        return false
    }

    override fun onStart() {
        super.onStart()
        val recyclerView = recyclerView ?: return
        // Groups values by category. Example: values in categories A, B, A give a section A with
        // two items and a section B with one. Section order follows HashMap key order, not
        // registration order.
        val values = HashMap<String, MutableList<RuntimeConfigValue<*>>>()
        recyclerView.runtimeConfig?.getValues()?.apply {
            for (value in this) {
                val category: String = value.category
                var list = values[category]
                if (list == null) {
                    list = ArrayList()
                    values[category] = list
                }
                list.add(value)
            }
        }
        val sections = values.keys.mapNotNull {
            val item = values[it] ?: return@mapNotNull null
            GenericRecyclerViewAdapterSection(it, item)
        }
        val adapter = recyclerView.configAdapter ?: return
        // offset is the sum of every section's count.
        var offset = 0
        sections.forEach {
            offset += it.count
        }
        Dispatch.mainQueue.execute(Runnable {
            adapter.setSections(sections, offset)
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun installTapsTriggerOnView(view: View) {
            view.isClickable = true
            val context = view.context
            val useCase = ConfigButtonUseCase()
            val button = ConfigButtonListener(context, useCase)
            view.setOnClickListener(View.OnClickListener {
                button.handleTap()
            })
        }

        // Relaunches the launcher activity, then kills the current process.
        fun restartApp(context: Context) {
            val i = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // exit(0) ends the process right after the launch request, so any in-memory values
            // that were not saved are lost.
            context.startActivity(i)
            Runtime.getRuntime().exit(0)
        }
    }
}
