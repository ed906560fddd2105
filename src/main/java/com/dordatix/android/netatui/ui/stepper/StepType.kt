/*
 * Step states by position; initial steps have no NEXT_STEP state.
 */
package com.dordatix.android.netatui.ui.stepper

enum class StepType {
    INITIAL_DONE,
    INITIAL_SELECTED,

    MIDDLE_DONE,
    MIDDLE_NEXT_STEP,
    MIDDLE_SELECTED,

    FINAL_DONE,
    FINAL_NEXT_STEP,
    FINAL_SELECTED
}
