/*
 * Inflates the stepper item layout into this linear layout and keeps its StepDraw and description
 * text view, so the adapter can bind them directly. The layout must hold views of those types with
 * the step_draw and step_description ids.
 */
package com.dordatix.android.netatui.ui.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.dordatix.zallevex.R

internal class StepItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = UNSET_FLAG
): LinearLayoutCompat(context, attrs, defStyleAttr) {

    internal val stepDraw: StepDraw
    internal val descriptionView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.nui_view_stepper_item, this)
        stepDraw = findViewById(R.id.step_draw)
        descriptionView = findViewById(R.id.step_description)
    }

    companion object {
        private const val UNSET_FLAG = 0
    }
}
