/*
 * Adapts action bar events to the graph view: a measure choice passes through
 * notifyMeasureSelected, a home choice selects and then resets, back closes, and measure selection
 * is allowed only while loading is true.
 */
package com.dordatix.graph.view

import com.dordatix.graph.actionbar.GraphActionBarView
import com.dordatix.graph.models.GraphSelection

class SetupActionBarListener(val view: AbstractGraphView) : GraphActionBarView.ActionBarListener {
    override fun onMeasureSelected() {
        AbstractGraphView.notifyMeasureSelected(view)
    }

    override fun onHomeSelected(homeId: String) {
        view.listener?.onHomeSelected(homeId)
        view.listener?.reset()
    }

    override fun onBackPressed() {
        view.listener?.close()
    }

    override fun getSelection(): GraphSelection? {
        return view.listener?.selection
    }

    override fun canSelectMeasure(): Boolean {
        return view.loading
    }
}
