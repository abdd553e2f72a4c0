/*
 * Draws one statistics record as a padded, full-width row with three equal-width columns: title,
 * area and rate. Area and rate are right-aligned and formatted with the default-locale number
 * format. The title comes from the first available of three sources: the record's date pattern
 * applied to its title, its numeric title value, or its raw title.
 */
package app.map.overlay3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsYieldByRecord
import java.text.NumberFormat
import java.text.SimpleDateFormat
import org.joda.time.Instant

@Composable
fun renderRecord(
    record: State<StatisticsYieldByRecord>
) {
    val numberFormat = NumberFormat.getInstance()
    // Rounds displayed numbers to at most two decimals, so 3.14159 is shown as "3.14".
    numberFormat.maximumFractionDigits = 2
    val dateFormat: SimpleDateFormat? =
        record.value.dateFormat?.let { SimpleDateFormat(it) }
    // With a date pattern, the title is parsed as a Joda instant and reformatted with that
    // pattern. Without one, titleValue is formatted, e.g. 1234.5 becomes "1,234.5" in a US locale.
    // Otherwise the raw title is used, then an empty string.
    val title = dateFormat?.format(Instant.parse(record.value.title).toDate())
        ?: record.value.titleValue?.let{
            numberFormat.format(it.toDouble())
        }
        ?: record.value.title
        ?: ""

    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {

        Row() {
            // weight(1f) on each of the three texts gives every column a third of the row width.
            // This matches the header row in YieldSection.
            Text(
                text = title,
                color = colorResource(R.color.gray900),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )

            Text(
                text = numberFormat.format(record.value.area),
                color = colorResource(R.color.gray900),
                fontSize = 16.sp,
                textAlign = TextAlign.Right,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )

            Text(
                text = numberFormat.format(record.value.rate),
                color = colorResource(R.color.gray900),
                fontSize = 16.sp,
                textAlign = TextAlign.Right,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
        }
    }
}
