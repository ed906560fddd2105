/*
 * A RowScope extension composable that draws nothing, so only a Row's content can call it.
 */
package com.dordatix.android.compose.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun RowScope.EmptyRowContent() {
}
