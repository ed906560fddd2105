/*
 * Holds one shared composable lambda that draws the localized retry text in the theme's
 * button-label style, used as a button's row content.
 */
package com.dordatix.base.kit.ui.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dordatix.android.compose.theme.NuiTheme
import com.dordatix.zallevex.R

internal object ComposableSingletonsErrorDialogKt {
    @JvmField
    val retryButtonContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.KUI__RETRY), style = NuiTheme.typography.buttonLabel) }
}
