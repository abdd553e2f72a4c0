/*
 * Shows one cotton module's details in a fragment. onCreate reads the module id from the arguments
 * and hands it to the view model, whose moduleDetails LiveData then follows that id. onCreateView
 * inflates the layout, checks that every expected view is present, builds the binding from those
 * views and observes moduleDetails to fill in the serial number, id, variety, weight and moisture
 * texts. The close button pops the parent fragment manager's back stack.
 */
package app.cotton.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.google.android.material.textview.MaterialTextView
import android.view.View.OnClickListener as ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.map.BottomSheetCallback
import app.model.CottonHarvestIdentificationModuleEntity
import app.ui.CottonModuleDetailsBinding as FileResourceChangeRequestUpsertAdapter
import androidx.lifecycle.Observer as FunctionObserver

class CottonModuleDetailsFragment : Fragment(), BottomSheetCallback {

    companion object {
        const val argumentDefault = 0
    }

    private lateinit var binding: FileResourceChangeRequestUpsertAdapter
    private lateinit var cottonModuleDetailsViewModel: CottonModuleDetailsViewModel
    private lateinit var cottonModuleId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty keeps the lateinit field initialized even when the fragment has no arguments or
        // no such key.
        cottonModuleId = arguments?.getString("cottonModuleIdKey").orEmpty()
        // The factory needs the application object, so the cast fails if the running application
        // is not a MyOperationApplication.
        val factory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        // The view model is scoped to this fragment, so onCreateView's observer reads the same
        // instance that was given the id here.
        cottonModuleDetailsViewModel = ViewModelProvider(this, factory).get(CottonModuleDetailsViewModel::class.java)
        // The id is set here, before any view exists, so the switchMap in the view model already
        // has its source when onCreateView starts observing. The observer then receives the
        // current details once the view lifecycle starts.
        cottonModuleDetailsViewModel.moduleIdInput.value = cottonModuleId
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.cotton_module_details, container, false)
        // The layout root must be a CoordinatorLayout or this cast throws; the binding uses it as
        // its root.
        val rootMap = rootView as CoordinatorLayout

        @IdRes val closeButtonId = R.id.close_button
        @IdRes val cottonModuleDetailsIconId = R.id.cotton_module_details_icon
        @IdRes val moduleIdNumberId = R.id.module_id_number
        @IdRes val moduleMoistureId = R.id.module_moisture
        @IdRes val moduleMoistureUnitId = R.id.module_moisture_unit
        @IdRes val moduleMoistureValueId = R.id.module_moisture_value
        @IdRes val moduleSerialNumberId = R.id.module_serial_number
        @IdRes val moduleVarietyId = R.id.module_variety
        @IdRes val moduleWeightId = R.id.module_weight
        @IdRes val moduleWeightUnitId = R.id.module_weight_unit
        @IdRes val moduleWeightValueId = R.id.module_weight_value
        val closeButton = rootView.findViewById<ImageButton>(closeButtonId)
        // All eleven ids are checked, although the icon, moisture label and weight label views are
        // not passed to the binding. Any absent view sends control to the else branch.
        if (closeButton != null
                && rootView.findViewById<android.widget.ImageView>(cottonModuleDetailsIconId) != null
                && rootView.findViewById<MaterialTextView>(moduleIdNumberId) != null
                && rootView.findViewById<MaterialTextView>(moduleMoistureId) != null
                && rootView.findViewById<MaterialTextView>(moduleMoistureUnitId) != null
                && rootView.findViewById<MaterialTextView>(moduleMoistureValueId) != null
                && rootView.findViewById<MaterialTextView>(moduleSerialNumberId) != null
                && rootView.findViewById<MaterialTextView>(moduleVarietyId) != null
                && rootView.findViewById<MaterialTextView>(moduleWeightId) != null
                && rootView.findViewById<MaterialTextView>(moduleWeightUnitId) != null
                && rootView.findViewById<MaterialTextView>(moduleWeightValueId) != null
        ) {
            // The arguments must follow the binding constructor's order: root, close button, id
            // number, moisture unit, moisture value, serial number, variety, weight unit and
            // weight value.
            binding = FileResourceChangeRequestUpsertAdapter(
                    rootMap, closeButton!!,
                    rootView.findViewById(moduleIdNumberId),
                    rootView.findViewById(moduleMoistureUnitId),
                    rootView.findViewById(moduleMoistureValueId),
                    rootView.findViewById(moduleSerialNumberId),
                    rootView.findViewById(moduleVarietyId),
                    rootView.findViewById(moduleWeightUnitId),
                    rootView.findViewById(moduleWeightValueId)
            )
            cottonModuleDetailsViewModel.moduleDetails.observe(
                    viewLifecycleOwner,
                    FunctionObserver { moduleDetails: CottonHarvestIdentificationModuleEntity? ->
                        if (moduleDetails == null) return@FunctionObserver
                        // The label's {0} placeholder is replaced by the serial number, so a
                        // module without one shows the label with -- in its place. The variety
                        // label below works the same way.
                        binding.serialNumber.text = this@CottonModuleDetailsFragment.getString(R.string.SERIAL_NUMBER_LABEL)
                                .replace("{0}", moduleDetails.moduleSerialNumber ?: "--")
                        binding.moduleIdNumber.text = moduleDetails.moduleServerId ?: "--"
                        binding.variety.text = getString(R.string.VARIETY_LABEL)
                                .replace("{0}", moduleDetails.varietyName ?: "--")
                        // Weight is shown only when present, wrapped in SimpleUnitValue for
                        // formatting. When it is null, the weight views keep whatever text they
                        // had before.
                        moduleDetails.weight?.let { eventMeasurement ->
                            SimpleUnitValue(eventMeasurement.value, eventMeasurement.unitId)
                        }?.let {
                            binding.weightValue.text = it.getValueAsString(false)
                            binding.weightUnit.text = it.unitAsString
                        }
                        // Moisture is handled like weight, so a null moisture leaves the moisture
                        // views unchanged.
                        moduleDetails.moisture?.let { eventMeasurement ->
                            SimpleUnitValue(eventMeasurement.value, eventMeasurement.unitId)
                        }?.let {
                            binding.moistureValue.text = it.getValueAsString(false)
                            binding.moistureUnit.text = it.unitAsString
                        }
                    })
            // The close button pops the top entry of the parent fragment manager's back stack.
            binding.closeButton.setOnClickListener(ClickHandler { parentFragmentManager.popBackStack() })
            return binding.root
        } else {
            // Reports the first missing view, checked in the same order as the if above, by its
            // full resource name. For example, if only module_variety is absent, the message ends
            // with that id's resource name.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(when {
                closeButton == null -> closeButtonId
                rootView.findViewById<android.widget.ImageView>(cottonModuleDetailsIconId) == null -> cottonModuleDetailsIconId
                rootView.findViewById<MaterialTextView>(moduleIdNumberId) == null -> moduleIdNumberId
                rootView.findViewById<MaterialTextView>(moduleMoistureId) == null -> moduleMoistureId
                rootView.findViewById<MaterialTextView>(moduleMoistureUnitId) == null -> moduleMoistureUnitId
                rootView.findViewById<MaterialTextView>(moduleMoistureValueId) == null -> moduleMoistureValueId
                rootView.findViewById<MaterialTextView>(moduleSerialNumberId) == null -> moduleSerialNumberId
                rootView.findViewById<MaterialTextView>(moduleVarietyId) == null -> moduleVarietyId
                rootView.findViewById<MaterialTextView>(moduleWeightId) == null -> moduleWeightId
                rootView.findViewById<MaterialTextView>(moduleWeightUnitId) == null -> moduleWeightUnitId
                else -> moduleWeightValueId
            })))
        }
    }

    override fun sheetDidSlide(slideOffset: Float) {

    }

    override fun sheetIsExpanded(expanded: Boolean) {

    }
}
