/*
 * Shows the back icon: NuiIcons.backIcon() is the only argument given to NuiIconButton.
 */
package com.dordatix.android.compose.toolbar

import androidx.compose.runtime.Composable
import com.dordatix.android.compose.theme.NuiIcons

@Composable
fun BackNavigationIconAlt() {
    NuiIconButton(painter = NuiIcons.backIcon())
}
