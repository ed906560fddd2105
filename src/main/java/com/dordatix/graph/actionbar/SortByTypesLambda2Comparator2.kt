/*
 * Same comparison as SortByTypesLambda2Comparator1: items ordered ascending by dataType.code
 * through compareValues.
 */
package com.dordatix.graph.actionbar

import com.dordatix.graph.models.GraphTypeListItem
import java.util.Comparator

internal val SortByTypesLambda2Comparator2 = Comparator<GraphTypeListItem> { o1, o2 -> compareValues(o1.dataType.code, o2.dataType.code) }
