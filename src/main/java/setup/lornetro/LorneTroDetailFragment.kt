/*
 * Shows one tank mix in a dismissible bottom sheet and lets the user archive it or make it
 * available again. onCreate builds the view model, and onCreateView binds the header views, the
 * buttons and a one-tab pager. onViewCreated then asks the view model to load the mix named by the
 * "title" argument and wires the observers. The loaded mix's archived flag is posted to
 * savingState, which sets the archive button label through ArchiveLabelUpdater and decides which
 * confirmation dialog onClick shows. The result handlers read the public view model and button
 * fields, so onCreate and onCreateView must have run before any click.
 */
package setup.lornetro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import app.lazylist.LayoutUtils
import app.handlers.MyOperationViewModelFactory
import app.model.LorneTroWithChemicals
import app.resources.ResourceLookup
import app.setup.lornetro.SetupTabPagerAdapter
import app.lornetro.LorneTroDetailTab
import app.lornetro.LorneTroDetailViewModel
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.wellatec.myoperations.utility.ConnectivityUtils
import features.FeatureFlag
import features.FeatureFlags

class LorneTroDetailFragment :
    DismissibleBottomSheet(),
    View.OnClickListener {
    /**
     * Scoped to this fragment by ViewModelProvider, so it survives configuration changes. The
     * result handlers reach it through this field.
     */
    lateinit var productsLorneTroDetailViewModel: LorneTroDetailViewModel
    /**
     * Holds the latest value from lorneTroByIdLiveData. It stays null until the first load
     * arrives.
     */
    @JvmField var lorneTroDetail: LorneTroWithChemicals? = null

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    lateinit var tvLorneTroName: TextView
    lateinit var tvProductsCount: TextView
    lateinit var tvSolutionRates: TextView
    lateinit var btnArchiveLorneTro: MaterialButton
    lateinit var btnCopyLorneTro: MaterialButton
    lateinit var btnLorneTroBack: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        // Runs before onCreateView and onViewCreated, which both use this field.
        productsLorneTroDetailViewModel = ViewModelProvider(this, factory)[LorneTroDetailViewModel::class.java]
    }

    /**
     * One listener serves all three buttons. Copy and back both only dismiss the sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setup_tank_mix_archive_button -> {
                // When offline, only an informational dialog is shown and the method returns
                // before the button is disabled, so nothing changes.
                if (!ConnectivityUtils.isNetworkConnected(
                        productsLorneTroDetailViewModel.application,
                    )
                ) {
                    val confirmationDialog =
                        ConfirmationDialogFragment.newInstanceWithDefaults(
                            title = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                            acceptButtonTitle = R.string.OK,
                        )
                    confirmationDialog.show(childFragmentManager, null)
                    return
                }
                // Disabled while a dialog is open to block repeat taps. Cancel re-enables it, and
                // so does a true result from either handler. After a false result it stays
                // disabled.
                btnArchiveLorneTro.isEnabled = false
                productsLorneTroDetailViewModel.isSavedLiveData.postValue(true)
                // false means not archived, so the archive dialog is shown. true, and also a null
                // value before the mix has loaded, leads to the make-available dialog.
                if (productsLorneTroDetailViewModel.savingState.value == false) {
                    AlertDialogBuilder(requireContext()).apply {
                        setCancelable(false)
                        setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                            btnArchiveLorneTro.isEnabled = true
                        }
                        // The result LiveData is observed with the fragment's lifecycle, so
                        // ArchiveResultHandler receives the outcome while the sheet is alive.
                        setPositiveButton(getString(R.string.archive)) { _, _ ->
                            productsLorneTroDetailViewModel.archiveLorneTro().observe(
                                this@LorneTroDetailFragment,
                                ArchiveResultHandler(this@LorneTroDetailFragment),
                            )
                        }
                        setTitle(getString(R.string.SETUP_ARCHIVE_ALERT_TITLE_TANK_MIX))
                        setMessage(getString(R.string.SETUP_ARCHIVE_ALERT_MESSAGE_TANK_MIX))
                        show()
                    }
                } else {
                    AlertDialogBuilder(requireContext()).apply {
                        setCancelable(false)
                        setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                            btnArchiveLorneTro.isEnabled = true
                        }
                        // On a true result, UnarchiveResultHandler posts false back to savingState
                        // and isSavedLiveData.
                        setPositiveButton(getString(R.string.MAKE_AVAILABLE)) { _, _ ->
                            productsLorneTroDetailViewModel.makeLorneTroAvailable().observe(
                                this@LorneTroDetailFragment,
                                UnarchiveResultHandler(this@LorneTroDetailFragment),
                            )
                        }
                        setTitle(getString(R.string.MAKE_AVAILABLE))
                        setMessage(getString(R.string.SETUP_MAKE_AVAILABLE_ALERT_MESSAGE_TANK_MIX))
                        show()
                    }
                }
            }

            R.id.setup_tank_mix_copy_button -> dismiss()

            R.id.setup_tab_tank_mix_detail_back -> dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so any layout params from the root element are not applied.
        val view = inflater.inflate(R.layout.setup_tab_products_tank_mix_details, null)
        tvLorneTroName = view.findViewById(R.id.setup_tab_products_tank_mix_title)
        tvProductsCount = view.findViewById(R.id.setup_tank_mix_count)
        tvSolutionRates = view.findViewById(R.id.setup_tank_mix_solution_rate)
        btnArchiveLorneTro = view.findViewById(R.id.setup_tank_mix_archive_button)
        btnCopyLorneTro = view.findViewById(R.id.setup_tank_mix_copy_button)
        btnLorneTroBack = view.findViewById(R.id.setup_tab_tank_mix_detail_back)

        btnArchiveLorneTro.setOnClickListener(this)
        btnCopyLorneTro.setOnClickListener(this)
        btnLorneTroBack.setOnClickListener(this)

        // Only the details tab is built, even though offscreenPageLimit is 2.
        val tabs = listOf(LorneTroDetailTab.DETAILS)
        val pagerAdapter = SetupTabPagerAdapter(tabs, requireContext(), this)
        viewPager = view.findViewById(R.id.setup_tab_tank_mix_viewpager)
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = 2
        tabLayout = view.findViewById(R.id.setup_tab_tank_mix_tabs)
        // attach links each tab to its pager page. TabSetupCallback sets up each tab from the
        // adapter.
        TabLayoutMediator(tabLayout, viewPager, TabSetupCallback(pagerAdapter, this)).attach()
        tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Pass args to view model to fetch the lornetro detail
        arguments?.getString("title")?.let {
            // The "title" argument is passed as the lookup key. Without it, no load is requested
            // and the header stays empty.
            productsLorneTroDetailViewModel.getLorneTroById(it)
        }
        // Observed with the fragment's lifecycle rather than the view's, so this observer lives
        // until the fragment is destroyed.
        productsLorneTroDetailViewModel.lorneTroByIdLiveData.observe(
            this,
            Observer { data ->
                lorneTroDetail = data
                // Only a known archived flag is posted, so a missing value leaves the button label
                // and the dialog choice unchanged.
                if (lorneTroDetail?.lorneTro?.archived != null) {
                    productsLorneTroDetailViewModel.savingState.postValue(lorneTroDetail?.lorneTro?.archived)
                }
                // Shares the loaded mix through lorneTroLiveData for other observers of the same
                // view model.
                lorneTroDetail?.let { it -> productsLorneTroDetailViewModel.lorneTroLiveData.postValue(it) }
                lorneTroDetail?.let {
                    tvLorneTroName.text = it.lorneTro.name
                    // The count is the number of components. For example, 3 components give "3 "
                    // followed by the product string.
                    tvProductsCount.text = "${it.components.size} ${context?.getString(R.string.tool_product_manager)}"
                    val solutionRate = it.lorneTro.solutionRate
                    // Formats the rate value and appends the looked-up unit string. With no
                    // solution rate, the field is blanked.
                    tvSolutionRates.text = (solutionRate)?.let { rate ->
                        "${LayoutUtils.formatValueWithUnit(rate.value.toString(), null)} ${
                            ResourceLookup.findString(
                                context,
                                rate.unit,
                            )}"
                    } ?: ""
                }
            },
        )
        // Every savingState change, whether from the load or from a result handler, updates the
        // archive button label.
        productsLorneTroDetailViewModel.savingState.observe(this, ArchiveLabelUpdater(this))
        // Any emission closes the sheet, whatever the value.
        productsLorneTroDetailViewModel.isEditableLiveData.observe(this) {
            dismiss()
        }

        // Both buttons are disabled when the feature flag is off or the emitted value is false.
        // This observer never re-enables them.
        productsLorneTroDetailViewModel.specialFlow.asLiveData().observe(viewLifecycleOwner) { editable ->
            if (FeatureFlags.isEnabled(FeatureFlag.TANK_MIX_EDITABLE_IN_SETUP_TAB).not()) {
                btnArchiveLorneTro.isEnabled = false
                btnCopyLorneTro.isEnabled = false
            } else if (editable.not()) {
                btnArchiveLorneTro.isEnabled = false
                btnCopyLorneTro.isEnabled = false
            }
        }
    }

    companion object {
        /** The value a result count has when nothing came back (as in LorneTroProductsFragment). */
        const val NO_RESULT = 0
    }
}
