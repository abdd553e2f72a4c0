/*
 * Renders the AutoPath block of a work order screen as one Compose column. Availability is judged
 * only by whether fieldListWithAutoPath is non-empty, and that flag drives the icon tint, the
 * summary text, the hint text and whether the by-field link appears. The icon bitmap is rebuilt
 * from the green color resource on each composition and drawn through Coil's painter. isEnabled is
 * passed only to enabledState together with the current enabled-state style.
 */
package app.workorder

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.modifier.enabledState
import app.style.currentEnabledStateStyle
import app.theme.TextStyles
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.IconBitmapFactory
import machine.status.WorkType

/**
 * AutoPath section: a row with the AutoPath icon and the availability summary, a hint that
 * depends on availability and work type and, when AutoPath is available for several fields
 * with nothing selected, a link that opens the availability by field.
 */
@Composable
fun AutoPathSection(
    fieldListWithAutoPath: List<String>,
    fieldCount: Int,
    workType: WorkType,
    totalFields: Int?,
    selectedCount: Int?,
    onGuidanceButtonClicked: () -> Unit,
    isEnabled: Boolean
) {
    // The context supplies the color lookup, the icon factory and Coil's image loader.
    val context = LocalContext.current
    // Masking with 0xFFFFFF drops the alpha byte so %06X yields exactly six hex digits, for
    // example 0xFF00A050 becomes #00A050.
    val hexColor = String.format(
        "#%06X",
        context.getColor(R.color.john_wellatec_green) and 0xFFFFFF
    )
    // Not remembered, so a 16 by 16 bitmap is requested on every recomposition; the same color
    // string is passed for all three colors.
    val autoPathIcon: Bitmap? = IconBitmapFactory.createIcon(
        16, 16, context,
        hexColor, hexColor, hexColor,
        "icon-guidance-autopath"
    )

    // count comes from the list while fieldCount comes from the caller, so the summary can read
    // for example 2 of 5.
    val hasAutoPath = fieldListWithAutoPath.isNotEmpty()
    val count = fieldListWithAutoPath.size
    // For every work type other than SEEDING this yields the SEEDING string, which fills the {0}
    // placeholder in the hints below.
    val harvestLabel = if (workType == WorkType.SEEDING)
        stringResource(R.string.TILLAGE) else stringResource(R.string.SEEDING)

    Column {
        Row {
            // The tint replaces the bitmap's own colors: green when any field has AutoPath,
            // gray600 otherwise.
            Icon(
                painter = rememberAsyncImagePainter(autoPathIcon, context.imageLoader),
                contentDescription = stringResource(R.string.AUTO_PATH),
                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp)
                    .size(20.dp)
                    .fillMaxWidth()
                    .enabledState(isEnabled, currentEnabledStateStyle()),
                tint = if (hasAutoPath) {
                    colorResource(R.color.john_wellatec_green)
                } else {
                    colorResource(R.color.gray600)
                }
            )

            // Availability summary, with the field count when several fields are planned
            val autoPathReasons: String = if (hasAutoPath) {
                // A single planned field gets the bare available text, without any count.
                if (fieldCount == 1) {
                    stringResource(R.string.IWP_CREATE_AUTOPATH_AVAILABLE)
                } else {
                    // With 2 of 5 fields available this builds the available text, then ": 2 ",
                    // the "of" string, " 5 " and the FIELDS string, always in that English word
                    // order.
                    stringResource(R.string.IWP_CREATE_AUTOPATH_AVAILABLE) +
                        ": " + count + " " +
                        stringResource(R.string.of) + " " +
                        fieldCount + " " +
                        stringResource(R.string.FIELDS)
                }
            } else {
                // An empty list always shows the not-available text, whatever fieldCount is.
                stringResource(R.string.IWP_CREATE_AUTOPATH_NOT_AVAILABLE)
            }
            Text(
                text = autoPathReasons,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxWidth()
                    .enabledState(isEnabled, currentEnabledStateStyle()),
                style = TextStyles.labelStyle
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        // Hint text depends on availability and work type
        val hintString = if (hasAutoPath) {
            // Four hint variants: available or not, each split into SEEDING and every other work
            // type.
            if (workType == WorkType.SEEDING) {
                stringResource(R.string.IWP_CREATE_AUTOPATH_AVAILABLE_HINT_SEEDING)
            } else {
                // replace swaps the literal {0}; a translation without that placeholder is shown
                // unchanged.
                stringResource(R.string.IWP_CREATE_AUTOPATH_AVAILABLE_HINT)
                    .replace("{0}", harvestLabel)
            }
        } else {
            if (workType == WorkType.SEEDING) {
                stringResource(R.string.IWP_CREATE_AUTOPATH_NOT_AVAILABLE_HINT_SEEDING)
            } else {
                // Same placeholder substitution as the available hint, using the same label.
                stringResource(R.string.IWP_CREATE_AUTOPATH_NOT_AVAILABLE_HINT)
                    .replace("{0}", harvestLabel)
            }
        }
        Text(
            text = hintString,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .enabledState(isEnabled, currentEnabledStateStyle()),
            style = TextStyles.hintStyle
        )
        // This gap is always shown, before the optional link.
        Spacer(modifier = Modifier.height(12.dp))

        // Link to the availability by field
        if (hasAutoPath && totalFields == 0 && selectedCount == 0 && fieldCount != 1) {
            // Reached only when AutoPath exists, totalFields and selectedCount are both exactly 0
            // and fieldCount is not 1; a null count fails the comparison and hides the link.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clickable { onGuidanceButtonClicked() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.IWP_CREATE_AUTOPATH_AVAILABILITY_BY_FIELD),
                    style = TextStyles.labelStyle
                )
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.icon_chevron_right_colors_green),
                    contentDescription = null,
                    tint = colorResource(R.color.john_wellatec_green),
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(20.dp)
                        .enabledState(isEnabled, currentEnabledStateStyle())
                )
            }
            // Extra bottom gap that appears only together with the link.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
