/*
 * Crop picker screen built on the shared crop list fragment. onCreate obtains the view model, so
 * it exists before onViewCreated seeds selectedCropName from the "selectedCropName" argument,
 * which in turn fills selectedCrops. Further observers react to selectedCrops and cropList. When
 * the view is destroyed, the current selection is handed to the parent fragment through
 * LorneTroTargetCropsListener.
 */
package app.lornetro.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ListCallbacks
import app.croplist.CropListFragment as BaseCropListFragment
import app.cropsort.CropSortSetting
import app.cropsort.CropSortType
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.TabSpec
import app.handlers.MyOperationViewModelFactory
import app.model.CropTypeData
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import app.listeners.FragmentObserver
import app.listeners.ViewObserver

class CropListFragment : BaseCropListFragment() {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var lorneTroCreationCropListViewModel: CropListViewModel

    override fun createAdapter(): GenericListAdapter<CropTypeData> {
        return CropListAdapter(createSelectionHandler())
    }

    override fun getAddCellTypeRes(): Int {
        return R.string.CROP
    }

    override fun createSelectionHandler(): ItemActionListener<CropTypeData> {
        // The cast to the generic listener type is unchecked at runtime because of type erasure.
        return ListCallbacks(this, 1) as ItemActionListener<CropTypeData>
    }

    override fun getEmptyStateIconRes(): Int {
        return R.drawable.icon_sensitive_crop_avg
    }

    override fun getSearchEmptyTextRes(): Int {
        return R.string.no_results_found
    }

    override fun getEmptyTextRes(): Int {
        return R.string.NO_CROPS_AVAILABLE
    }

    override fun initViewModels() {
        // The sort controller and the tab options are set together, so the sort view model offers
        // every CropSortType value.
        sortViewModel.controller = CropSortSetting(requireContext())
        @Suppress("UNCHECKED_CAST")
        sortViewModel.options = CropSortType.values() as Array<TabSpec>
    }

    /**
     * Called immediately after [.onCreateView] has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before observing, so the observer below receives this value once the view lifecycle
        // starts; a missing argument gives null.
        lorneTroCreationCropListViewModel.selectedCropName.value = arguments?.getString("selectedCropName")

        // Each time it fires, selectedCrops is rebuilt from the argument split on ", ": "Corn,
        // Wheat" gives {Corn, Wheat}, while a blank or missing argument gives an empty set.
        lorneTroCreationCropListViewModel.selectedCropName.observe(
            viewLifecycleOwner, Observer { cropNameString ->

                val preparedList = arguments?.getString("selectedCropName")
                    ?.takeUnless { it.isBlank() }
                    ?.split(", ") ?: emptyList()

                // postValue delivers the new set later on the main thread rather than immediately.
                lorneTroCreationCropListViewModel.selectedCrops.postValue(
                    mutableSetOf<String>().apply {

                        preparedList.forEach { add(it) }
                    }
                )
            }
        )

        lorneTroCreationCropListViewModel.selectedCrops.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 3)
        )

        lorneTroCreationCropListViewModel.cropList.observe(
            viewLifecycleOwner, ViewObserver(this, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory needs MyOperationApplication, so the cast throws if the application is
        // another type.
        val applicationContext = requireContext().applicationContext
        val myOperationApplication = applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(myOperationApplication)

        // Scoped to this fragment, the view model survives configuration changes and view
        // recreation.
        lorneTroCreationCropListViewModel =
            ViewModelProvider(this, viewModelFactory).get(CropListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs each time the view is destroyed, so the parent receives the selection at that point.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // The current selection is copied into a list, which is empty if no value is set. The
        // parent must implement LorneTroTargetCropsListener, otherwise the cast throws.
        val selectedCroplist = mutableListOf<String>().apply {
            lorneTroCreationCropListViewModel.selectedCrops.value?.forEach { add(it) }
        }

        (requireParentFragment() as LorneTroTargetCropsListener)
            .onLorneTroTargetCropsListItemClicked(selectedCroplist)
    }
}
