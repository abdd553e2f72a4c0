/*
 * Renders, inside a row, the selected implement names from a draft as one comma-separated line. A
 * localized placeholder takes their place when that joined text is empty. A small tinted chevron
 * icon follows the text. The same emptiness check picks the text style, so the placeholder looks
 * different from real names.
 */
package app.workorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R
import app.theme.ColorTokens
import app.theme.TextStyles
import app.viewmodel.mapping.PlanTabDraft

// Content of the implement selection button: the selected implement names or a placeholder label
@Composable
fun RowScope.ImplementsButtonContent(draft: PlanTabDraft) {
    // joinToString uses its default ", " separator with an identity transform, so items named
    // "Disc" and "Harrow" give "Disc, Harrow". The result is "" only for an empty list or a single
    // item with an empty name.
    val contentText = draft.items
        .map { it.name }
        .joinToString(transform = { it })
    // When the joined text is empty, the localized select-implement label is shown instead of a
    // blank button.
    val replacement =
        if (contentText.isEmpty()) stringResource(id = R.string.IWP_SELECT_IMPLEMENT_LABEL) else contentText
    // A weight of .95f with fill lets the text take the row's free space. The text is capped at
    // one line and ends in an ellipsis when too long.
    Text(
        replacement,
        Modifier.weight(.95f, fill = true),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = if (contentText.isEmpty()) TextStyles.subtitleStyle else TextStyles.bodyStyle
    )

    // The chevron is decorative: a null contentDescription leaves it out of accessibility
    // announcements.
    Icon(
        painter = painterResource(id = R.drawable.icon_chevron_right_colors_green),
        contentDescription = null,
        modifier = Modifier.width(12.dp).height(12.dp),
        tint = ColorTokens.red
    )
}
