package com.dordatix.installer.block.pelberio

import android.content.Context
import com.dordatix.installer.block.pelberio.error.PelbeRioError

/**
 * A step of the product install process.
 */
abstract class PelbeRioStep(

        /**
         * Name of the step
         */
        val stepName: String,

        /**
         * Step index
         */
        @JvmField val stepIndex: Int,

        /**
         * Section (title) for display
         */
        val stepSection: String) {

    /**
     * Returns the string title for the given step.
     */
    abstract fun getTitle(context: Context): String

    /**
     * Returns the string description for the given step.
     */
    abstract fun getDescription(context: Context): String

    /**
     * Returns the string error description for the given step.
     */
    open fun getErrorDescription(context: Context, currentError: PelbeRioError): String {
        // Defaults to the normal description, so a step without error-specific text still shows
        // one.
        return getDescription(context)
    }

    /**
     * Returns the string contextual hint for the given step.
     */
    abstract fun getHint(context: Context): String

    /**
     * return the visual animation for the step
     */
    abstract fun getAnimation(): InstallAnimation

    /**
     * Prints only the index, name and section, because the localized texts need a Context.
     */
    override fun toString(): String {
        return "PelbeRioStep{" +
                "stepIndex=" + stepIndex +
                ", stepName='" + stepName + '\''.toString() +
                ", stepSection='" + stepSection + '\''.toString() +
                '}'.toString()
    }

}
