/*
 * Composes the tillage work order screen for selected fields: changing state comes in as LiveData
 * and every edit leaves through a callback. TillageDepthSection shows either a prescription
 * button, when a prescription name is set, or a numeric depth field with a unit button, plus an
 * error line with the model's min and max when depth is invalid. IndividualFieldsScreen stacks a
 * header, a scrollable body and action buttons fixed below it. The work order form gets an
 * AutoPathLauncher bound to the body's scroll state, so calling it scrolls the body to its end.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData as l0_2
import androidx.lifecycle.MutableLiveData as m0_2
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale
import app.viewmodel.mapping.PlanTabDraft
import app.viewmodel.mapping.PlannedWorkRateModel
import app.theme.ColorTokens
import app.theme.TextStyles
import machine.status.WorkType

/**
 * Emits its nodes with no root container, so the caller's Column stacks the chosen branch and the
 * optional error line; isValid picks the branch, and the error line appears in either branch
 * whenever the validity LiveData holds false.
 */
@Composable
fun TillageDepthSection(
	tillageDepthUomEncryption: Boolean,
	tillageDepthLiveData: l0_2<PlannedWorkRateModel>,
	onTillageDepthValueChange: (String) -> Unit,
	depthLiveData: m0_2<String>,
	isTillageDepthValid: m0_2<Boolean>,
	fieldUnitsLabel: String,
	unitLabel: String,
	onNextClick: () -> Unit,
	isValid: Boolean
)
{

	// Starts as true, so no red border or error line appears until the LiveData actually emits
	// false.
	val isTillageDepthValid by isTillageDepthValid.observeAsState(true)
	val tillageDepthObj by tillageDepthLiveData.observeAsState()
	// min and max of the planned rate model are read only to fill the error text placeholders.
	val tillageDepth = tillageDepthObj?.min
	val maxRate = tillageDepthObj?.max
	val focusManager = LocalFocusManager.current
	// Remembered across recompositions, so once the user has typed anything here it keeps
	// overriding the LiveData text in the edit branch.
	var depth by remember {
		mutableStateOf(
			""
		)
	}
	val depthTxt by depthLiveData.observeAsState("")

	val position = ParsePosition(0)
	// Parses the LiveData text with the device locale's number rules and re-renders it with
	// Number.toString, so under a German locale "2,5" becomes 2.5 and shows as "2.5", and "3"
	// shows as "3"; blank text skips parsing and yields "".
	val format = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
	var depthValue = if (depthTxt.isNullOrBlank()) "" else
		format.parse(
			depthTxt, position
		).toString()
	// true when the caller has a prescription name: a button opens the prescription flow instead
	// of a free depth entry.
	when (isValid) {
		true -> {
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.background(ColorTokens.white)
					.padding(start = 16.dp, top = 0.dp, end = 16.dp)
			) {
				// Shows unitLabel, which the caller fills with the selected prescription name,
				// between a prescription icon and a chevron; the 1:8:1 weights give the name most
				// of the row.
				OutlinedButton(
					onClick = { onNextClick() },
					modifier = Modifier
						.background(Color.Transparent, RectangleShape),
					border = BorderStroke(1.dp, ColorTokens.borderGray),
					contentPadding = PaddingValues(start = 2.dp, top = 16.dp, end = 2.dp, bottom = 16.dp)
				) {
					Row {
						Image(
							imageVector = ImageVector.vectorResource(id = R.drawable.icon_file_prescription_avg),
							contentDescription = null,
							modifier = Modifier
								.padding(start = 4.dp)
								.size(20.dp)
								.align(Alignment.CenterVertically)
								.weight(1f)
						)
						Spacer(
							modifier = Modifier.width(4.dp)
						)
						Text(
							unitLabel,
							modifier = Modifier.weight(8f),
							style = TextStyles.buttonStyle
						)
						Icon(
							imageVector = ImageVector.vectorResource(id = R.drawable.icon_chevron_right_colors_green),
							contentDescription = null,
							modifier = Modifier
								.padding(start = 4.dp)
								.size(20.dp)
								.align(Alignment.CenterVertically)
								.weight(1f),
							tint = ColorTokens.red
						)
					}
				}
				Spacer(
					modifier = Modifier
						.height(8.dp)
				)
				// Clicking does nothing; only its enabled state and border colour follow
				// tillageDepthUomEncryption.
				OutlinedButton(
					onClick = EmptyAction,
					modifier = Modifier
						.fillMaxSize()
						.align(Alignment.Start)
						.background(ColorTokens.white),
					enabled = tillageDepthUomEncryption,
					border = BorderStroke(
						1.dp,
						if (tillageDepthUomEncryption) ColorTokens.borderGray else ColorTokens.paleGray
					),
					contentPadding = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
				) {
					Row {
						// Empty label when the model or its unit is not yet available.
						val label = tillageDepthObj?.unit?.label ?: ""
						Text(
							label,
							modifier = Modifier
								.padding(start = 4.dp)
								.align(Alignment.CenterVertically)
								.weight(1f),
							style = TextStyles.labelStyle
						)
						// The chevron hints at a choice only when the model offers more than one
						// unit; with zero or one unit an empty Text takes its place.
						if ((tillageDepthObj?.units?.size ?: 0) > 1) {
							Icon(
								imageVector = ImageVector.vectorResource(id = R.drawable.icon_chevron_right_colors_green),
								contentDescription = null,
								modifier = Modifier
									.padding(start = 4.dp)
									.size(20.dp)
									.align(Alignment.CenterVertically),
								tint = if (tillageDepthUomEncryption) ColorTokens.red else ColorTokens.lightGray
							)
						} else {
							Text(
								"",
								modifier = Modifier.align(Alignment.CenterVertically),
								style = TextStyles.labelStyle
							)
						}
					}
				}
			}
		}
		// No prescription: the user types the depth directly.
		false -> {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.background(ColorTokens.white)
					.padding(start = 16.dp, end = 16.dp)
			) {
				// Text typed by the user takes precedence over the value from the live data
				if (depth.isNotEmpty()) {
					depthValue = depth
				}
				// Each edit goes both to the callback, so validation can update
				// isTillageDepthValid, and to the local depth state, so the field shows exactly
				// what was typed rather than the reparsed LiveData value.
				OutlinedTextField(
					value = depthValue,
					onValueChange = {
						onTillageDepthValueChange(it)
						depth = it
					},
					modifier = Modifier
						.background(Color.Transparent, RectangleShape)
						.weight(0.8f),
					enabled = tillageDepthUomEncryption,
					textStyle = TextStyles.bodyStyle,
					placeholder = { Text(text = "") },
					keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
					keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
					singleLine = true,
					colors = TextFieldDefaults.outlinedTextFieldColors(
						cursorColor = ColorTokens.black,
						focusedBorderColor = if (isTillageDepthValid == false) ColorTokens.alertRed else ColorTokens.borderGray,
						unfocusedBorderColor = if (isTillageDepthValid == false) ColorTokens.alertRed else ColorTokens.borderGray,
						disabledBorderColor = ColorTokens.paleGray
					)
				)
				Spacer(
					modifier = Modifier.width(12.dp)
				)
				// Same unit display as the prescription branch but sized to its content beside the
				// field; clicking it does nothing.
				OutlinedButton(
					onClick = EmptyLambdaAction,
					modifier = Modifier
						.background(ColorTokens.white, RectangleShape)
						.align(Alignment.CenterVertically),
					enabled = tillageDepthUomEncryption,
					border = BorderStroke(
						1.dp,
						if (tillageDepthUomEncryption) ColorTokens.borderGray else ColorTokens.paleGray
					),
					contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
				) {
					Row(verticalAlignment = Alignment.CenterVertically) {
						val label = tillageDepthObj?.unit?.label ?: ""
						Text(
							label,
							modifier = Modifier.align(Alignment.CenterVertically),
							style = TextStyles.labelStyle
						)
						// Unlike the prescription branch there is no empty placeholder when one or
						// no unit exists.
						if ((tillageDepthObj?.units?.size ?: 0) > 1) {
							Icon(
								imageVector = ImageVector.vectorResource(id = R.drawable.icon_chevron_right_colors_green),
								contentDescription = null,
								modifier = Modifier
									.padding(start = 4.dp)
									.size(20.dp)
									.align(Alignment.CenterVertically),
								tint = if (tillageDepthUomEncryption) ColorTokens.red else ColorTokens.lightGray
							)
						}
					}
				}
			}
		}
	}
	if (isTillageDepthValid == false)
	{
		// In the text below a missing min or max becomes an empty string, e.g. a label "Range {0}
		// to {1}" with min 2 and max null shows "Range 2 to ".
		Spacer(
			modifier = Modifier
				.height(8.dp)
		)
		// {0} and {1} are replaced with the minimum and maximum depth
		Text(text = fieldUnitsLabel
			.replace("{0}", tillageDepth?.toString() ?: "")
			.replace("{1}", maxRate?.toString() ?: ""),
			modifier = Modifier
				.padding(
					start = 16.dp, end = 16.dp
				),
			style = TextStyles.errorStyle)
	}

}

/**
 * Holds no state of its own beyond scroll position and a coroutine scope; every field value is
 * observed from LiveData and every change is passed back through the given callbacks.
 */
@Composable
fun IndividualFieldsScreen(
	hamburgerMenuVisible: Boolean,
	title: String,
	onSelectEquipmentAndPeopleButtonClick: (PlanTabDraft?, String?) -> Unit,
	fieldSelectionSubTitleLiveData: LiveData<String?>,
	workTypeLiveData: LiveData<WorkType?>,
	tuplesLiveData: LiveData<List<PlanTabDraft>>,
	removeTuple: (tuple: String) -> Unit,
	onWorkOrderValueChange: (newVal: String) -> Unit,
	onWorkInstructionsValueChange: (newVal: String) -> Unit,
	workOrderTextLiveData: m0_2<String>,
	workInstructionsTextLiveData: m0_2<String>,
	addEquipmentAndPeopleButtonEnable: LiveData<Boolean>,
	backAction: () -> Unit,
	discardAction: () -> Unit,
	onGuidanceButtonClick: () -> Unit,
	includeAllGuidanceClicked: (Boolean) -> Unit,
	totalGuidanceLineSelectedCount: LiveData<Int>,
	includeAllGuidanceCheckBox: LiveData<Boolean>,
	saveAction: () -> Unit,
	onTillageDepthValueChange: (String) -> Unit,
	tillageDepthLiveData: l0_2<PlannedWorkRateModel>,
	tillageDepthUomEncryption: Boolean,
	saveButtonEnabled: m0_2<Boolean>,
	guidanceLinesForEditing: LiveData<Int>,
	discardButtonLabel: String,
	depthLiveData: m0_2<String>,
	isTillageDepthValid: m0_2<Boolean>,
	errorText: String,
	onSetIndividualFieldsClicked: () -> Unit,
	isWorkOrderValid: m0_2<Boolean>,
	isWorkInstructionValid: m0_2<Boolean>,
	individualTextTitle: m0_2<Int>,
	selectedPrescriptionName: m0_2<String>,
	onPrescriptionClicked: () -> Unit,
	individualTextIcon: m0_2<Int>,
	fieldHasPrescription: LiveData<List<Boolean>>,
	fieldIdsWithAutoPath: m0_2<List<String>>,
	selectedFieldEntities: LiveData<List<FieldListObject>>,
	workOrderTextEncryption: Boolean,
	autoPathAvailabilityLoading: LiveData<Boolean>
) {
	val subTitle by fieldSelectionSubTitleLiveData.observeAsState()
	val workType by workTypeLiveData.observeAsState()
	// Until the LiveData emits, the title and icon fall back to the default individual-fields
	// string and land icon.
	val individualLabelTitle by individualTextTitle.observeAsState(R.string.IWP_SET_INDIVIDUAL_FIELDS)
	val selectedPrescriptionName by selectedPrescriptionName.observeAsState("")
	val individualTextIcon by individualTextIcon.observeAsState(R.drawable.icon_land_colors_white_avg)
	// Defaults to a single true entry, so the individual-fields link is styled as active before
	// real data arrives.
	val subPrescriptionMappings by fieldHasPrescription.observeAsState(listOf(true))
	// Both are shared with AutoPathLauncher so the work order form can scroll this screen's body.
	val coroutineScope = rememberCoroutineScope()
	val screenState = rememberScrollState()
	Column(
		modifier = Modifier
			.fillMaxSize()
	) {
		Spacer(modifier = Modifier.height(8.dp))
		// Weight 1 gives the header and scroll area all height left over, keeping ActionButtons at
		// the bottom of the screen.
		Column(modifier = Modifier.weight(1f)) {
			// The header colour follows the observed work type, falling back to white while it is
			// null.
			DiscardHeader(
				stringResource(R.string.FIELDS),
				title,
				subTitle ?: "",
				colorResource(workType?.colorRes ?: R.color.white),
				discardAction,
				backAction,
				hamburgerMenuVisible
			)

			Column(
				modifier = Modifier
					.verticalScroll(screenState)
			) {
				Text(
					text = stringResource(R.string.IWP_DEPTH_ALL_FIELDS),
					modifier = Modifier.padding(start = 16.dp, end = 16.dp),
					color = colorResource(R.color.text_primary),
					style = TextStyles.bodyStyle
				)
				Spacer(
					modifier = Modifier.height(16.dp)
				)
				// A non-empty prescription name switches the section to its prescription branch;
				// errorText supplies the {0}/{1} template for the range error.
				TillageDepthSection(
					tillageDepthUomEncryption, tillageDepthLiveData, onTillageDepthValueChange,
					depthLiveData, isTillageDepthValid,
					fieldUnitsLabel = errorText, unitLabel = selectedPrescriptionName, onNextClick = onPrescriptionClicked,
					isValid = selectedPrescriptionName.isNotEmpty()
				)
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.background(ColorTokens.white)
						.padding(start = 16.dp, top = 12.dp, end = 16.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					// Red when there is more than one entry or when every entry is true; the fold
					// only decides for lists of size zero or one, so [] and [true] give red,
					// [false] gives light gray, and [true, false] gives red by size.
					Icon(
						imageVector = ImageVector.vectorResource(id = individualTextIcon),
						contentDescription = null,
						modifier = Modifier
							.width(12.dp)
							.height(12.dp),
						tint =
						if (subPrescriptionMappings.size > 1 ||
							subPrescriptionMappings.fold(true) { all, hasPrescription ->
								all and hasPrescription
							}
						) {
							ColorTokens.red
						} else {
							ColorTokens.lightGray
						}
					)
					// The same condition picks link or subtitle style, but the text stays
					// clickable either way; remember keyed on the callback keeps one ActionWrapper
					// until the callback changes.
					Text(
						stringResource(individualLabelTitle),
						modifier = Modifier
							.padding(start = 8.dp, end = 16.dp)
							.clickable(onClick = remember(onSetIndividualFieldsClicked) {
								ActionWrapper(onSetIndividualFieldsClicked)
							}),
						style =
						if (subPrescriptionMappings.size > 1 ||
							subPrescriptionMappings.fold(true) { all, hasPrescription ->
								all and hasPrescription
							}
						) {
							TextStyles.linkStyle
						} else {
							TextStyles.subtitleStyle
						}
					)
				}
				Spacer(
					modifier = Modifier.height(24.dp)
				)
				// The work type passed here is always TILLAGE, not the observed workType; auto
				// path display is driven by workOrderTextEncryption.
				guidanceSection(
					includeAllGuidanceClicked = includeAllGuidanceClicked,
					onGuidanceButtonClicked = onGuidanceButtonClick,
					totalGuidanceLineSelectedCount = totalGuidanceLineSelectedCount,
					includeAllGuidanceCheckBox = includeAllGuidanceCheckBox,
					guidanceLinesForEditing = guidanceLinesForEditing,
					fieldIdWithAutoPathList = fieldIdsWithAutoPath,
					selectedFieldEntities = selectedFieldEntities,
					showAutoPath = workOrderTextEncryption,
					autoPathAvailabilityLoading = autoPathAvailabilityLoading,
					workType = WorkType.TILLAGE
				)

				Spacer(
					modifier = Modifier.height(24.dp)
				)
				EquipmentPeopleSection(
					hamburgerMenuVisible,
					onSelectEquipmentAndPeopleButtonClick,
					tuplesLiveData,
					removeTuple,
					addEquipmentAndPeopleButtonEnable
				)
				Spacer(
					modifier = Modifier.height(24.dp)
				)
				// A new AutoPathLauncher is built on each recomposition, but each one targets the
				// same remembered scroll state and scope.
				WorkOrderForm(
					hamburgerMenuVisible,
					onWorkOrderValueChange = onWorkOrderValueChange,
					onWorkInstructionsValueChange = onWorkInstructionsValueChange,
					workOrderTextLiveData = workOrderTextLiveData,
					workInstructionsTextLiveData = workInstructionsTextLiveData,
					isWorkOrderValid, isWorkInstructionValid,
					AutoPathLauncher(
						listState = screenState,
						scope = coroutineScope
					)
				)
				// Trailing space is part of the scrollable content, so scrolling to maxValue also
				// brings this gap into view below the form.
				Spacer(
					modifier = Modifier.height(174.dp)
				)
			}
		}
		Spacer(
			modifier = Modifier.height(24.dp)
		)
		// Placed outside the scroll column, so discard and save stay visible while the body
		// scrolls.
		ActionButtons(
			hamburgerMenuVisible,
			discardAction,
			saveAction,
			saveButtonEnabled,
			discardButtonLabel
		)
	}
}
