/*
 * Renders the products-and-tank-mixes section: a spacer, a list of chemical product drafts drawn
 * by InputRows under the header label passed to it, and an outlined button that opens product
 * selection. Unlike the equipment section, the button is enabled by the enabled parameter alone,
 * with no LiveData flag of its own. The rate, name and remove callbacks pass straight through to
 * InputRows, together with a fixed CHEMICAL_OR_LORNETRO entity type. The button only calls the
 * no-argument selection callback.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.theme.ColorTokens
import app.theme.TextStyles
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.myoperations.R

@Composable
fun LorneTroSection(enabled: Boolean,
                   onSelectLorneTroOrProductButtonClick : () -> Unit,
                   inputRowTypeLiveData : LiveData<List<ChemicalProductDraft>>,
                   onRateItemClicked : (String,ChemicalProductDraft.ProductType) -> Unit,
                   onRateNameClicked : (String) -> Unit,
                   onRemoveItemClicked : (String,ChemicalProductDraft.ProductType) -> Unit
){
    Column(modifier = Modifier) {
        // This section has no title of its own. InputRows draws the title, so the 16dp gap sits
        // above it.
        Spacer(modifier = Modifier.height(16.dp))
        // enabled, the LiveData and the three callbacks are passed by position, so they must keep
        // the order InputRows declares. Only the header label and entity type are passed by name.
        InputRows(enabled,
            inputRowTypeLiveData,
            onRateItemClicked,
            onRateNameClicked,
            onRemoveItemClicked,
            inputRowsHeaderLabel = stringResource(id = R.string.IWP_PRODUCTS_AND_TANK_MIXES),
            entityModelType = ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO)
        Spacer(modifier = Modifier.height(4.dp))
        // Here the shadow comes before the padding in the modifier chain, the reverse of the
        // equipment section's button. The shadow therefore covers the padded area, though its
        // elevation is zero.
        Button(
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorTokens.white),
            border = BorderStroke(
                1.dp,
                SolidColor(colorResource(id = R.color.john_wellatec_green))
            ),
            modifier = Modifier
                .shadow(0.dp)
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            enabled = enabled,
            onClick = { onSelectLorneTroOrProductButtonClick() }
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The tint and the text style both follow enabled, so the icon and label dim
                // together with the button.
                Icon(
                    painter = painterResource(id = R.drawable.icon_tank_mix_avg),
                    contentDescription = null,
                    modifier = Modifier.padding
                        (
                        end = 12.dp
                    )
                        .size(20.dp),
                    tint = if (enabled) ColorTokens.red
                        else ColorTokens.lightGray
                )
                Text(text = stringResource(id = R.string.IWP_SELECT_PRODUCT_TANK_MIX),
                    style = TextStyles.createOutlineStyle(enabled)
                )
            }
        }
    }
}
