/*
 * Shows the install assistant screen: a toolbar with up navigation, a recycler list fed by
 * BelsaBexAdapter, and a congrats instruction view whose button closes the screen. The injected
 * interactor is handed this activity on resume and asked to refresh the feed. Its reference is
 * cleared again on pause, so it only reaches the activity while the activity is in the foreground.
 * The views and the adapter are lateinit, so they exist only once onCreate has run.
 */
package com.dordatix.base.kit.ui.belsabex

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BelsaBexActivity : Hilt_BelsaBexActivity()
{
    @Inject
    lateinit var interactor: BelsaBexInteractor

    lateinit var installGroup: Group

    /**
     * Default activity implementation. Initialise the layout UI.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Set content view to layout file
        setContentView(R.layout.kui_install_assistant_activity)

        // Define the action bar for this activity.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar is installed as the action bar before supportActionBar is read below, so
        // that read returns this toolbar's bar.
        setSupportActionBar(toolbar)
        setTitle(R.string.KIT__COM_SETTINGS)
        val supportActionBar = supportActionBar
        // supportActionBar is nullable, so the up button and its content description are set only
        // when a bar exists.
        if (supportActionBar != null)
        {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL)
        }

        // Retrieve recycler views
        installGroup = findViewById(R.id.install_assistant_group_rv)
        // recyclerView, adapter and congratsView are declared near the end of the class but must
        // be assigned here, before onResume lets the interactor update them.
        recyclerView = findViewById(R.id.install_assistant_recycler_view)

        // Initialize "finished" step information
        congratsView = findViewById(R.id.install_assistant_congrats_view)
        congratsView.setTitle(getString(R.string.KUI__LEG_CONGRATS))
        congratsView.showInstruction(
            AppCompatResources.getDrawable(
                congratsView.context,
                R.drawable.nui_illu_full_large_general_congratulations
            ),
            getString(R.string.KUI__INSTALL_ASSISTANT_CONGRATS),
            getString(R.string.KUI__INSTALL_ASSISTANT_CONGRATS_TEXT),
            getString(R.string.KUI__LEG_FINISH)
        )
        // The congrats view's next button is its only exit, and it ends the activity.
        congratsView.setListener(object : InstallerInstructionView.Listener
        {
            override fun onNextClick()
            {
                // Finish activity when congrats is dismissed.
                finish()
            }
        })

        // The adapter starts without a feed, so the list shows zero rows until a feed is assigned
        // to it.
        adapter = BelsaBexAdapter()
        adapter.listener = object : BelsaBexAdapter.Listener
        {
        }

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }


    /**
     * Returns true for every item, so any menu item counts as handled, while only the home item
     * triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == android.R.id.home)
        {
            onBackPressed()
        }
        return true
    }

    /**
     * The interactor's reference is dropped before the superclass pauses, so no feed update
     * reaches a paused screen.
     */
    override fun onPause()
    {
        (interactor as BelsaBexInteractorImpl).activity = null
        super.onPause()
    }

    override fun onResume()
    {
        // The activity is attached before updateFeed runs, so the update has views to write into.
        super.onResume()

        // Set view in interactor.
        (interactor as BelsaBexInteractorImpl).activity = this
        (interactor as BelsaBexInteractorImpl).updateFeed()
    }

    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: BelsaBexAdapter
    lateinit var congratsView: InstallerInstructionView

    companion object
    {
        private const val DEFAULT_VALUE = 0
    }

}
