package app.workorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppCommonStyles

// Content of the rate button: the draft's rate, weighted to fill the row, then its unit of measure
@Composable
fun RowScope.TextFieldOutlinedEnabledContent(rateText: String, rateUOM: String) {
    Text(text = rateText, modifier = Modifier.weight(1f), style = AppCommonStyles.TextLabelMediumBlackTextStyle)
    Text(text = rateUOM, style = AppCommonStyles.TextLabelMediumBlackTextStyle)
}
