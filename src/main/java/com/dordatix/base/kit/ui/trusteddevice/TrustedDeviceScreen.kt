/*
 * Draws the trusted-device prompt: an illustration, two centred texts, then Ignore and Trust
 * buttons pinned to the bottom. The stateless content composable only reports clicks, while the
 * screen composable turns them into writes on the view model's trusted-device manager and then
 * leaves through the caller's back callback. Trust state lives in that manager, and nothing is
 * held in Compose state here.
 */
package com.dordatix.base.kit.ui.trusteddevice

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.dordatix.android.compose.button.NuiButtonGrey
import com.dordatix.android.compose.button.NuiButtonPrimary
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme
import com.dordatix.android.compose.toolbar.NavigableTopAppBar
import com.dordatix.zallevex.R

/**
 * Stateless layout where callers supply the click handlers and the modifier, which carries the
 * scaffold's insets.
 */
@Composable
private fun TrustedDeviceContent(
    onTrustDeviceClick: () -> Unit,
    onIgnoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.nui_illu_full_large_general_trusted_device),
            contentDescription = null,
            modifier = Modifier
                .padding(NuiDimensions.padding.defaultUnit)
                .fillMaxWidth()
        )
        Text(
            text = stringResource(id = R.string.KIT__TRUST_DEVICE_BTN),
            Modifier
                .fillMaxWidth()
                .padding(NuiDimensions.padding.defaultUnit),
            style = NuiTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.KUI__TRUST_DEVICE_DETAILS_1),
            Modifier
                .fillMaxWidth()
                .padding(NuiDimensions.padding.defaultUnit),
            style = NuiTheme.typography.caption,
            textAlign = TextAlign.Center,
        )

        // The weighted spacer takes all leftover height in the column, pushing the two buttons to
        // the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        NuiButtonGrey(
            onIgnoreClick,
            Modifier
                .fillMaxWidth()
                .padding(NuiDimensions.padding.defaultUnit),
            loading = false
        ) {
            Text(text = stringResource(id = R.string.KUI__IGNORE))
        }
        // Top padding is left out so the primary button sits directly under the grey one, using
        // that button's bottom padding as the gap.
        NuiButtonPrimary(
            onTrustDeviceClick,
            Modifier
                .fillMaxWidth()
                .padding(
                    start = NuiDimensions.padding.defaultUnit,
                    end = NuiDimensions.padding.defaultUnit,
                    bottom = NuiDimensions.padding.defaultUnit
                ),
            loading = false,
        ) {
            Text(text = stringResource(id = R.string.KIT__TRUST_DEVICE_BTN))
        }
    }
}

/**
 * Gets its view model from Hilt by default, so a caller can pass one in instead; onBackClick
 * closes the screen and also serves the toolbar arrow.
 */
@Composable
internal fun TrustedDeviceScreen(
    onBackClick: () -> Unit,
    model: TrustedDeviceViewModel = hiltViewModel(),
) {

    // The scaffold's inner padding is forwarded to the content so it is not drawn under the top
    // bar.
    Scaffold(
        topBar = {
            NavigableTopAppBar(
                title = stringResource(id = R.string.KUI__INSTALLER_SETUP_TITLE),
                onNavigate = onBackClick,
            )
        },
    ) { padding ->
        TrustedDeviceContent(
            onTrustDeviceClick = {
                // Trust is stored before the screen closes, so the caller already sees it.
                model.trustedDeviceManager.setTrusted(true)
                onBackClick()
            },
            onIgnoreClick = {
                // Only an untrusted device records the refusal; a trusted one keeps its trust.
                if (!model.trustedDeviceManager.isTrusted) {
                    // Example: when isTrusted is false this writes false again, and when it is
                    // true the write is skipped, so Ignore never revokes trust.
                    model.trustedDeviceManager.setTrusted(false)
                }
                onBackClick()
            },
            modifier = Modifier
                .padding(padding),
        )
    }
}
