/*
 * Full-screen dialog that lists field-operation work in two paged sections, both keyed to the view
 * model's selected organization id and shown in one RecyclerView. onCreate obtains the view model.
 * onCreateView then wires search, filter chips, both paging pipelines, banners and the
 * add-completed-work button to the view lifecycle. Row navigation passes through a local listener
 * that closes the dialog before forwarding to the activity, and creation errors are queued as
 * snackbars.
 */
package worklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.handlers.NavigationListener
import app.handlers.ViewClickDispatcher
import app.creatework.CreateWorkFragment
import snackbar.SnackbarFactory
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.generic_list.FilterChipHost
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class WorkListFragment : DialogFragment(), CreateWorkFragment.CreateWorkListener, FilterChipHost {

    /**
     * Assigned in onCreate, so nothing may read it before that.
     */
    lateinit var viewModel: WorkListViewModel
    /**
     * Assigned in onCreateView; onCreateWorkError reads it, so that path needs the view to exist.
     */
    lateinit var snackbarContainer: CoordinatorLayout

    /**
     * Dismisses this dialog before forwarding navigation to the activity.
     */
    private val navigationListener: NavigationListener =
        object : NavigationListener {
            // Each callback dismisses first, then casts the host activity to NavigationListener; a
            // host that does not implement it makes the cast throw ClassCastException.
            override fun onDismissed() {
                dismiss()
                (requireActivity() as NavigationListener).onDismissed()
            }

            override fun onLinkOpened(fieldName: String?, fieldServerId: String) {
                dismiss()
                (requireActivity() as NavigationListener).onLinkOpened(fieldName, fieldServerId)
            }

            override fun onMessage(machineServerId: String) {
                dismiss()
                (requireActivity() as NavigationListener).onMessage(machineServerId)
            }

            // Unlike the other callbacks, this one logs an analytics event with a one-entry bundle
            // before it forwards.
            override fun onResult(fieldName: String?, fieldServerId: String) {
                dismiss()
                (requireContext().applicationContext as MyOperationApplication).analyticsManager
                    .logEvent(
                        Bundle().apply { putString("FEED_LEVEL", "2") },
                        "FEED_MAP_BUTTON_TAPPED"
                    )
                (requireActivity() as NavigationListener).onResult(fieldName, fieldServerId)
            }
        }

    override fun hasFilterButton() = false

    override fun getScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the application context is not a MyOperationApplication.
        val application = requireContext().applicationContext as MyOperationApplication
        val listViewModelFactory = MyOperationViewModelFactory(application)
        // The view model is scoped to this fragment; paging caches live in the view lifecycle scope,
        // so a recreated view starts the paging again.
        viewModel = ViewModelProvider(this, listViewModelFactory)[WorkListViewModel::class.java]
        // Runs in onCreate so that the style is set before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_White)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // window is nullable, so the fade animation is applied only when a window exists.
            window?.setWindowAnimations(R.style.Dialog_FullScreen_Animations_Fade)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_work_list, null)

        view.findViewById<ImageButton>(R.id.work_list_close).setOnClickListener(
            ViewClickDispatcher(this, 20)
        )
        view.findViewById<SearchView>(R.id.work_list_search)
            .setOnQueryTextListener(SearchQueryListener(this))

        // Add filter chips
        FilterChipHost.FilterChipHelper.buildChips(this,
            viewModel,
            view.findViewById<ChipGroup>(R.id.work_list_filter_chip_group),
            requireContext(),
            viewLifecycleOwner,
            layoutInflater,
            childFragmentManager
        )

        val recyclerView: RecyclerView = view.findViewById(R.id.work_list_content)

        // First section. Its rows come before adapter2's in the ConcatAdapter, and row clicks go
        // to navigationListener.
        val adapter = WorkListAdapter(navigationListener)
        // The org id change restarts paging through transformLatest. A PagingData flow may be
        // collected only once, so cachedIn shares the loaded pages while the view lives.
        viewModel.selectedOrgId()
            .transformLatest { ActiveWorkFlatMapper(viewModel).transform(this, it) }
            .let(::FilteredWorkFlow)
            .cachedIn(viewLifecycleOwner.lifecycleScope)
            .let(::ActiveWorkFlow)
            .flowOn(viewModel.dispatcherProvider.default())
            .cachedIn(viewLifecycleOwner.lifecycleScope)
            // Lifecycle-aware
            .asLiveData()
            // Pick out the data for the adapter
            .observe(
                viewLifecycleOwner,
                StateBinder(
                    adapter, this
                )
            )

        // Second section, built from the Pager in OrgWorkFlatMap, with header separators inserted
        // by FilterCollector.
        val adapter2 = WorkListAdapter(navigationListener)
        // A new org id cancels the previous pager through transformLatest. The mapped pages are
        // cached, and each button-flag change restarts BooleanWorkFlatMap, which reuses those
        // cached pages to recompute the separators. flowOn moves everything above it to the
        // default dispatcher.
        viewModel.selectedOrgId()
            .transformLatest(OrgWorkFlatMap(viewModel))
            .let(::WorkStateMapper)
            .cachedIn(viewLifecycleOwner.lifecycleScope)
            .let { viewModel.shouldShowAddPastWorkButton().transformLatest(BooleanWorkFlatMap(it, viewModel)) }
            .flowOn(viewModel.dispatcherProvider.default())
            .cachedIn(viewLifecycleOwner.lifecycleScope)
            .asLiveData()
            .observe(
                viewLifecycleOwner,
                WorkStateBinder(adapter2, this)
            )

        // Shows all rows of adapter and then all rows of adapter2 in a single list.
        recyclerView.adapter = ConcatAdapter(adapter, adapter2)

        snackbarContainer = view.findViewById(R.id.work_list_snackbar_container)

        // Because viewLifecycleOwner is the owner, the observer is removed when the view is
        // destroyed.
        viewModel.bannerMessages.observe(viewLifecycleOwner, BannerMessageObserver(this))
        // distinctUntilChanged keeps repeated equal flags from re-running show or hide; the same
        // flag also drives the second pipeline.
        view.findViewById<FloatingActionButton>(R.id.work_list_add_completed_work).let { button ->
            viewModel.shouldShowAddPastWorkButton()
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner, FabVisibilityBinder(button))

            button.setOnClickListener(ClickHandler(this, 23))
        }

        return view
    }

    /**
     * Triggers creation of a Field Operation.
     */
    override fun onCreateWork(bestCompatibleCrop: String, fieldOperation: FieldOperation?) {
        // Returns early on a null operation, so nothing is launched.
        if (fieldOperation == null) return
        // GlobalScope is not tied to this fragment, so the notifier keeps running on the IO
        // dispatcher even after the dialog is dismissed or destroyed.
        GlobalScope.launch(
            viewModel.dispatcherProvider.io(),
            block = { FieldOperationCreatedNotifier(viewModel, fieldOperation).notifyCreated() }
        )
    }

    /**
     * Displays error when trying to create a new Field or Field Operation.
     */
    override fun onCreateWorkError() {
        // The snackbar is enqueued on uiMessageService rather than shown here, and it is attached
        // to snackbarContainer.
        SnackbarFactory.create(
            requireContext(),
            snackbarContainer,
            getString(R.string.COULD_NOT_RECORD_WORK),
            MessageType.ERROR
        ).let(this.viewModel.uiMessageService::enqueue)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Pairs with onResume: the two calls flip the message service's paused flag whenever the
     * fragment leaves or enters the resumed state.
     */
    override fun onPause() {
        super.onPause()
        // The queue is inactive whenever the fragment is not resumed.
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the queue, pairing with onPause.
        viewModel.uiMessageService.setPaused(true)
    }
}
