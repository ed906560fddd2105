/*
 * Binds each StepperViewModel to a StepItemView. The model goes to the item's StepDraw, which
 * recolours and redraws itself. The description shows the model's text in a selected or unselected
 * text appearance. StepperView replaces stepModels as a whole and then calls notifyDataSetChanged.
 */
package com.dordatix.android.netatui.ui.stepper

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dordatix.android.netatui.ui.stepper.StepType.*
import com.dordatix.zallevex.R

class StepperAdapter(
    val context: Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var stepModels = ArrayList<StepperViewModel>()

    override fun getItemCount() = stepModels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StepperHolder).apply {
            stepModels[position].let { model ->
                stepView.stepDraw.step = model
                stepView.descriptionView.apply {
                    text = model.description
                    setTextAppearance(
                        when (model.stepType) {
                            FINAL_SELECTED, INITIAL_SELECTED, MIDDLE_SELECTED ->
                                R.style.Nui_Stepper_Selected

                            else -> R.style.Nui_Stepper_Unselected
                        }
                    )
                }
            }
        }
    }

    /**
     * parent is not used. Each item is a new StepItemView built from the adapter's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StepperHolder(
            StepItemView(context)
        )
    }

    internal class StepperHolder(internal val stepView: StepItemView): RecyclerView.ViewHolder(stepView)
}
