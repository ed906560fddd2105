/*
 * Carries the view classes the BlockViewManager lacks, and toString lists each one on its own
 * dash-prefixed line after a header.
 */
package com.dordatix.installer.base.exception

import com.dordatix.workflow.exceptions.BlockException

class MissingBlockViewsException(private val missingBlockViews: List<Class<*>>) : BlockException() {
  override fun toString(): String {
    val sb = StringBuilder(60)
    sb.append("The ViewManager is missing some implementation : \n")
    for (clazz in missingBlockViews) {
      sb.append(" - ").append(clazz).append('\n')
    }

    return sb.toString()
  }
}
