/*
 * Shows a list of step labels through StepperAdapter in a vertical RecyclerView. Assigning steps
 * rebuilds the models with index 0 selected, whatever selectedPosition holds. Assigning
 * selectedPosition rebuilds them around that index and smooth-scrolls to it.
 */
package com.dordatix.android.netatui.ui.stepper

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {

    private val adapter: StepperAdapter

    var steps: List<String> = ArrayList()
        set(value) {
            adapter.apply {
                stepModels = StepperViewModel.createModels(0, value)
                notifyDataSetChanged()
            }
            field = value
        }

    var selectedPosition: Int = 0
        set(value) {
            // Ignored while steps is empty. An index past the end marks every step as done and
            // none as selected.
            if (steps.isNotEmpty()) {
                adapter.apply {
                    val models = StepperViewModel.createModels(value, steps)
                    stepModels = models
                    notifyDataSetChanged()
                }
                smoothScrollToPosition(value)
                field = value
            }
        }

    init {
        adapter = StepperAdapter(context)
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        setAdapter(adapter)
    }
}
