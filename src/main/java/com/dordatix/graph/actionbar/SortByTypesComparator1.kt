/*
 * Orders graph type list items ascending by their data type's code.
 */
package com.dordatix.graph.actionbar

import com.dordatix.graph.models.GraphTypeListItem
import java.util.Comparator

public val SortByTypes: Comparator<GraphTypeListItem> = compareBy { it.dataType.code }
