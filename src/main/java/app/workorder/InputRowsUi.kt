/*
 * Draws a labelled list of chemical product rows that follows a LiveData list, each row a rounded
 * white card with a name button, a rate button and a remove button. InputRows observes the list
 * and hands every draft to InputRow with the same enabled flag, callbacks and ProductType. Each
 * tap therefore reports the draft's name to the caller, plus that ProductType for rate and remove
 * taps. InputRow places its children by matching the layoutId strings on their modifiers to the
 * references declared in its ConstraintSet.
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.LiveData
import com.wellatec.myoperations.R
import app.theme.AppCommonStyles
import app.theme.InputBorderColor
import app.theme.RemoveButtonBackground
import app.theme.RemoveButtonColor
import app.theme.WhiteMaterial50
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.ChemicalProductDraft.ProductType

@Composable
fun InputRows(
    enabled: Boolean,
    inputRowTypeLiveData: LiveData<List<ChemicalProductDraft>>,
    onRateItemClicked: (String, ProductType) -> Unit,
    onRateNameClicked: (String) -> Unit,
    onRemoveItemClicked: (String, ProductType) -> Unit,
    inputRowsHeaderLabel: String,
    entityModelType: ProductType
) {
    // observeAsState with no initial value gives null until the LiveData holds a value, and each
    // later emission recomposes this function with the new list.
    val inputRowsList: List<ChemicalProductDraft>? by inputRowTypeLiveData.observeAsState()

    Column {
        Text(text = inputRowsHeaderLabel,
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp),
            style = AppCommonStyles.TextLabelXlargeBlackTextStyle)

        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp),
        ) {
            // A null list draws no rows, and an empty list leaves just the header and its 8dp
            // spacer.
            inputRowsList?.let { inputRowList ->
                for (inputRow in inputRowList) {
                    // entityModelType comes from the caller rather than from each draft, so all
                    // rows in one list report the same ProductType.
                    InputRow(
                        enabled = enabled,
                        onRateNameClicked = onRateNameClicked,
                        onRateItemClicked = onRateItemClicked,
                        chemicalProduct = inputRow,
                        onRemoveItemClicked = onRemoveItemClicked,
                        entityModelType = entityModelType
                    )
                }
            }
         }
        } // end of Column
    }


@Composable
fun InputRow(
    enabled: Boolean,
    chemicalProduct: ChemicalProductDraft,
    onRateItemClicked: (String, ProductType) -> Unit,
    onRateNameClicked: (String) -> Unit,
    onRemoveItemClicked: (String, ProductType) -> Unit,
    entityModelType: ProductType,
) {
    // Each string passed to createRefFor must equal a layoutId used below, because the layout
    // looks children up by those ids to apply these rules.
    val constraintMgr = ConstraintSet {

        val inputName = createRefFor("inputName")
        val inputRate = createRefFor("inputRate")
        val closeBtn = createRefFor("closeButton")
        val spacerBetweenRows = createRefFor("spacerBetweenRows")
        val spacerHorizontal = createRefFor("spacerHorizontal")
        val spacerBottom = createRefFor("spacerBottom")



        // Name and rate both span from the parent start to the end of the horizontal spacer, so
        // the two buttons line up at the same width.
        constrain(inputName) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(spacerHorizontal.end)
        }

        // Rate is linked below the vertical spacer, which in turn hangs from the name button's
        // bottom, putting rate 8dp under name.
        constrain(inputRate) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(spacerHorizontal.end)
            top.linkTo(spacerBetweenRows.bottom)
        }

        constrain(spacerHorizontal) {
            width = Dimension.fillToConstraints
            start.linkTo(inputName.end)
            end.linkTo(closeBtn.start)
        }

        // The remove button is pinned only to the parent end, with no vertical link.
        constrain(closeBtn) {
            end.linkTo(parent.end)
        }

        // With its 8dp height this spacer is the gap between name and rate.
        constrain(spacerBetweenRows) {
            top.linkTo(inputName.bottom)
            bottom.linkTo(inputRate.top)
        }

        constrain(spacerBottom) {
            top.linkTo(inputRate.bottom)
        }
    }

    // The Box paints the white card with 8dp rounded corners behind the ConstraintLayout, whose
    // 12dp padding keeps the buttons off the card's edge.
    Box(
        modifier = Modifier
            .background(
                color = WhiteMaterial50,
                shape = RoundedCornerShape(
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp,
                    topEnd = 8.dp,
                    topStart = 8.dp,
                )
            )) {
    ConstraintLayout(
        constraintMgr,
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)) {

        // A null name is sent as an empty string, so the callback always receives a non-null
        // String.
        Button(
            enabled = enabled,
            border = BorderStroke(1.dp, InputBorderColor),
            modifier = Modifier
                .layoutId("inputName"),
            onClick = { onRateNameClicked(chemicalProduct.name.orEmpty()) }
        ) {
            // The button shows description, while its callback receives name.
            Text(text = chemicalProduct.description,
                modifier = Modifier.background(WhiteMaterial50, shape = RoundedCornerShape(8.dp)),
                textAlign = TextAlign.Left,
                style = AppCommonStyles.TextLabelMediumBlackTextStyle)
        }
        Spacer(modifier = Modifier.height(8.dp).layoutId("spacerBetweenRows"))
        Spacer(modifier = Modifier.width(8.dp).layoutId("spacerHorizontal"))
            // Rate text and unit each fall back to an empty string when v3Model or that field is
            // null, so a draft without v3Model passes two empty strings.
            Button(
                enabled = enabled,
                border = BorderStroke(1.dp, InputBorderColor),
                onClick = {
                    onRateItemClicked(
                        chemicalProduct.name.orEmpty(),
                        entityModelType
                    )
                },
                modifier = Modifier
                    .layoutId("inputRate"),
                content = { TextFieldOutlinedEnabledContent(rateText = chemicalProduct.v3Model?.value?.toString().orEmpty(), rateUOM = chemicalProduct.v3Model?.unit.orEmpty()) }
            )

//        Trash icon Handler
        Button(
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = RemoveButtonColor),
            border = BorderStroke(0.dp, SolidColor(colorResource(id = R.color.transparent))),
            onClick =
            {
                onRemoveItemClicked(chemicalProduct.name.orEmpty(), entityModelType)
            },
            modifier = Modifier
                .layoutId("closeButton")
                .background(RemoveButtonBackground),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_remove_colors_white_avg),
                contentDescription = "Trash",
                tint = colorResource(id = R.color.john_wellatec_green),
                modifier = Modifier
                    .size(24.dp, 24.dp)

            )
        }
    } // end of ConstraintLayout
    }
    // This spacer sits outside the Box, so it is emitted into the caller's Column after each card
    // and puts 8dp between consecutive rows.
    Spacer(modifier = Modifier
                    .height(8.dp)
                    .layoutId("spacerBottom"))
}
