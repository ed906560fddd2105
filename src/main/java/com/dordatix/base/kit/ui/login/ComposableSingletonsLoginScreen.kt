/*
 * Holds the two button labels, each drawing one localized string as Text in a RowScope;
 * discoveryButtons passes them in as button content.
 */
package com.dordatix.base.kit.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dordatix.zallevex.R

val discoverProductLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.KUI__DISCOVER_PRODUCT),
    )
}

val subscriptionLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.KUI__SUBSCRIPTION),
    )
}
