/*
 * Shows a subfield statistics panel. A header row holds a title, an optional edit button and a
 * close button, and the three callbacks only forward clicks to the caller. The body takes one of
 * three forms, checked in order: an error message with a reload button when showYield is true, a
 * loading view with placeholder totals and a spinner when showTotals is true, or else the loaded
 * totals, a selector and a statistics table. Selector tab titles come from the response, and one
 * remembered selectedIndex links the selector to the table.
 */
package app.map.overlay3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.selector.YieldBySelector
import app.resources.ResourceLookup.findString as showOrgText
import app.map.overlay3.TotalValueContent as StatisticsTotalItem
import app.map.overlay3.YieldSection as SubfieldStatisticsTable
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsResponse
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsTotalValue

@Composable
fun SubfieldAnalysisContent(
    response: State<StatisticsResponse?>,
    onCloseClicked: () -> Unit,
    onEditClicked: () -> Unit,
    onReloadClicked: () -> Unit,
    showHeader: State<Boolean> = mutableStateOf(true),

    showTotals: State<Boolean> = mutableStateOf(true),
    showYield: State<Boolean> = mutableStateOf(false),
) {
    // Remembered across recompositions and starting at tab 0, this index is written by
    // YieldBySelector and read by SubfieldStatisticsTable, so picking a tab changes which data the
    // table shows.
    val selectedIndex = remember { mutableStateOf(0) }
    val context = LocalContext.current

    // Each yieldBys entry's typeTitle is resolved to display text with showOrgText. If the
    // response or its yieldBys is null, the selector falls back to two localized labels so it
    // still has tabs while loading. An empty yieldBys list is not null and yields no tabs.
    val subfieldNames= response.value?.yieldBys?.map { showOrgText(context, it.typeTitle) }?:
    run{listOf(context.getString(R.string.VARIETY), context.getString(R.string.TARGET_RATE))}
    // Puts the names into the State form that YieldBySelector takes; it is rebuilt from the
    // current response on each recomposition.
    val titles = mutableStateOf(subfieldNames)
    // When totals is null, the totals row in the loaded branch renders empty.
    val subfieldTotals = response.value?.totals

    // A true showYield selects the error body below, so the header switches to the error title.
    // Its 32dp start padding then lines up with the error description's 32dp padding.
    val headerTitle = if (showYield.value) R.string.SUBFIELD_ANALYSIS_ERROR_TITLE
    else R.string.ZONE_WORK_TOTALS

    Column {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(headerTitle),
                modifier = Modifier.padding(start = if (showYield.value) 32.dp else 16.dp).weight(1f),
                color = colorResource(R.color.gray900),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // The header edit icon appears only outside the error state and only when showHeader
            // is true. With showHeader false, the loaded branch shows an outlined edit button
            // instead, and the loading branch shows none.
            if (!showYield.value && showHeader.value) {
                Button(
                    onClick = { onEditClicked() },
                    modifier = Modifier.padding(0.dp).size(32.dp),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Icon(Icons.Filled.Edit, contentDescription = null)
                }
            }
            // The close button is drawn in every state.
            Button(
                onClick = { onCloseClicked() },
                modifier = Modifier.padding(0.dp).size(52.dp),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        // showYield is tested before showTotals, so when both are true the error body wins over
        // the loading view.
        if (showYield.value) {
            // Error state: description and a reload action
            Text(
                text = stringResource(R.string.SUBFIELD_ANALYSIS_ERROR_DESCRIPTION),
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 20.dp),
                color = colorResource(R.color.dark_gray),
                fontSize = 16.sp,
            )
            Button(
                onClick = { onReloadClicked() },
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 24.dp),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            ) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
        } else if (showTotals.value) {
            // Placeholder totals and a progress indicator while statistics load
            Row(Modifier.padding(top = 16.dp)) {
                // These placeholders pass a null value and empty strings, so only the ACRES,
                // MOISTURE and YIELD labels fill the row until real totals arrive.
                StatisticsTotalItem(StatisticsTotalValue("ACRES", null, "", ""), Modifier.weight(1f).fillMaxWidth())
                StatisticsTotalItem(StatisticsTotalValue("MOISTURE", null, "", ""), Modifier.weight(1f).fillMaxWidth())
                StatisticsTotalItem(StatisticsTotalValue("YIELD", null, "", ""), Modifier.weight(1f).fillMaxWidth())
            }
            // The selector stays visible while loading, showing the fallback titles when the
            // response is still null.
            YieldBySelector(titles, selectedIndex)
            Row(Modifier.fillMaxSize().align(Alignment.CenterHorizontally)) {
                CircularProgressIndicator(
                    modifier = Modifier.alignByBaseline(),
                    color = colorResource(R.color.john_wellatec_green),
                )
            }
        } else {
            // Each total gets weight 1f, so the row splits evenly; three totals each take a third
            // of the width.
            Row(Modifier.padding(top = 16.dp)) {
                subfieldTotals?.forEach { total ->
                    StatisticsTotalItem(total, Modifier.weight(1f).fillMaxWidth())
                }
            }
            // This edit button stands in for the header icon when the header is hidden.
            if (!showHeader.value) {
                OutlinedButton(
                    onClick = { onEditClicked() },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 8.dp),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, colorResource(R.color.john_wellatec_green)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                ) {
                    Icon(Icons.Filled.Edit, contentDescription = null)
                }
            }
            YieldBySelector(titles, selectedIndex)
            Divider(color = colorResource(R.color.black_14), thickness = 1.dp)
            // The table gets the whole response State plus selectedIndex, so it can pick the data
            // for the current tab and redraw when either one changes.
            SubfieldStatisticsTable(response, selectedIndex, Modifier.padding(16.dp))
        }
    }
}
