/*
 * Shows the crop list screen on GenericListFragment2, with search turned on and adding, editing
 * and sorting turned off. The view model is a CropListViewModel scoped to the activity. Before its
 * sources are set up, it is seeded with the initially selected crop key from the fragment
 * arguments. onCreateView turns the refresh indicator on and clears it once hasCrops reports true.
 * It also attaches a DispatchObserver to the search text.
 */
package app.croplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.cropsort.CropSortSetting
import app.cropsort.CropSortType
import app.dispatch.ClickDispatcher
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.dispatch4.TabSpec
import app.handlers.MyOperationViewModelFactory
import observers.DispatchObserver
import app.model.CropTypeData
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2

open class CropListFragment : GenericListFragment2<CropTypeData>() {

    /**
     * CropListAdapter's row holders require this listener to be non-null.
     */
    override fun createAdapter(): GenericListAdapter<CropTypeData> =
        CropListAdapter(createItemActionListener())

    override fun createSelectionHandler(): ItemActionListener<CropTypeData> =
        ClickDispatcher(
            this,
            2
        )

    final override fun createViewModel(): ListViewModel<CropTypeData> {
        val application =
            requireContext().applicationContext as MyOperationApplication

        val factory =
            MyOperationViewModelFactory(
                application
            )

        // Scoped to the activity, so fragments in the same activity share one instance, and it
        // outlives this fragment's view.
        val viewModel =
            ViewModelProvider(
                requireActivity(),
                factory
            )[CropListViewModel::class.java]

        // setValue must run on the main thread; with no arguments or no key, null is stored.
        viewModel.searchText2.setValue(
            arguments?.getString(
                "initiallySelectedCropKey"
            )
        )

        // Runs on every createViewModel call, even when the provider returns an already existing
        // shared instance.
        viewModel.setupSources()

        return viewModel
    }

    override fun initViewModels() {
        val context =
            requireContext()

        sortViewModel.setController(
            CropSortSetting(context)
        )

        // The array cast succeeds only if CropSortType entries are TabSpec values; otherwise it
        // throws at runtime.
        sortViewModel.options =
            CropSortType.values() as Array<TabSpec>
    }

    override fun hasAddButton(): Boolean =
        false

    override fun isEditable(): Boolean =
        false

    override fun isSearchEnabled(): Boolean =
        true

    override fun getEmptyTextRes(): Int =
        R.string.NO_CROPS_AVAILABLE

    override fun getSearchEmptyTextRes(): Int =
        R.string.no_results_found

    override fun getAddCellTypeRes(): Int =
        R.string.CROP

    override fun isSortEnabled(): Boolean =
        false

    override fun getEmptyStateIconRes(): Int =
        R.drawable.icon_sensitive_crop_avg

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view =
            super.onCreateView(
                inflater,
                container,
                savedInstanceState
            )

        (listViewModel as? CropListViewModel)?.searchText2
            ?.observe(
                viewLifecycleOwner,
                DispatchObserver(
                    this,
                    4
                )
            )

        // The list starts out refreshing and stays that way until hasCrops first reports true.
        setRefreshing(true)

        // Unchecked cast, unlike the safe cast above: it throws if the list view model is not a
        // CropListViewModel.
        val hasCrops: LiveData<Boolean?> =
            (listViewModel as CropListViewModel).hasCrops

        // Only true clears the indicator; false or null leave it showing.
        hasCrops.observe(
            viewLifecycleOwner
        ) { hasItems ->
            if (hasItems == true) {
                setRefreshing(false)
            }
        }

        return view
    }

    companion object {
        private val DEFAULT_INDEX = 0
    }
}
