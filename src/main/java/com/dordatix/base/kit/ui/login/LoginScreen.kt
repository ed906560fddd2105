/*
 * Lays out the login screen as one full-width, horizontally centered column: icon, title, optional
 * discovery button, sign-up button, then a clickable sign-in prompt. loginScreen only draws. Every
 * action leaves through the three caller-supplied callbacks. Sign-up and discovery go through
 * discoveryButtons, and sign-in goes through alreadyAccountText. Weighted spacers share out the
 * free height, so the icon and title sit in the upper part and the buttons and prompt stay below
 * at fixed gaps. Title and icon arrive as resource ids and are resolved here.
 */
package com.dordatix.base.kit.ui.login

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dordatix.android.compose.button.NuiFlatButtonGrey
import com.dordatix.android.compose.button.NuiFlatButtonPrimary
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.ui.views.ConfigButton

@Composable
internal fun loginScreen(
    @StringRes
    title: Int,
    @DrawableRes
    icon: Int,
    discoveryEnabled: Boolean,
    signUpClicked: () -> Unit,
    signInClicked: () -> Unit,
    onDiscoveryClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 3, 1 and 2 weights split the leftover height 3:1:2. With 600 dp free, that gives 300
        // dp above the icon, 100 dp between icon and title, and 200 dp between title and buttons.
        Spacer(modifier = Modifier.weight(3f))

        ConfigButton(propagateMinConstraints = false) {
            // At density 3.0, a dimension that resolves to 144 px becomes 144 / 3.0 = 48.dp, so
            // the icon keeps its dimen size at any density.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                // Icon size dimension converted from pixels to dp
                modifier = Modifier.size(
                    (
                        LocalContext.current.resources
                            .getDimension(R.dimen.kui_welcome_icon_size) /
                            LocalDensity.current.density
                        ).dp,
                ),
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        ConfigButton(propagateMinConstraints = false) {
            Text(
                text = stringResource(id = title),
                modifier = Modifier.padding(
                    horizontal = NuiDimensions.padding.defaultHalf,
                ),
                textAlign = TextAlign.Center,
                color = NuiTheme.colors.title,
                style = NuiTheme.typography.title,
            )
        }

        Spacer(modifier = Modifier.weight(2f))

        // The sign-up callback takes the third position here, matching discoveryButtons' parameter
        // order rather than loginScreen's.
        discoveryButtons(
            discoveryEnabled,
            onDiscoveryClicked,
            signUpClicked,
        )

        Spacer(
            modifier = Modifier.height(NuiDimensions.padding.defaultDouble),
        )

        alreadyAccountText(signInClicked)
    }
}

@Composable
private fun alreadyAccountText(
    onSignInClicked: () -> Unit,
) {
    // This style covers only the span built inside withStyle below; the leading prompt keeps the
    // Text's body color and typography.
    val style = SpanStyle(
        color = NuiTheme.colors.accent,
        fontSize = NuiTheme.typography.accent.fontSize,
        fontWeight = NuiTheme.typography.accent.fontWeight,
    )

    val annotatedString = buildAnnotatedString {
        append(stringResource(R.string.KUI__ALREADY_AN_ACCOUNT))

        // The separating space sits inside the styled span, so the plain prompt ends exactly at
        // its string resource.
        withStyle(style = style) {
            append(" ")
            append(stringResource(R.string.KUI__LOGIN_ENTRY_SIGNIN_BTN))
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = NuiDimensions.padding.defaultDouble),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(NuiDimensions.padding.defaultValue)
                .clickable { onSignInClicked() },
            color = NuiTheme.colors.body,
            textAlign = TextAlign.Center,
            style = NuiTheme.typography.body,
        )
    }
}

@Composable
private fun discoveryButtons(
    discoveryEnabled: Boolean,
    onDiscoveryClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
) {
    // When the flag is false, only the sign-up button is drawn and no gap is added above it.
    if (discoveryEnabled) {
        NuiFlatButtonGrey(
            onClick = onDiscoveryClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = NuiDimensions.padding.defaultValue),
            modifyColor = false,
            content = discoverProductLabel,
        )

        // Padding on a content-less Spacer gives it size, defaultHalf on each side, so the gap
        // between the two buttons is twice defaultHalf.
        Spacer(modifier = Modifier.padding(NuiDimensions.padding.defaultHalf))
    }

    // The sign-up button is drawn in every case, below the discovery button when that is shown.
    NuiFlatButtonPrimary(
        onClick = onSignUpClicked,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = NuiDimensions.padding.defaultValue),
        modifyColor = false,
        content = subscriptionLabel,
    )
}
