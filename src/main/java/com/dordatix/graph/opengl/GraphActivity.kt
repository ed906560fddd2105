/*
 * Supplies the graph screen's interactor, renderer, input manager and storage through injection,
 * and gives the inherited setup a GraphView to work with.
 */
package com.dordatix.graph.opengl

import com.dordatix.graph.GraphContract
import com.dordatix.graph.GraphInputsManager
import com.dordatix.graph.opengl.view.GraphView
import com.dordatix.graph.renderer.GraphRenderer
import com.dordatix.storage.StorageManager
import javax.inject.Inject

open class GraphActivity : Hilt_GraphActivity() {

    @Inject
    final override lateinit var interactor: GraphContract.Interactor

    @Inject
    final override lateinit var skiaRenderer: GraphRenderer

    @Inject
    final override lateinit var graphInputsManager: GraphInputsManager

    @Inject
    final override lateinit var storageManager: StorageManager

    final override fun setupViews() {
        // Assigned before super.setupViews() runs, so the inherited setup already finds this view.
        graphView = GraphView(this)
        super.setupViews()
    }
}
