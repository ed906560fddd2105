/*
 * Turns a list of labels and a selected index into StepperViewModel items. Each item gets a
 * StepType from its position (first, middle, last) and its state (done, selected, next).
 */
package com.dordatix.android.netatui.ui.stepper

import com.dordatix.android.netatui.ui.stepper.StepType.*

internal data class StepperViewModel(
    val stepType: StepType,
    val description: String
) {
    companion object {
        fun createModels(selectedPosition: Int, stringList: List<String>): ArrayList<StepperViewModel> {
            return ArrayList(
                stringList.mapIndexed { index, s ->
                    val isSelected = index == selectedPosition
                    val isDone = !isSelected && index < selectedPosition
                    val lastIndex = stringList.size - 1
                    // The first match wins, so a one-item list with index 0 selected gives
                    // INITIAL_SELECTED, not FINAL_SELECTED. Example with three labels and
                    // selectedPosition 1: INITIAL_DONE, MIDDLE_SELECTED, FINAL_NEXT_STEP.
                    val stepType = when {
                        index == 0 && isSelected -> INITIAL_SELECTED
                        index == 0 && isDone -> INITIAL_DONE
                        index == lastIndex && isSelected -> FINAL_SELECTED
                        index == lastIndex && isDone -> FINAL_DONE
                        index == lastIndex && !isDone && !isSelected -> FINAL_NEXT_STEP
                        isSelected -> MIDDLE_SELECTED
                        isDone -> MIDDLE_DONE
                        else -> MIDDLE_NEXT_STEP
                    }
                    StepperViewModel(stepType, s)
                }
            )
        }
    }
}
