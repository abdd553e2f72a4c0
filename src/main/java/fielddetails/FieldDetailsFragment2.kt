/*
 * Shows one field's details, chosen by the "fieldId" argument, with a header, an archive button, a
 * directions button and a two-page tab pager. onCreate gets the shared view model and stores the
 * field id before any view exists. onCreateView wires the buttons and back handling, then merges
 * the org id, the field record, the selected boundary id and the edit permissions into one UI
 * model that fills the header. A second collector turns archive states into button enabling and
 * queued snackbars. The view model's uiMessageService shows those snackbars, and onResume and
 * onPause toggle its paused flag.
 */
package fielddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import analytics.analyticsLogger
import extensions.updateTabState as hideKeyboard
import app.fieldimage.FieldBoundaryImageModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.setup.tab.SetupTabContainerFragment as SetupFieldsTab
import snackbar.SnackbarFactory
import app.handlers.MyOperationViewModelFactory

class FieldDetailsFragment2 : Fragment(), FieldDetailsView {

    lateinit var viewModel: SetupTabFieldDetailsViewModel
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    lateinit var archiveButton: MaterialButton
    lateinit var directionsButton: MaterialButton
    lateinit var boundaryIcon: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the app's Application subclass, and the factory needs it to build the
        // view model.
        val myOperationApplication  = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory        = MyOperationViewModelFactory(myOperationApplication)

        viewModel                   = ViewModelProvider(this, viewModelFactory).get(SetupTabFieldDetailsViewModel::class.java)
        // A missing argument or missing key both give an empty id rather than null.
        val selectedFieldId         = arguments?.getString("fieldId", "") ?: ""

        // Must run before onCreateView, because FetchFieldDetailsFlow reads this value as a
        // non-null String when the field flow starts.
        viewModel.selectedFieldId.value = selectedFieldId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view            = inflater.inflate(R.layout.field_details_fragment, null)
        boundaryIcon        = view.findViewById(R.id.setup_tab_field_details_boundary_image)

        // hook onto the osBack button and control back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Walks up the parent chain until the setup tab container is found;
            // requireParentFragment throws if the chain runs out first.
            var fragment = requireParentFragment()
            while (fragment !is SetupFieldsTab) {
                fragment = fragment.requireParentFragment()
            }
            (fragment as SetupFieldsTab).popBackStack()
        }

        view.findViewById<MaterialButton>(R.id.field_details_fragment_back).setOnClickListener {
            // Routes the on-screen back button through the same dispatcher callback as the system
            // back key.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        archiveButton       = view.findViewById<MaterialButton>(R.id.setup_tab_field_details_archive_button).apply {
            setOnClickListener {
                viewModel.toggleArchived()
            }
        }

        directionsButton    = view.findViewById<MaterialButton>(R.id.setup_tab_field_details_directions_button).apply {
            setOnClickListener{
                viewModel.openDirections()
            }
        }

        // observe field data for this tab
        val application         = viewModel.application
        // Emits the product permissions for the current user and org, limited to the two edit
        // permissions listed, which decide whether the archive button is shown.
        val permissionsFlow     = viewModel.permissionsRepository.observeProductPermissions(
            application.userAccountName,
            application.currentOrg.id,
            listOf("EDIT_CFF", "EDIT_FIELDS")
        )
        // transformLatest cancels the previous field collection whenever the org id changes, so
        // only the newest org's record is emitted.
        val fieldDetailsFlow    = viewModel.observeSelectedOrgId().transformLatest<String, Any> { orgId ->
            FetchFieldDetailsFlow(viewModel).collect(this, orgId)
        }
        // combine emits only after all four flows have emitted once, then again on any change.
        // distinctUntilChanged drops equal UI models, and flowOn runs the combiner on the IO
        // dispatcher.
        combine(viewModel.observeSelectedOrgId(), fieldDetailsFlow, viewModel.errorMessage, permissionsFlow) { orgId, fieldDetails, boundaryId, permissions ->
            GetFieldDetailsCombiner(viewModel)(orgId, fieldDetails as com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType?, boundaryId, permissions)
        }.distinctUntilChanged().flowOn(viewModel.dispatcherProvider.io()).asLiveData().observe(viewLifecycleOwner) { uiModel ->
            if (!uiModel.canEditFields) {
                // Users without edit rights get no archive button at all; otherwise its label
                // follows the archived flag.
                archiveButton.visibility = View.GONE
            } else if (uiModel.isArchived) {
                archiveButton.visibility = View.VISIBLE
                archiveButton.text = requireContext().getString(R.string.MAKE_AVAILABLE)
            } else {
                archiveButton.visibility = View.VISIBLE
                archiveButton.text = requireContext().getString(R.string.archive)
            }

            // Coil renders the boundary and last operation type through a custom model, not a URL.
            boundaryIcon.load(FieldBoundaryImageModel(uiModel.boundaryEntity, uiModel.fieldOperationType))

            view.findViewById<TextView>(R.id.setup_tab_field_details_field_name).text = uiModel.fieldName

            // Looks the view up through the fragment's current view; if it is null, the safe calls
            // skip the update.
            this@FieldDetailsFragment2.view
                ?.findViewById<TextView>(R.id.setup_tab_field_details_client_farm_name)
                ?.let {
                    // A null name becomes "---", so client null and farm "North" show "---  |
                    // North".
                    it.text = "${uiModel.clientName ?: "---"}  | ${uiModel.farmName ?: "---"}"
                }
        }

        val tabPageList     = listOf(FieldDetailsTab.FIELD_DETAILS, FieldDetailsTab.BOUNDARIES)
        val pagerAdapter    = TabPagerAdapter(arguments, tabPageList, requireContext(),this)

        viewPager           = view.findViewById<ViewPager2>(R.id.field_details_fragment_viewpager).apply {
            adapter = pagerAdapter
                // With only two tabs, a limit of 3 keeps both pages alive.
                offscreenPageLimit = 3
        }

        tabLayout = view.findViewById<TabLayout>(R.id.field_details_fragment_tabs)

        // The tab tag holds the enum name, which the selection listener sends to analytics.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(pagerAdapter.tabs[position].stringResourceId)
            tab.tag = pagerAdapter.tabs[position].name
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override  fun onTabReselected(tab: TabLayout.Tab?)  { hideKeyboard() }
            override  fun onTabUnselected(tab: TabLayout.Tab?)  { hideKeyboard() }
            override  fun onTabSelected(tab: TabLayout.Tab?)    {
                analyticsLogger().logEvent(
                    Bundle().apply { putString("TAB_NAME", tab?.tag?.toString()) },
                    "SETUP_FIELD_DETAILS_TAB_SELECTED"
                )
                hideKeyboard()
            }
        })

        // observe
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so no
            // snackbar is queued while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    if (uiState != ArchiveState.IdleState) when (uiState) {
                        ArchiveState.LoadingState -> {
                            // Disabling the button while a request runs blocks repeat taps until
                            // success or error re-enables it.
                            archiveButton.isEnabled = false
                        }
                        ArchiveState.SuccessState -> {
                            archiveButton.isEnabled = true
                            showArchiveSnackbar(this@FieldDetailsFragment2, view, true)
                        }
                        ArchiveState.ErrorState -> {
                            archiveButton.isEnabled = true
                            showArchiveSnackbar(this@FieldDetailsFragment2, view, false)
                        }
                        else -> {}
                    }
                }
            }
        }

        return view
    }

    //region View Helpers...
    override fun setArchiveEnabled(enable: Boolean) {
        archiveButton.isEnabled = enable
    }

    /**
     * GONE removes the button from layout instead of leaving a blank gap.
     */
    override fun setDirectionsVisible(visible: Boolean) {
        directionsButton.visibility = if (visible) {
            View.VISIBLE
        } else View.GONE
    }

    //endregion

    private fun showArchiveSnackbar(fragment: FieldDetailsFragment2, fragmentView: View, isSuccess: Boolean) {
        // When isLoading is false, the archive texts are chosen; when it is true or null, the
        // make-available texts are chosen.
        fragment.run {
            var message         = viewModel.application.getString(
                when(viewModel.isLoading.value) {
                    false -> {
                        if (isSuccess) R.string.ARCHIVE_SUCCESS_MESSAGE
                        else R.string.ARCHIVE_ERROR_MESSAGE
                    } else -> {
                        if (isSuccess) R.string.MAKE_AVAILABLE_SUCCESS_MESSAGE
                        else R.string.MAKE_AVAILABLE_ERROR_MESSAGE
                    }
                }
            )
            val messageType     = if (isSuccess) MessageType.SUCCESS else MessageType.ERROR
            val rootView        = fragmentView.findViewById<CoordinatorLayout>(R.id.field_details_snackbar_container)

            // Fills the "{0}" placeholder with the pending count, so 3 turns "{0} fields" into "3
            // fields".
            message = message.replace("{0}", viewModel.pendingCount.value.toString())

            val uiMessage       = SnackbarFactory.create(requireContext(),rootView, message, messageType   )

            // The snackbar is queued on the message service rather than shown directly.
            viewModel.uiMessageService.enqueue(uiMessage)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }

    //region View Helpers
    override fun selectBoundary(boundaryId: String) {
        // Writes only when the id differs, so reselecting the same boundary does not push an
        // unchanged value into the combined flow.
        viewModel.apply { if (errorMessage.value != boundaryId) errorMessage.value = boundaryId }
    }
    //endregion

    companion object {
        const val INITIAL_VALUE = 0
    }
}
