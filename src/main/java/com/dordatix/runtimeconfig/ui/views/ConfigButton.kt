/*
 * Wraps content in a clickable Box whose clicks go to a ConfigButtonListener, built from the
 * current context and a remembered ConfigButtonUseCase, with no press indication.
 */
package com.dordatix.runtimeconfig.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dordatix.runtimeconfig.ui.ConfigButtonListener
import com.dordatix.runtimeconfig.ui.ConfigButtonUseCase

/**
 * A Box whose clicks are handled by ConfigButtonListener
 */
@Composable
fun ConfigButton(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    // Remembered, so every click within this composition shares one use case instance.
    val cbuc = remember { ConfigButtonUseCase() }

    // The listener is rebuilt on each recomposition but always gets the remembered use case, and
    // indication = null draws no ripple or highlight.
    Box(
        modifier =
            modifier.clickable(
                onClick = ConfigButtonListener(context, cbuc),
                interactionSource = interactionSource,
                indication = null
            ),
        contentAlignment = contentAlignment,
        propagateMinConstraints = propagateMinConstraints,
        content = content
    )
}
