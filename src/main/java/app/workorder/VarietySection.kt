/*
 * Renders the varieties input area of a work order: variety rows fed by LiveData, followed by an
 * outlined button that opens variety selection. The LiveData is observed here only to decide
 * whether that button appears, and it is also passed to InputRows, which draws the rows. Harvest
 * work calls an InputRows overload without the rate-item callback or product type. Other work
 * types pass both and tag the rows as VARIETY. The button's enabled state, icon tint and text
 * style all follow isButtonSelected.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.compose.foundation.layout.Spacer
import app.theme.ColorTokens
import app.theme.textStyle
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.myoperations.R
import machine.status.WorkType

@Composable
fun VarietyInputSection(
    isButtonSelected: Boolean,
    onSelectVarietiesButtonClick: () -> Unit,
    inputRowTypeLiveData: LiveData<List<ChemicalProductDraft>>,
    onRateItemClicked: (String, ChemicalProductDraft.ProductType) -> Unit,
    onRateNameClicked: (String) -> Unit,
    onRemoveItemClicked: (String, ChemicalProductDraft.ProductType) -> Unit,
    workType: WorkType
) {
    // observeAsState subscribes for as long as this composable stays in the composition and
    // recomposes it on each emission. Its value is null until the LiveData has emitted.
    val inputRowTypeLiveState = inputRowTypeLiveData.observeAsState()
    val inputRowTypeList = inputRowTypeLiveState.value
    // Starts true, so the button shows for every non-harvest work type and for harvest while the
    // list is null. Only a non-empty harvest list hides it. For example, harvest with two rows
    // sets it false, while any other work type with two rows leaves it true.
    var noVarietySelected = true

    if (workType.equals(WorkType.HARVEST)) {
        inputRowTypeList?.let {
            noVarietySelected = it.isEmpty()
        }
    }

    Column {
        Spacer(Modifier.height(16.dp))
        // The same work-type check as above picks the InputRows overload, so harvest rows never
        // receive onRateItemClicked.
        if (workType.equals(WorkType.HARVEST)) {
            InputRows(
                isButtonSelected,
                inputRowTypeLiveData,
                onRateNameClicked,
                onRemoveItemClicked,
                stringResource(R.string.IWP_VARIETIES)
            )
        } else {
            InputRows(
                isButtonSelected,
                inputRowTypeLiveData,
                onRateItemClicked,
                onRateNameClicked,
                onRemoveItemClicked,
                stringResource(R.string.IWP_VARIETIES),
                ChemicalProductDraft.ProductType.VARIETY
            )
        }
        // Inside the Column, so this gap always precedes the optional button and remains even when
        // the button is hidden.
        Spacer(Modifier.height(4.dp))
        if (noVarietySelected) {
            // The outlined look comes from the white background and the 1 dp border in the green
            // color resource. The tint and style set inside give the content its colors.
            Button(
                modifier = Modifier
                    .shadow(0.dp)
                    .padding(start = 16.dp, end = 16.dp),
                enabled = isButtonSelected,
                onClick = { onSelectVarietiesButtonClick() },
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = ColorTokens.white,
                    contentColor = Color.Transparent
                ),
                border = BorderStroke(1.dp, colorResource(id = R.color.john_wellatec_green))
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = CenterVertically,
                ) {
                    // Decorative, so contentDescription is null. The tint is red when
                    // isButtonSelected is true and light gray when it is false, matching the
                    // button's enabled state.
                    Icon(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(20.dp),
                        contentDescription = null,
                        painter = painterResource(id = R.drawable.icon_products_variety_avg),
                        tint = if (isButtonSelected) ColorTokens.red else ColorTokens.lightGray
                    )
                    // textStyle receives the same flag, so the label changes appearance together
                    // with the icon.
                    Text(
                        text = stringResource(R.string.SELECT_VARIETY),
                        style = textStyle(isButtonSelected)
                    )
                }
            }
        }
    }
}
