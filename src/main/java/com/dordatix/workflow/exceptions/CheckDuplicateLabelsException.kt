/*
 * Exception carrying the labels found more than once; toString prints a header line, then one "
 * -label" line per label.
 */
package com.dordatix.workflow.exceptions

class CheckDuplicateLabelsException(val duplicateLabels: Set<String>) : BlockException() {

    override fun toString(): String {
        val sb = StringBuilder(30)

        sb.append("Label(s) found more than once :\n")

        for (label in duplicateLabels) {
            sb.append(" -").append(label)
                .append("\n")
        }
        return sb.toString()
    }
}
