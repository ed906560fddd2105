/*
 * Draws the scrollable screen shown once a permission has been refused. It shows a title, then the
 * description with a fixed paragraph of settings steps, then two or three icon-and-text step rows
 * built by permissionLine, then a button that calls onRequestSettings. A third row appears only
 * when radioText is not null. A weighted spacer takes up any leftover height, so the button sits
 * at the bottom when the content is shorter than the screen.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dordatix.android.compose.button.nuiButtonWithContent
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme
import com.dordatix.zallevex.R

/**
 * The caller passes in title, description and the step texts, while the resources for the generic
 * steps and the button label are fixed here. Nothing is remembered apart from the scroll position,
 * so the screen shows the same content each time it is recomposed with the same arguments.
 */
@Composable
internal fun PermissionRefusedScreen(
    title: String,
    description: String,
    switchText: String,
    radioText: String? = null,
    onRequestSettings: () -> Unit,
) {
    // fillMaxSize comes before verticalScroll, so the column's minimum height stays at the screen
    // height while its maximum becomes unbounded. The weighted spacer below relies on that
    // minimum.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(
            modifier = Modifier.height(NuiDimensions.padding.defaultOne),
        )
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(NuiDimensions.padding.defaultOne),
            color = NuiTheme.colors.text,
            textAlign = TextAlign.Center,
            style = NuiTheme.typography.title,
        )
        // Two newlines leave a blank line between the caller's description and the shared
        // settings-steps text. The bottom padding is larger than the side padding, which separates
        // the text from the step rows.
        Text(
            text = description + "\n\n" + stringResource(id = R.string.KIT__COM_ALLOW_SETTINGS_STEPS),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = NuiDimensions.padding.defaultOne,
                    top = 0.dp,
                    end = NuiDimensions.padding.defaultOne,
                    bottom = NuiDimensions.padding.defaultOneHalf,
                ),
            textAlign = TextAlign.Center,
            lineHeight = NuiDimensions.line.lineHeight,
            style = NuiTheme.typography.body,
        )
        // This first step row is the same for every caller. Only the rows that follow come from
        // the arguments.
        permissionLine(
            painter = painterResource(R.drawable.kui_ic_permission),
            text = stringResource(id = R.string.KIT__GRANT_LOCATION_STEP_TAP_PERMISSION),
        )
        permissionLine(
            painter = painterResource(R.drawable.kui_ic_switch_on),
            text = switchText,
        )
        // When radioText is null the list ends after the switch row, and no placeholder space is
        // kept for a third row.
        radioText?.let {
            permissionLine(
                painter = painterResource(R.drawable.kui_ic_radio_on),
                text = it,
            )
        }

        // The column's measured height never drops below the screen height, so this spacer takes
        // whatever height the content leaves over. If the content is taller, it gets no height and
        // the button simply follows the rows as the screen scrolls.
        Spacer(Modifier.fillMaxHeight().weight(1f))

        // The click lambda calls onRequestSettings with no arguments, so the caller decides what
        // opening settings means.
        nuiButtonWithContent(
            onClick = { onRequestSettings() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(NuiDimensions.padding.defaultOne),
            false,
        ) {
            Text(
                text = stringResource(id = R.string.KIT__COM_GO_TO_SETTINGS),
                textAlign = TextAlign.Center,
                color = NuiTheme.colors.primaryText,
                style = NuiTheme.typography.button,
            )
        }
    }
}

@Composable
internal fun permissionLine(
    painter: Painter,
    text: String,
) {
    // Each row has the same fixed 40dp inset on both sides and is aligned to the start, so the
    // icons of consecutive rows line up in one column even though the screen is centred.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 40.dp,
                top = NuiDimensions.padding.defaultHalf,
                end = 40.dp,
                bottom = NuiDimensions.padding.defaultHalf,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Image(
            painter = painter,
            contentDescription = "",
        )
        Spacer(
            modifier = Modifier.width(NuiDimensions.padding.defaultOne),
        )
        // The text has no width limit of its own, so long step text wraps within whatever width
        // the row leaves after the icon and spacer.
        Text(
            text = text,
            lineHeight = NuiDimensions.line.lineHeight,
            style = NuiTheme.typography.body,
        )
    }
}
