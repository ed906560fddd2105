package com.dordatix.android.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dordatix.zallevex.R

/**
 * Icons of the Nui theme, each paired with its content description.
 */
object NuiIcons {

    /**
     * Reads resources during composition, so it can only be called from a composable. The painter
     * and its content description come from resources sharing the name nui_ic_back.
     */
    @Composable
    fun backIcon() = NamedPainter(
        painter = painterResource(id = R.drawable.nui_ic_back),
        contentDescription = stringResource(id = R.string.nui_ic_back),
    )
}
