/*
 * Draws names and rates as a rounded, bordered Compose table, and draws nothing at all when names
 * is empty. The rows follow names alone: rates only adds an optional second cell at the matching
 * index, so rates past names.size are never shown. Each cell uses weight 1 with fill, so two cells
 * split a row evenly and a lone name cell fills the whole width.
 */
package app.zalmelor

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.ColorTokens
import androidx.compose.ui.res.colorResource

import com.wellatec.myoperations.R

// Bordered two-column table: a header row, then one row per name with the rate at the same index, if any.
@Composable
fun RatesList(names: List<String>, rates: List<String>, nameTitle: String, modifier: Modifier = Modifier) {
    // An empty names list skips the box and its border, even when rates has entries.
    if (names.isNotEmpty()) {
        // Clip and border share the 8.dp radius so the content corners follow the outline.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, ColorTokens.lightGray, RoundedCornerShape(8.dp))
        ) {
            Column {
                Row {
                    Column(modifier = Modifier.weight(1.0f, true)) {
                        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
                            Text(
                                text = nameTitle,
                                color = ColorTokens.teal,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // The Rate header column exists only when rates is nonempty; with no rates,
                    // the title column takes the full header width.
                    if (rates.isNotEmpty()) {
                        Column(modifier = Modifier.weight(1.0f, true)) {
                            Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
                                Text(
                                    text = stringResource(R.string.RATE),
                                    modifier = Modifier.weight(1.0f, true),
                                    color = ColorTokens.teal,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // Index i pairs names[i] with rates[i]: with three names and two rates, rows 0 and
                // 1 get both cells, and row 2 shows only its name, stretched across.
                names.forEachIndexed { index, name ->
                    Row {
                        Column(modifier = Modifier.weight(1.0f, true)) {
                            // The divider tops each cell, so every body row is set apart from the
                            // header or the row above; the outer border closes the last row.
                            Divider(color = ColorTokens.lightGray, thickness = 1.dp)
                            Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)) {
                                Text(
                                    text = name,
                                    color = colorResource(R.color.john_wellatec_green),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W700
                                )
                            }
                        }
                        // getOrNull gives null past the end of rates instead of throwing, which is
                        // how a shorter rates list leaves rows without a rate cell.
                        val str = rates.getOrNull(index)
                        if (str != null) {
                            Column(modifier = Modifier.weight(1.0f, true)) {
                                Divider(color = ColorTokens.lightGray, thickness = 1.dp)
                                Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)) {
                                    Text(
                                        text = str,
                                        modifier = Modifier.weight(1.0f, true),
                                        color = colorResource(R.color.john_wellatec_green),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W700,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
