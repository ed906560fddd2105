/*
 * Shows a modal dialog with a scrolling list of formatted errors, an optional header giving the
 * error count, and an optional footer holding retry and close buttons. ErrorDialog stacks these in
 * a Box, with the header and footer drawn over the list. It records their pixel heights through
 * onGloballyPositioned in remembered state and uses those heights as the list's content padding,
 * so the padding is only correct after they have been measured. Each list row comes from
 * ErrorItem, which passes its actions to ErrorActions. ErrorActions sorts the caller's mutable
 * action list in place before drawing it.
 */
package com.dordatix.base.kit.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.dordatix.android.compose.base.divider
import com.dordatix.android.compose.button.NuiButtonDefaults
import com.dordatix.android.compose.button.NuiButton
import com.dordatix.android.compose.button.NuiLinkButton
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.zallevex.R

/**
 * Dialog listing [FormattedError]s with their actions.
 *
 * @param errors Errors to display
 * @param showCloseButton Specify if close button should be shown
 * @param showRetryButton Specify if retry button should be shown
 * @param actionComparator Used to sort actions
 * @param onRetryClicked Called when retry button is clicked
 * @param onDismissRequest Called when the dialog is dismissed
 * @param onActionClicked Called when an action is clicked
 */
@Composable
fun ErrorDialog(
    errors: List<FormattedError>,
    showCloseButton: Boolean,
    showRetryButton: Boolean,
    actionComparator: ErrorActionComparator,
    onRetryClicked: () -> Unit,
    onDismissRequest: (Boolean) -> Unit,
    onActionClicked: (FormattedErrorAction) -> Unit,
) {
    // Back press or tapping outside dismisses the dialog only when the close button is shown. That
    // path reports false, while the close button reports true, so the caller can tell the two
    // apart.
    Dialog(
        onDismissRequest = {
            if (showCloseButton) {
                onDismissRequest(false)
            }
        },
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(NuiDimensions.radius.dialog),
            color = NuiTheme.colors.background,
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Both heights are in pixels and start at zero. Until the layout callbacks store
                // real values, the list has no padding, so its first and last rows can sit under
                // the header and footer.
                var errorCountViewHeight by remember { mutableIntStateOf(0) }
                var buttonsViewHeight by remember { mutableIntStateOf(0) }

                // The footer and the buttons overlay the list, so it is padded by their measured heights.
                val contentPadding = PaddingValues(
                    top = with(LocalDensity.current) { errorCountViewHeight.toDp() },
                    bottom = with(LocalDensity.current) { buttonsViewHeight.toDp() },
                )
                // The list is the Box's first child, so the header and footer composed after it
                // are drawn on top of it. Their opaque backgrounds hide any rows scrolled beneath
                // them.
                LazyColumn(
                    contentPadding = contentPadding,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The lambda runs only for items that exist, so errors.last() is never reached
                    // for an empty list. isLast uses equals against the final element, so the
                    // divider is also dropped for any row equal to it.
                    items(errors) { error ->
                        ErrorItem(
                            error = error,
                            isLast = errors.last() == error,
                            actionComparator = actionComparator,
                            onActionClicked = onActionClicked,
                        )
                    }
                }

                // With no Alignment set, the header sits at the Box's top start. When the header
                // draws nothing, its positioning callback never runs and the top padding stays
                // zero.
                ErrorCountFooter(
                    modifier = Modifier.onGloballyPositioned {
                        errorCountViewHeight = it.size.height
                    },
                    count = errors.size,
                )

                // With both flags false, no footer is composed and nothing updates
                // buttonsViewHeight.
                if (showCloseButton || showRetryButton) {
                    ErrorDialogButtons(
                        modifier = Modifier
                            .onGloballyPositioned { buttonsViewHeight = it.size.height }
                            .align(Alignment.BottomCenter),
                        showCloseButton = showCloseButton,
                        showRetryButton = showRetryButton,
                        onRetryClicked = onRetryClicked,
                        onDismissRequest = onDismissRequest,
                    )
                }
            }
        }
    }
}

/**
 * Draws a header stating how many errors there are, with a divider under it. It is only visible
 * when there are at least two errors.
 */
@Composable
private fun ErrorCountFooter(
    modifier: Modifier,
    count: Int,
) {
    // For example, count 3 formats the string with 3. A count of 1 or 0 composes nothing, and the
    // modifier carrying the height callback is then never attached.
    if (count > 1) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(NuiTheme.colors.background, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.padding(NuiDimensions.padding.defaultBase),
                color = NuiTheme.colors.textPrimary,
                style = NuiTheme.typography.subtitle,
                text = stringResource(
                    R.string.KUI__ERROR_COUNT_OTHER,
                    count,
                ),
            )
            divider()
        }
    }
}

/**
 * Draws the footer with a divider, an optional retry button and an optional close text button. Its
 * opaque background covers the list rows scrolled under it.
 */
@Composable
private fun ErrorDialogButtons(
    modifier: Modifier,
    showCloseButton: Boolean,
    showRetryButton: Boolean,
    onRetryClicked: () -> Unit,
    onDismissRequest: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(NuiTheme.colors.background, RectangleShape),
    ) {
        divider()
        Spacer(Modifier.height(NuiDimensions.padding.defaultHalf))
        val buttonsPadding = NuiDimensions.padding.defaultBase
        // When both buttons are enabled, retry comes first, above close.
        if (showRetryButton) {
            NuiButton(
                onClick = onRetryClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = buttonsPadding)
                    .padding(top = NuiDimensions.padding.defaultHalf),
                shape = RoundedCornerShape(NuiDimensions.radius.button),
                colors = NuiButtonDefaults.buttonColors(
                    contentColor = NuiTheme.colors.onPrimary,
                    disabledContentColor = NuiTheme.colors.onPrimaryDisabled,
                ),
            ) {
                Text(stringResource(R.string.KUI__RETRY), style = NuiTheme.typography.button)
            }
        }
        if (showCloseButton) {
            val text = stringResource(R.string.KUI__CLOSE)
            val color = NuiTheme.colors.secondary
            val textStyle = NuiTheme.typography.button

            // The modifier order matters here. The outer padding stays outside the clickable area.
            // clip comes before clickable so the press ripple is bounded by the rounded shape. The
            // final vertical padding lies inside the click area, which makes the touch target
            // taller than the text.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = buttonsPadding)
                    .padding(top = NuiDimensions.padding.defaultHalf)
                    .clip(RoundedCornerShape(NuiDimensions.radius.button))
                    .clickable { onDismissRequest(true) }
                    .padding(vertical = NuiDimensions.padding.textButtonVertical),
                text = text,
                color = color,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        }
        // Bottom spacing, so the last button does not touch the dialog's rounded edge.
        Spacer(Modifier.height(buttonsPadding))
    }
}

/**
 * Draws one error as a column, top to bottom: icon, title, an optional message, its actions, a
 * spacer, and a divider unless the row is the last one.
 */
@Composable
private fun ErrorItem(
    error: FormattedError,
    isLast: Boolean,
    actionComparator: ErrorActionComparator,
    onActionClicked: (FormattedErrorAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        // The icon is decorative, so it has no content description. error.icon must be a drawable
        // resource id that painterResource can load.
        Image(
            modifier = Modifier
                .padding(
                    top = NuiDimensions.padding.defaultOneHalf,
                    bottom = NuiDimensions.padding.defaultHalf,
                )
                .size(NuiDimensions.icon.size),
            painter = painterResource(id = error.icon),
            contentDescription = null,
        )
        Text(
            modifier = Modifier
                .padding(horizontal = NuiDimensions.padding.defaultBase)
                .padding(bottom = NuiDimensions.padding.defaultHalf),
            text = error.title.toString(),
            color = NuiTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = NuiTheme.typography.title,
        )
        // The message is shown only when it is non-null and not blank, so a message made only of
        // whitespace adds no empty text block.
        error.message?.let {
            if (it.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = NuiDimensions.padding.defaultBase)
                        .padding(vertical = NuiDimensions.padding.defaultHalf),
                    text = it.toString(),
                    color = NuiTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = NuiTheme.typography.body,
                )
            }
        }
        ErrorActions(
            actions = error.actions,
            actionComparator = actionComparator,
            onActionClicked = onActionClicked,
        )

        Spacer(Modifier.height(NuiDimensions.padding.defaultBase))

        if (!isLast) {
            divider()
        }
    }
}

/**
 * Draws an error's visible actions in comparator order. The action's style picks between two
 * button color schemes and a link button.
 */
@Composable
private fun ErrorActions(
    actions: MutableList<FormattedErrorAction>,
    actionComparator: ErrorActionComparator,
    onActionClicked: (FormattedErrorAction) -> Unit,
) {
    val actionsModifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = NuiDimensions.padding.defaultBase,
            vertical = NuiDimensions.padding.defaultQuarter,
        )

    // sortWith reorders the list held by the FormattedError itself, so the new order stays in the
    // model, and the sort runs again on every recomposition. The sort is stable, so actions the
    // comparator ranks equal keep their original relative order.
    actions.sortWith(actionComparator)

    for (action in actions) {
        // Hidden actions are still sorted but are never drawn.
        if (action.isHidden) {
            // skip hidden actions
            continue
        }
        // Style 1 uses the default button background with onPrimary content. Style 2 uses the
        // secondary background and content colors. Style 3 draws a link button. Any other value
        // draws nothing for that action. Every variant passes the action itself to
        // onActionClicked.
        when (action.style) {
            1 -> {
                val buttonColor = NuiButtonDefaults.buttonColors(
                    contentColor = NuiTheme.colors.onPrimary,
                    disabledContentColor = NuiTheme.colors.onPrimaryDisabled,
                )
                NuiButton(
                    shape = RoundedCornerShape(NuiDimensions.radius.button),
                    onClick = { onActionClicked(action) },
                    modifier = actionsModifier,
                    colors = buttonColor,
                ) {
                    Text(action.title.toString(), style = NuiTheme.typography.button)
                }
            }
            2 -> {
                val buttonColor = NuiButtonDefaults.buttonColors(
                    backgroundColor = NuiTheme.colors.secondary,
                    contentColor = NuiTheme.colors.onSecondary,
                    disabledBackgroundColor = NuiTheme.colors.secondaryDisabled,
                    disabledContentColor = NuiTheme.colors.onSecondaryDisabled,
                )
                NuiButton(
                    shape = RoundedCornerShape(NuiDimensions.radius.button),
                    onClick = { onActionClicked(action) },
                    modifier = actionsModifier,
                    colors = buttonColor,
                ) {
                    Text(action.title.toString(), style = NuiTheme.typography.button)
                }
            }
            3 -> {
                NuiLinkButton(
                    shape = RoundedCornerShape(NuiDimensions.radius.button),
                    onClick = { onActionClicked(action) },
                    modifier = actionsModifier,
                ) {
                    Text(action.title.toString(), style = NuiTheme.typography.link)
                }
            }
        }
    }
}
