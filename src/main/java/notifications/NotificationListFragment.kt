/*
 * Shows the notification list as a full-screen dialog with a search box, filter chips and a paged
 * RecyclerView. onCreate obtains the fragment-scoped NotificationListViewModel, which onCreateView
 * needs to be already set. Search text is written to the view model's orgIdState. The selected org
 * id drives two flows through flatMapLatest, one of alert filters and one of notification pages;
 * these are combined, filtered, mapped to list items and delivered to the adapter as LiveData. Row
 * actions reach the host activity through the navigation and map-extent objects given to the
 * adapter.
 */
package notifications

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.dispatch4.FilterViewModelBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.generic_list.FilterChipHost
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import app.handlers.MyOperationViewModelFactory
import app.handlers.NavigationListener
import app.dispatch4.ActionClickListener
import kotlinx.coroutines.flow.combine
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.ui.machines.MenuActionClickListener
import app.map.MapExtentNavigator

class NotificationListFragment : DialogFragment(), FilterChipHost {

    /**
     * Set in onCreate; onCreateView reads it, so it relies on onCreate running first in the
     * fragment lifecycle.
     */
    lateinit var viewModel: NotificationListViewModel
    override fun getScreenName(): String? =
        null

    override fun hasFilterButton(): Boolean =
        false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        // Scoped to this fragment, so a recreated view reuses the same view model and its org id.
        viewModel = ViewModelProvider(this, factory).get(NotificationListViewModel::class.java)
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_White)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null; when present, its enter and exit animations come from the fade
        // style.
        dialog.window?.setWindowAnimations(R.style.Dialog_FullScreen_Animations_Fade)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        val root = inflater.inflate(R.layout.fragment_notification_list, null)

        val contentView = root.findViewById<RecyclerView>(R.id.notification_list_content)
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions,
        // letting it skip a full relayout on each update.
        contentView.setHasFixedSize(true)

        val adapter = NotificationsAdapter(
            machineLookup = object : MapExtentNavigator {
                // Forwards only when the host activity implements MapExtentNavigator; otherwise
                // the zoom request is dropped.
                override fun zoomToExtent(extent: Extent) {
                    (activity as? MapExtentNavigator)?.zoomToExtent(extent)
                }
            },
            dataProvider = object : NavigationListener {
                // Evaluated when this object is built in onCreateView, so the host activity must
                // implement NavigationListener or the cast throws ClassCastException.
                private val navigation = requireActivity() as NavigationListener

                override fun onDismissed() {
                    // no op
                }

                override fun onMessage(machineServerId: String) {
                    navigation.onMessage(machineServerId)
                    // After forwarding the machine id to the activity, the dialog closes itself.
                    dismiss()
                }

                override fun onLinkOpened(url: String?, fieldServerId: String) {
                    // no op
                }

                override fun onResult(title: String?, fieldServerId: String) {
                    // no op
                }
            })
        contentView.setAdapter(adapter)

        root.findViewById<ImageButton>(R.id.notification_list_settings)
            .setOnClickListener(MenuActionClickListener(this, 8))
        root.findViewById<MaterialButton>(R.id.notification_list_close)
            .setOnClickListener(ActionClickListener(this, 8))

        val groupFilterChips = root.findViewById<ChipGroup>(R.id.notification_list_filter_chip_group)
        buildChips(
            hostViewModel = viewModel,
            chipGroup = groupFilterChips,
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            layoutInflater = layoutInflater,
            fragmentManager = childFragmentManager
        )

        val searchView = root.findViewById<SearchView>(R.id.notification_list_search)
        // Both submit and every text change replace orgIdState, with null turned into an empty
        // string; returning false keeps SearchView's default handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.orgIdState.value = query ?: ""
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                viewModel.orgIdState.value = query ?: ""
                return false
            }
        })

        // When a new org id is selected, flatMapLatest cancels the filter flow of the previous
        // one.
        val filtersFlow = viewModel.selectedOrgId().flatMapLatest { orgId ->
            viewModel.alertFilters(orgId)
        }
        // Pages are cached in the view lifecycle scope before combining, so a new filter value
        // reuses the loaded pages instead of reloading them; the cache ends with the view.
        val pagerFlow = (
            viewModel.selectedOrgId().flatMapLatest { orgId ->
                viewModel.notificationPages(orgId)
            }).cachedIn(
            viewLifecycleOwner.lifecycleScope
        )
        val dispatcherProvider = viewModel.dispatcherProvider
        // combine waits for one value from each flow, then runs applyFilters again whenever either
        // pages or filters emit; this upstream work runs on the view model's main dispatcher.
        val filteredFlow = (
            combine(pagerFlow, filtersFlow) { pagingData, filters ->
                viewModel.applyFilters(pagingData, filters)
            }).flowOn(
            dispatcherProvider.mainDispatcher()
        )

        // asLiveData collects only while displayData has an active observer, and that observer
        // follows the view lifecycle.
        val displayData = (
            filteredFlow.map { pagingData -> viewModel.toListItems(pagingData) }).flowOn(
            dispatcherProvider.mainDispatcher()
        ).asLiveData()

        displayData.observe(viewLifecycleOwner) { source ->
            val lifecycle = this@NotificationListFragment.lifecycle
            // The adapter processes each PagingData in a scope tied to the fragment's lifecycle,
            // not the view's.
            adapter.submitData(lifecycle, source)
        }

        return root
    }

    /**
     * Delegates to FilterChipHost.FilterChipHelper with this fragment as host and
     * childFragmentManager as the fragment manager.
     */
    private fun buildChips(
        hostViewModel: FilterViewModelBase,
        chipGroup: ChipGroup,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        layoutInflater: LayoutInflater,
        fragmentManager: FragmentManager,
    ) = FilterChipHost.FilterChipHelper.buildChips(
        this, hostViewModel, chipGroup, context, lifecycleOwner, layoutInflater, fragmentManager
    )

    companion object {
        const val flags = 0
    }
}
