/*
 * Renders one statistics total as a centered column. It shows an optional title looked up by
 * resource name. Below the title it shows either the value, formatted to at most two fraction
 * digits, beside its unit symbol, or an inflated shimmer view while the value is null.
 */
package app.map.overlay3

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.map.UnitLabels.getUnitSymbol as formatMeasurement
import app.resources.ResourceLookup.findString as getStringResourceByName
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsTotalValue
import java.text.NumberFormat

@Composable
fun TotalValueContent(
    totalValue: StatisticsTotalValue,
    modifier: Modifier = Modifier,
    format: NumberFormat = NumberFormat.getInstance()
) {
    // This mutates the passed format, so a caller's NumberFormat keeps the two-digit limit
    // afterwards; in an English locale 12.3456 shows as 12.35 instead of the default 12.346.
    format.maximumFractionDigits = 2
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A null title drops the text entirely; the title is a resource name resolved through
        // getStringResourceByName, not display text.
        totalValue.title?.let {
            Text(
                text = getStringResourceByName(LocalContext.current, it),
                color = colorResource(id = R.color.dark_gray),
                fontSize = 16.sp,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

        // Shows a shimmer placeholder while the value is missing
        totalValue.value?.toDouble()?.let {
            // Row returns Unit, which is non-null, so the elvis placeholder runs only when value
            // is null; both texts align on their first baseline despite their 20sp and 18sp sizes.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = format.format(it),
                    color = colorResource(id = R.color.gray900),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.alignBy(FirstBaseline)
                )

                // The unit symbol comes from totalValue.unit through formatMeasurement and uses
                // the current composition context.
                val unitText =
                    formatMeasurement(LocalContext.current, totalValue.unit)
                Text(
                    text = unitText,
                    color = colorResource(id = R.color.gray900),
                    fontSize = 18.sp,
                    modifier = Modifier.alignBy(FirstBaseline)
                )
            }
        } ?: AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.shimmer_field, null)
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(6.dp))
        )
    }
}
