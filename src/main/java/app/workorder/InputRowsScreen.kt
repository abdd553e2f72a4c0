/*
 * Shows a header label and, beneath it, one rounded gray row for each draft product held in a
 * LiveData list. InputRows observes the list as Compose state, so each new list redraws the
 * column, and hands every entry to InputRow with the shared enabled flag and both callbacks.
 * InputRow places a name button and a close button through a ConstraintSet whose ids must match
 * the layoutId strings on the children. Tapping the name reports the item's name, and tapping the
 * close icon reports its name and type. When enabled is false, both buttons are disabled.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.LiveData
import app.theme.ColorTokens
import app.theme.TextStyles
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.myoperations.R

@Composable
fun InputRows(
    enabled : Boolean,
    inputRowTypeLiveData : LiveData<List<ChemicalProductDraft>>,
    onRateNameClicked  : (String) -> Unit,
    onRemoveItemClicked  : (name : String, productType : ChemicalProductDraft.ProductType) -> Unit,
    inputRowsHeaderLabel : String
){
    // The state starts from the LiveData's current value, which is null until something has been
    // set, so the null check below matters.
    val inputRows = inputRowTypeLiveData.observeAsState()
    Column {
        Text(
            text = inputRowsHeaderLabel,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            style = TextStyles.headerStyle
        )
        Spacer(modifier = Modifier.height(8.dp))
        //inputs
        if (!inputRows.value.isNullOrEmpty()) {
            // Draws a row for each element. Nothing is drawn while the list is null or empty.
            inputRows.value!!.forEach { item ->
                InputRow(
                    enabled = enabled,
                    item = item,
                    onRateNameClicked = onRateNameClicked,
                    onRemoveItemClicked = onRemoveItemClicked
                )
            }
        }
    }
}


@Composable
fun InputRow(
    enabled : Boolean,
    item : ChemicalProductDraft,
    onRateNameClicked: (name: String) -> Unit, onRemoveItemClicked: (name: String, productType: ChemicalProductDraft.ProductType) -> Unit
){
    // The set is rebuilt on each recomposition, and the strings passed to createRefFor are matched
    // against the layoutId modifiers, so renaming either side without the other leaves that child
    // unconstrained.
    val constraintSet = ConstraintSet {
        // Create references for the composables to constrain
        val inputName = createRefFor("inputName")
        val closeButton = createRefFor("closeButton")
        val horizontalSpacer = createRefFor("spacerHorizontal")
        val spacerBottom = createRefFor("spacerBottom")
        constrain(inputName) {
            // The name button's top follows the spacer's top, and the spacer sits horizontally
            // between the name button and the close button.
            top.linkTo(horizontalSpacer.top)
        }
        constrain(horizontalSpacer){
            // With fillToConstraints, the spacer spans whatever width lies between the name
            // button's end and the close button's start.
            width = Dimension.fillToConstraints
            start.linkTo(inputName.end)
            end.linkTo(closeButton.start)
        }
        constrain(closeButton){
            // The close button is pinned 10dp in from the parent's end and top, so its position
            // does not depend on how long the description is.
            end.linkTo(parent.end, margin = 10.dp)
            top.linkTo(parent.top, 10.dp)
        }
        constrain(spacerBottom){
            bottom.linkTo(inputName.bottom)
            start.linkTo(inputName.start)
        }
    }
    // The background is clipped to 8dp rounded corners, giving each row a rounded pale-gray card
    // behind its content.
    Box(
        modifier = Modifier.background(ColorTokens.paleGray, RoundedCornerShape(8.dp))
    ) {
        ConstraintLayout(
            constraintSet,
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            //input name
            OutlinedButton(
                onClick = RowNameClick(onRateNameClicked, item),
                modifier = Modifier
                    .layoutId("inputName"),
                enabled = enabled,
                border = BorderStroke(1.dp, ColorTokens.borderGray)
            ) {
                // The button shows the description, while both callbacks receive item.name, so the
                // visible label and the reported value can differ.
                Text(text = item.description, style = TextStyles.bodyStyle)
            }
            //horizontalSpacer
            Spacer(modifier = Modifier
                .width(8.dp)
                .layoutId("spacerHorizontal"))
            //close button
            OutlinedButton(
                onClick = { onRemoveItemClicked(item.name.orEmpty(), item.type) },
                modifier = Modifier
                    .layoutId("closeButton")
                    .background(ColorTokens.transparent),
                enabled = enabled,
                border = BorderStroke(0.dp, SolidColor(colorResource(id = R.color.transparent))),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = ColorTokens.white)
            ) {
                // The icon is drawn at 15dp in the surface's content color inside the white close
                // button.
                Icon(
                    painter = painterResource(id = R.drawable.baseline_close_24),
                    contentDescription = stringResource(id = R.string.close),
                    tint = MaterialTheme.colors.onSurface,
                    modifier = Modifier.size(15.dp)
                )
            }
        }
    }
    //bottom spacer
    Spacer(modifier = Modifier
        .height(8.dp)
        .layoutId("spacerBottom"))
}
