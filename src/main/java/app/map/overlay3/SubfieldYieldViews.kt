/*
 * Draws a bordered card for one yield breakdown, chosen by index from a statistics response. It
 * shows a header row of localized type, area and rate titles with unit symbols, then a divider and
 * a record row for each yield record. The header and the records both look up the same entry with
 * getOrNull. So a null response, a missing list or an out-of-range index leaves only the empty
 * bordered column. Reading the State values during composition recomposes the card when the
 * response or the index changes.
 */
package app.map.overlay3

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsResponse
import app.map.UnitLabels
import app.resources.ResourceLookup

@Composable
fun YieldSection(
    response: State<StatisticsResponse?>,
    index: State<Int> = mutableStateOf(0),
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth().border(
        width = 1.dp,
        color = colorResource(R.color.black_14),
        shape = RoundedCornerShape(size = 4.dp)
    )) {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            // getOrNull returns null for an index outside the list, e.g. index 3 with two entries
            // draws no header.
            response.value?.yieldBys?.getOrNull(index = index.value)?.let {
                Text(
                    text = ResourceLookup.findString(
                        LocalContext.current,
                        it.typeTitle
                    ),
                    color = colorResource(R.color.dark_gray),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f).fillMaxWidth()
                )
                // The header is built as "title (unit symbol)", with the title resolved through
                // ResourceLookup and the symbol through UnitLabels.
                Text(
                    text = "${
                        ResourceLookup.findString(
                            LocalContext.current,
                            it.areaTitle
                        )
                    } (${
                        UnitLabels.getUnitSymbol(
                            LocalContext.current,
                            it.areaUnit
                        )
                    })",
                    color = colorResource(R.color.dark_gray),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Right,
                    modifier = Modifier.weight(1f).fillMaxWidth()
                )
                // Uses the same three equal weights as renderRecord's columns, so each header sits
                // above its values.
                Text(
                    text = "${
                        ResourceLookup.findString(
                            LocalContext.current,
                            it.rateTitle
                        )
                    } (${
                        UnitLabels.getUnitSymbol(
                            LocalContext.current,
                            it.rateUnit
                        )
                    })",
                    color = colorResource(R.color.dark_gray),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Right,
                    modifier = Modifier.weight(1f).fillMaxWidth()
                )
            }
        }

        // A divider comes before every record. It separates the header from the first record and
        // the records from each other, with none after the last.
        response.value?.yieldBys?.getOrNull(index = index.value)?.yieldRecords?.let { records ->
            records.forEach { record ->
                Divider(
                    color = colorResource(id = R.color.black_14),
                    thickness = 1.dp
                )

                // Each record is wrapped in a new State because renderRecord takes a State rather
                // than a plain record.
                renderRecord(
                    mutableStateOf(record)
                )
            }
        }
    }
}
