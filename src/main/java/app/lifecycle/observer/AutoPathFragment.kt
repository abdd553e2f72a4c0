/*
 * Shows an application-type work plan as a Compose screen and, when the current organization has
 * auto path on, applies the auto path each time the view model's resources emit. onCreateView
 * passes the view model's state and the handlers inherited from WorkPlanFragment into
 * WorkOrderScreen. onViewCreated then stores the flag in the view model and starts the resource
 * observer. Both steps read the organization from the application object, so the fragment must be
 * attached when they run.
 */
package app.lifecycle.observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.asLiveData
import app.workorder.WorkOrderScreen
import com.wellatec.myoperations.MyOperationApplication
import machine.status.WorkType

class AutoPathFragment : WorkPlanFragment() {

    /**
     * Fixes this plan's work type; the same value is passed to applyAutoPath in onViewCreated.
     */
    override val planType: WorkType
        get() = WorkType.APPLICATION

    /** The org the plan is made for. */
    val organization get() = (requireContext().applicationContext as MyOperationApplication).currentOrg

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The organization is read directly here, so the auto-path flag passed as autoPlantSelect
        // is a snapshot taken when the view is created.
        val currentOrg = (requireContext().applicationContext as MyOperationApplication).currentOrg
        val autoPath = currentOrg.getAutoPath()

        return ComposeView(requireContext()).apply {
            setContent {
                // isEditable falls back to true only when the fragment has no arguments at all; a
                // bundle without the key gives false, since Bundle.getBoolean defaults to false.
                WorkOrderScreen(
                    isEditable = arguments?.getBoolean(editableKey) ?: true,
                    title = planTitle,
                    organization = organization,
                    resetAction = resetAction,
                    fields = viewModel.fields.asLiveData(),
                    agitateEnabled = viewModel.agitateEnabled,
                    wsAndMethods = viewModel.wsAndMethods,
                    addEntity = entityAddHandler,
                    titleChange = titleChangeHandler,
                    removeEntity = entityRemoveHandler,
                    errors = viewModel.errors,
                    removeErrors = tupleRemovalHandler,
                    workOrder = workOrderHandler,
                    workInstructions = workInstructionsHandler,
                    agitation = viewModel.agitation,
                    operationParams = viewModel.operationParams,
                    vriOverride = viewModel.vriOverride,
                    navigateUpAction = navigateUpAction,
                    closeAction = closeAction,
                    fieldSelectAction = fieldListSelector,
                    includeGuidanceToggle = includeGuidanceToggle,
                    errorLevel = viewModel.errorLevel,
                    selectedWorkTypeUseCase = viewModel.selectedWorkTypeUseCase,
                    assetPickerAction = assetPickerAction,
                    requiredEntities = viewModel.requiredEntities,
                    applyModifierCallback = viewModel.applyModifierCallback,
                    vriActionButtonState = viewModel.vriActionButtonState,
                    vriNavigationTextRes = cancelButtonText,
                    mmAccessCallback = viewModel.mmAccessCallback,
                    onSubmissionUseCase = viewModel.onSubmissionUseCase,
                    entityDefinition = viewModel.entityDefinition,
                    resourceErrors = viewModel.resources.asLiveData(),
                    autoPlantSelect = autoPath,
                    plantCount = viewModel.plantCount
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentOrg = (requireContext().applicationContext as MyOperationApplication).currentOrg
        val autoPath = currentOrg.getAutoPath()
        // This is set before the observer below starts, so the view model already holds the flag
        // when the first resource list triggers applyAutoPath.
        viewModel.autoPath.value = autoPath

        // Observing with viewLifecycleOwner stops the callback when the view is destroyed. The
        // list itself is ignored, and every emission, repeats included, reruns applyAutoPath while
        // the flag is true.
        viewModel.resources.asLiveData().observe(viewLifecycleOwner) { _: List<*> ->
            if (autoPath) {
                viewModel.applyAutoPath(WorkType.APPLICATION)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
