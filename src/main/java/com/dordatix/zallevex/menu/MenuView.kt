/*
 * Hosts a vertical RecyclerView list of menu entries that fills itself through an injected
 * interactor. The constructor inflates the layout, creates the adapter and interactor bridge
 * objects, and builds an adapter over the items list. It then pads the list for the system bars
 * and only then hands the interactor its host and asks it to refresh. The constructor body reads
 * the injected interactor, so injection from the Hilt base class must already be done. Otherwise
 * the lateinit read throws.
 */
package com.dordatix.zallevex.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
open class MenuView : Hilt_MenuView {

    /**
     * Found in the inflated menu_view layout, so the layout must contain menu_view_recycler or
     * construction fails.
     */
    private val recyclerView: RecyclerView
    /**
     * The same instance is passed to the MenuAdapter constructor.
     */
    @JvmField val items: ArrayList<MenuItem>
    @JvmField val adapter: MenuAdapter
    private val adapterListener: MenuAdapter.Listener
    @Inject
    lateinit var interactor: MenuInteractor
    @JvmField
    var listener: Listener? = null
    /**
     * Handed to the interactor through setView before the first refresh.
     */
    private val interactorListener: MenuViewHost

    interface Listener {
    }

    companion object {
        /**
         * Id of an entry that opens nothing; the dashboard ignores its presses.
         */
        const val NO_ID = -1
    }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.menu_view, this)
        // The listener bridges are created before the adapter and the interactor use them, because
        // both are read-only vals that need a value first.
        adapterListener = MenuViewListenerBridge(this)
        interactorListener = MenuViewHost(this)
        recyclerView = findViewById(R.id.menu_view_recycler)
        items = ArrayList()
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MenuAdapter(items).also { a ->
            a.listener = adapterListener
        }
        recyclerView.adapter = adapter
        // Lets rows scroll into the bottom padding area instead of being clipped at the padding
        // edge.
        recyclerView.clipToPadding = false
        // Keeps the list content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding changes, so the last row can scroll above the navigation bar
            // while other padding stays as it is.
            recyclerView.updatePadding(bottom = systemBars.bottom)
            // Returns the insets unchanged, so later inset handling still sees them.
            insets
        }
        interactor.setView(interactorListener)
        // Runs after setView, so the refresh can report to the host from the start.
        interactor.refresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Sets the same public field that Java callers can assign directly.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
