/*
 * Holds composable lambdas for the reorder screen: a one-dp placeholder box for lazy list items
 * and a confirm label resolved from string resources.
 */
package com.dordatix.android.compose.reorder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

//region ComposableSingletons

internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.size(1.dp))
}

/**
 * It takes a RowScope receiver, so it fits button content, and it reads the string during
 * composition, so the text follows the current configuration.
 */
internal val confirmLambda: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(id = com.dordatix.zallevex.R.string.NUI__CONFIRM)) }

//endregion
