/*
 * Shows the variety picker, a searchable list that cannot be sorted. Its view model is set up from
 * the fragment arguments: the preselected variety id, the selected count and the crop name. Row
 * taps go through a ClickRouter. When onAfterDataLoaded is called, the fragment opens the inline
 * creation screen with the current search text. A variety returned from that screen is wrapped as
 * a FullListVariety and passed to the same router, as if it had been tapped. The refresh spinner
 * runs until the view model reports that its empty-state condition is true.
 */
package ui.click

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.model.VarietyEntity
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.api.axiom.generated.v3.Variety
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FullListVariety
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.utility.WorkCreationSettings
import machinelist.ClickRouter

open class VarietyListFragment : GenericListFragment2<VarietyEntity>() {

    companion object {
        /**
         * Request code that onActivityResult matches for the inline creation result; all other
         * codes go to the superclass.
         */
        private const val REQUEST_CODE_CREATE_INLINE = 5601
    }

    override fun isEditable() = false

    override fun isSearchEnabled() = true

    override fun isSortEnabled() = false

    override fun getCategoryName() = "VARIETY"

    override fun hasAddButton() = true

    override fun getAddCellTypeRes() = R.string.VARIETY

    override fun getEmptyStateIconRes() = R.drawable.icon_products_variety_avg

    override fun getEmptyTextRes() = R.string.no_results_found

    override fun isSpecialScreen() = true

    override fun createAdapter(): GenericListAdapter<VarietyEntity> {
        // createSortHandler's result must be a CallbackDispatcher or this cast throws;
        // ViewModelProvider returns one instance per fragment scope, so repeated createViewModel
        // calls reach the same view model.
        val dispatcher = createSortHandler() as CallbackDispatcher
        val viewModel = createViewModel() as VarietyListViewModel
        return VarietyListAdapter(dispatcher, viewModel)
    }

    /**
     * Created with the fragment; it is both the row selection handler and the target for
     * inline-created varieties.
     */
    val clickRouter = ClickRouter(this, 1)

    override fun createSelectionHandler(): ItemActionListener<VarietyEntity> {
        return clickRouter as ItemActionListener<VarietyEntity>
    }

    override fun getSearchEmptyTextRes() = R.string.no_results_found

    override fun onAfterDataLoaded() {
        val intent = Intent(requireContext(), InlineCreationActivity::class.java)
        // The current search text is passed under the name key for the new variety.
        intent.putExtra("bundleKeyName", listViewModel.searchText.value)
        intent.putExtra("bundleKeyProductType", InlineCreationType.VARIETY.ordinal)
        // The analytics event is logged only when the work creation settings say the flow started
        // from planned work.
        if ((WorkCreationSettings.InlineCreationSource.INLINE_CREATION_INITIATED_FROM_PLANNED_WORK_FLOW == WorkCreationSettings.defaultSource)) {
            getFirebaseAnalytics()?.logEvent(null, "PLAN_CREATE_INLINE_VARIETY_ENTERED")
        }
        startActivityForResult(intent, REQUEST_CODE_CREATE_INLINE)
    }

    override fun createViewModel(): ListViewModel<VarietyEntity> {
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        val viewModel = ViewModelProvider(this, factory)[VarietyListViewModel::class.java]
        // Null when the argument is absent, so no row is preselected.
        viewModel.selectedVarietyId = arguments?.getString("initiallySelectedVarietyKey")

        // Bundle.getInt returns 0 for a missing key, so the count is null only when there are no
        // arguments at all; a count of 0 clears the crop filter, and a positive count applies the
        // crop name from the arguments.
        val selectedCount: Int? = arguments?.getInt("numberOfSelectedVarieties")
        if (selectedCount != null) {
            val selectedCropName: String? = if (selectedCount > 0) {
                arguments?.getString("cropNameKey")
            } else null
            viewModel.selectedCropName.value = selectedCropName
        }

        viewModel.setupSources()
        return viewModel
    }

    override fun initViewModels() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CREATE_INLINE -> {
                // Only a successful result that carries data is used; a cancelled creation leaves
                // the list unchanged.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    val variety = data.getParcelableExtra<VarietyEntity>("bundleKeyCustomVariety")
                    variety?.let {
                        // The returned entity is copied field by field into an API Variety so it
                        // can be wrapped as a FullListVariety, the same type used for full-list
                        // rows.
                        val fetchedVariety = Variety().apply {
                            id = it.serverId
                            name = it.name
                            companyName = it.companyName
                            archived = it.archived
                            referenceId = it.referenceId
                            cropName = it.cropName
                        }
                        val item = FullListVariety(fetchedVariety)
                        // Selects the new variety through the same router a tap uses.
                        clickRouter.onItemClick(item)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with((listViewModel as VarietyListViewModel)) {
            // A change in the chosen filters rebuilds the options menu.
            selectedFilter?.filtersLiveData?.observe(viewLifecycleOwner, Observer {
                activity?.invalidateOptionsMenu()
            })
        }
        // The spinner shows from creation and stops the first time isEmptyStateVisible emits true:
        // on sync success, on sync failure, or when the filtered list has items.
        setRefreshing(true)
        (listViewModel as VarietyListViewModel).isEmptyStateVisible.observe(viewLifecycleOwner,
            Observer<Boolean> { booleanValue ->
                if (booleanValue) setRefreshing(false)
            })
        return view
    }
}
