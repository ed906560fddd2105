/*
 * Groups the Nui theme's elevation values for modal surfaces, cards and buttons, and publishes
 * them through LocalNuiElevations. The class takes no arguments and sets every value in its body.
 */
package com.dordatix.android.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

internal class NuiElevations {
    // region Surface
    val modalContainer = 12.dp
    // endregion

    // region Card
    val card = 0.dp
    // endregion

    // region Button
    val button = ButtonElevationParams.Default
    // endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuiElevations) return false
        if (modalContainer != other.modalContainer) return false
        if (card != other.card) return false
        if (button != other.button) return false
        return true
    }

    override fun hashCode(): Int {
        var result = modalContainer.hashCode()
        result = 31 * result + card.hashCode()
        result = 31 * result + button.hashCode()
        return result
    }

    override fun toString(): String =
        "NuiElevations(modalContainer=$modalContainer, card=$card, button=$button)"
}

/**
 * When read with no provider, this yields a newly built NuiElevations.
 */
internal val LocalNuiElevations = staticCompositionLocalOf { NuiElevations() }
