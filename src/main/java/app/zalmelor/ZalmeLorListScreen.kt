/*
 * Shows a header with a back action above a scrolling list of planned work entries, each drawn as
 * an expandable card. The list arrives as a State, so reading its value here makes the screen
 * recompose whenever the list changes. Each card's header shows a boundary icon and three text
 * lines taken from the entry's ZalmeLorListObject. Its body picks a details composable by work
 * type and passes on the shared expanded state and the edit and directions callbacks. The screen
 * keeps no state of its own; each card's expanded flag comes from its MachineZalmeLor item.
 */
package app.zalmelor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import app.workorder.BackHeader as ListHeader
import machine.status.WorkType
import app.zalmelor.MachineZalmeLorDetails as ApplicationZalmeLorDetails
import app.zalmelor.MachineZalmeLorDetails as HarvestZalmeLorDetails
import app.zalmelor.MachineZalmeLorDetails as SeedingZalmeLorDetails
import app.zalmelor.MachineZalmeLorTillage as TillageZalmeLorDetails
import app.zalmelor.WorkTypeIcon as BoundaryIcon
import theme.TextPrimaryColor
import theme.TextSecondaryColor

/**
 * The default for expandedWorkDefinitions is a state holding true, so when the caller passes none,
 * every details composable receives true. The callbacks get the clicked entry's
 * ZalmeLorListObject.
 */
@Composable
fun ZalmeLorListScreen(
    workDefinitions: State<List<MachineZalmeLor>?>,
    expandedWorkDefinitions: State<Boolean> = mutableStateOf(true),
    backAction: () -> Unit,
    editAction: (ZalmeLorListObject) -> Unit,
    directionsAction: (ZalmeLorListObject) -> Unit,
) {
    Column {
        // ListHeader is an import alias for BackHeader from app.workorder, given the title and
        // subtitle strings and the back callback.
        ListHeader(
            stringResource(R.string.WORK),
            stringResource(R.string.PLANNED_WORK),
            backAction = backAction
        )

        // The value is read once into a local so the smart cast from the null check holds for the
        // whole block.
        val zalmeLorList = workDefinitions.value
        // While the value is null, only the header is drawn. An empty list still makes a
        // LazyColumn, but it has no rows.
        if (zalmeLorList != null) {
            LazyColumn {
                // Each row's key is its entry's uuid, which lets Compose keep a row's state when
                // the list is reordered or changed. Compose lazy lists need unique keys, so two
                // entries with the same uuid would fail at runtime.
                items(
                    zalmeLorList,
                    key = { it.zalmeLorListObject.zalmeLorEntity.zalmeLor.uuid }
                ) { zalmeLorItem ->
                    ExpandableCard(
                        Modifier.fillMaxWidth().padding(12.dp),
                        {
                            Row(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                val listObject = zalmeLorItem.zalmeLorListObject
                                // BoundaryIcon is an import alias for WorkTypeIcon. It gets the
                                // active boundary and a WorkType converted from the stored
                                // workTypeId, drawn at 32 dp.
                                BoundaryIcon(
                                    listObject.getActiveBoundary(),
                                    WorkType.fromDtiWorkType(listObject.zalmeLorEntity.zalmeLor.workTypeId),
                                    Modifier.size(32.dp)
                                )
                                Column(modifier = Modifier.padding(start = 12.dp)) {
                                    // The top and bottom texts are built with the current Android
                                    // Context, read from LocalContext, while the middle text is a
                                    // plain property.
                                    Text(
                                        text = listObject.getMachinePlanListTopText(LocalContext.current),
                                        color = TextPrimaryColor,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    Text(
                                        text = listObject.machinePlanListMiddleText,
                                        color = TextSecondaryColor,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    // The bottom line is set apart from the middle one only by
                                    // weight W600, since both share the secondary color and the 14
                                    // sp size.
                                    Text(
                                        text = listObject.getMachinePlanListBottomText(LocalContext.current),
                                        color = TextSecondaryColor,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                }
                            }
                        },
                        {
                            // Each work type has its own details layout; others use the generic one
                            when (zalmeLorItem.zalmeLorListObject.getWorkType()) {
                                // The APPLICATION, HARVEST and SEEDING branches use import aliases
                                // that all point to MachineZalmeLorDetails, so these three work
                                // types get the same layout. TILLAGE uses MachineZalmeLorTillage,
                                // and any other value falls through to ZalmeLorDetails.
                                WorkType.APPLICATION -> ApplicationZalmeLorDetails(
                                    zalmeLorItem,
                                    expandedWorkDefinitions,
                                    editAction,
                                    directionsAction
                                )
                                WorkType.HARVEST -> HarvestZalmeLorDetails(
                                    zalmeLorItem,
                                    expandedWorkDefinitions,
                                    editAction,
                                    directionsAction
                                )
                                WorkType.TILLAGE -> TillageZalmeLorDetails(
                                    zalmeLorItem,
                                    expandedWorkDefinitions,
                                    editAction,
                                    directionsAction
                                )
                                // In the fallback branch below, the callbacks are wrapped in
                                // lambdas that forward the object unchanged, so they behave the
                                // same as passing them directly.
                                WorkType.SEEDING -> SeedingZalmeLorDetails(
                                    zalmeLorItem,
                                    expandedWorkDefinitions,
                                    editAction,
                                    directionsAction
                                )
                                else -> ZalmeLorDetails(
                                    zalmeLorItem,
                                    expandedWorkDefinitions,
                                    { editAction(it) },
                                    { directionsAction(it) }
                                )
                            }
                        },
                        zalmeLorItem.expanded
                    )
                }
            }
        }
    }
}
