/*
 * A composable with an empty body, so it draws no UI.
 */
package com.dordatix.android.compose.toolbar

import androidx.compose.runtime.Composable

@Composable
fun EmptyContent() {
}
