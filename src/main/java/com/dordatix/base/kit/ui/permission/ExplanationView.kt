/*
 * Lays out a generic explanation screen: an illustration above a scrollable column holding a
 * title, a description, an optional link and a primary button. The permission and settings screens
 * both delegate here, passing their own button label and callback. The screen keeps no state
 * besides its scroll position and runs the caller's callbacks only on taps.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import com.dordatix.android.compose.button.NuiButtonPrimary
import com.dordatix.android.compose.button.NuiLinkButton
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme

/**
 * All texts are shown as given; when linkText is null the link is left out and onLinkClicked is
 * never called.
 */
@Composable
fun ExplanationScreen(image: Painter, title: String, description: String, button: String, onButtonClicked: () -> Unit, linkText: String?, onLinkClicked: (() -> Unit)?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Weights 0.35 and 0.65 split the height so the image gets about a third and the text part
        // two thirds; a null contentDescription keeps accessibility services from announcing the
        // image.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().fillMaxHeight().weight(0.35f),
            alignment = Alignment.Center,
        )
        // Only this lower part scrolls, so a long description scrolls within its 65% share while
        // the image keeps its place.
        Column(
            modifier = Modifier.fillMaxSize().weight(0.65f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(NuiDimensions.padding.medium),
                textAlign = TextAlign.Center,
                style = NuiTheme.typography.title,
            )
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth().padding(
                    start = NuiDimensions.padding.medium,
                    end = NuiDimensions.padding.medium,
                    bottom = NuiDimensions.padding.medium,
                ),
                textAlign = TextAlign.Center,
                lineHeight = NuiDimensions.lineHeight.medium,
                style = NuiTheme.typography.body,
            )
            Spacer(Modifier.fillMaxHeight().weight(1f))
            // The link is only shown when a text is provided.
            linkText?.let {
                // The click lambda calls onLinkClicked only when it is non-null, so a link text
                // given without a callback yields a link that does nothing.
                NuiLinkButton(
                    { onLinkClicked?.invoke() },
                    Modifier.fillMaxWidth().padding(
                        start = NuiDimensions.padding.medium,
                        top = NuiDimensions.padding.medium,
                        end = NuiDimensions.padding.medium,
                    ),
                ) {
                    Text(it)
                }
            }
            // The primary button is always shown, full width with medium padding, and each tap
            // invokes the caller's onButtonClicked.
            NuiButtonPrimary(
                { onButtonClicked() },
                Modifier.fillMaxWidth().padding(NuiDimensions.padding.medium),
                false,
            ) {
                Text(button)
            }
        }
    }
}
