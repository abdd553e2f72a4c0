/*
 * Renders a row of label/value pairs as equal-width cells, each with a smaller gray semibold label
 * over a larger darker bold value.
 */
package app.zalmelor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import com.wellatec.myoperations.R

/**
 * Lays the pairs out side by side, each as a column with the first value
 * above the second, both centered.
 */
@Composable
fun displayPairs(
    displayPairs: List<Pair<String, String?>>,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
    ) {
        // Every pair's column gets weight 1f, so the row's width is split evenly: with three
        // pairs, each cell takes a third. An empty list draws an empty row.
        for (p in displayPairs) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The Text's weight 1f in its own Row makes it span the whole cell, so the
                // centering applies across the cell's width.
                Row {
                    Text(
                        text = p.first,
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.gray600),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
                Row {
                    // A null second value is drawn as empty text rather than skipping the line.
                    Text(
                        text = p.second ?: "",
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.gray900),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
