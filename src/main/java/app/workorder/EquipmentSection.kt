/*
 * Renders the editable list of equipment tuples. EquipmentListContent watches a LiveData list and
 * emits one EquipmentRow per entry. Each row is a rounded card with machine, implement and
 * operator buttons stacked vertically and a close button in the top-right corner, placed by a
 * ConstraintSet keyed by layoutId strings. Button clicks go through small function objects that
 * hold the row's tuple and call the callbacks passed down from the caller. The single enabled flag
 * turns all four buttons on or off together.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.LiveData

import com.wellatec.myoperations.R

import app.viewmodel.mapping.PlanTabDraft
import theme.EquipmentSectionColor

@Composable
fun EquipmentListContent(
    enabled: Boolean,
    onSelectEquipmentAndPeopleButtonClick: (PlanTabDraft, String) -> Unit,
    tuplesLiveData: LiveData<List<PlanTabDraft>>,
    removeTuple: (String) -> Unit,
) {
    // observeAsState with no initial value is null until the LiveData has a value, and a new
    // emission triggers recomposition.
    val tuples = tuplesLiveData.observeAsState()

    Column(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp),
    ) {
        // A null or empty list leaves the Column empty. Rows are emitted in list order without
        // keys, so they are matched by position across recompositions.
        tuples.value?.forEach {
            EquipmentRow(
                enabled = enabled,
                tuple = it,
                onSelectEquipmentAndPeopleButtonClick = onSelectEquipmentAndPeopleButtonClick,
                removeTuple = removeTuple
            )
        }
    }
}

@Composable
fun EquipmentRow(
    enabled: Boolean,
    tuple: PlanTabDraft,
    onSelectEquipmentAndPeopleButtonClick: (PlanTabDraft, String) -> Unit,
    removeTuple: (String) -> Unit
) {
    // The set is rebuilt on every recomposition because it is not remembered. Each createRefFor
    // string must exactly match a layoutId used below for its constraints to apply.
    val constraintsMachine = ConstraintSet {
        val machineName = createRefFor("machineName")
        val implement = createRefFor("implementList")
        val operatorName = createRefFor("operatorName")
        val closeButton = createRefFor("closeButton")
        val spacerHorizontal = createRefFor("spacerHorizontal")
        val spacerBetweenRows1 = createRefFor("spacerBetweenRows1")
        val spacerBetweenRows2 = createRefFor("spacerBetweenRows2")
        val spacerBetweenItems = createRefFor("spacerBetweenItems")

        // The machine button has no vertical link, so it sits at the top. Its end and the
        // horizontal spacer's start link to each other, and that spacer ends at the close button.
        // This keeps the machine button to the left of the close button.
        constrain(machineName) {
            end.linkTo(spacerHorizontal.start)
        }

        constrain(implement) {
            // A zero margin is used because the 8dp height of spacerBetweenRows1 supplies the
            // vertical gap.
            top.linkTo(spacerBetweenRows1.bottom, margin = 0.dp)
            end.linkTo(spacerHorizontal.start)
        }

        constrain(operatorName) {
            top.linkTo(spacerBetweenRows2.bottom, margin = 0.dp)
            end.linkTo(spacerHorizontal.start)
        }

        // The spacer spans from the machine top to the implement bottom, and its fixed 8dp width
        // sets the gap before the close button.
        constrain(spacerHorizontal) {
            top.linkTo(machineName.top)
            bottom.linkTo(implement.bottom)
            start.linkTo(machineName.end)
            end.linkTo(closeButton.start)
        }

        // This pins the close button to the top-end corner, inside the 12dp padding of the
        // ConstraintLayout.
        constrain(closeButton) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }

        // The top of this spacer links to the machine bottom, while the implement's top links back
        // to this spacer's bottom.
        constrain(spacerBetweenRows1) {
            top.linkTo(machineName.bottom)
            bottom.linkTo(implement.top)
            start.linkTo(machineName.start)
        }

        constrain(spacerBetweenRows2) {
            top.linkTo(implement.bottom)
            bottom.linkTo(operatorName.top)
            start.linkTo(implement.start)
        }

        constrain(spacerBetweenItems) {
            top.linkTo(implement.bottom)
        }
    }
    // The 8dp rounded background is drawn behind the padded ConstraintLayout and forms the card.
    Box(
        modifier = Modifier
            .background(
                EquipmentSectionColor.DefaultBackground,
                shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp)
            )
    ) {
        ConstraintLayout(
            constraintSet = constraintsMachine,
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // onClick takes a handler object rather than a lambda. Invoking it passes this tuple
            // with the "MACHINE" tag.
            OutlinedButton(
                onClick = MachineClickHandler(onSelectEquipmentAndPeopleButtonClick, tuple),
                modifier = Modifier.layoutId("machineName"),
                enabled = enabled,
                border = BorderStroke(1.dp, EquipmentSectionColor.ButtonBorder),
            ) {
                SelectEquipmentButtonContent(tuple)
            }
            // The same callback is reached here, but with the "IMPLEMENTS" tag.
            OutlinedButton(
                onClick = ImplementClickHandler(onSelectEquipmentAndPeopleButtonClick, tuple),
                modifier = Modifier.layoutId("implementList"),
                enabled = enabled,
                border = BorderStroke(1.dp, EquipmentSectionColor.ButtonBorder),
            ) {
                ImplementsButtonContent(tuple)
            }
            OutlinedButton(
                onClick = OperatorSelectAction(onSelectEquipmentAndPeopleButtonClick, tuple),
                modifier = Modifier.layoutId("operatorName"),
                enabled = enabled,
                border = BorderStroke(1.dp, EquipmentSectionColor.ButtonBorder),
            ) {
                OperatorButtonContent(tuple)
            }
            // Each spacer fixes only one dimension. Its position comes entirely from the
            // ConstraintSet.
            Spacer(modifier = Modifier.height(8.dp).layoutId("spacerBetweenRows1"))
            Spacer(modifier = Modifier.height(8.dp).layoutId("spacerBetweenRows2"))
            Spacer(modifier = Modifier.width(8.dp).layoutId("spacerHorizontal"))
            // A zero-width transparent border hides the outline. The modifier background and the
            // button's backgroundColor both paint behind the icon.
            OutlinedButton(
                onClick = TupleClickAction(removeTuple, tuple),
                modifier = Modifier
                    .layoutId("closeButton")
                    .background(EquipmentSectionColor.CloseButtonBackground),
                enabled = enabled,
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = EquipmentSectionColor.ButtonBackground
                ),
                border = BorderStroke(0.dp, SolidColor(colorResource(R.color.transparent))),
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
    // This Spacer is emitted after the Box into the caller's layout. In EquipmentListContent's
    // Column it leaves an 8dp gap below every row, including the last.
    Spacer(modifier = Modifier.height(8.dp).layoutId("spacerBetweenItems"))
}
