/*
 * Shows a full-screen, fade-animated dialog with a Fields tab and an Equipment tab in a
 * ViewPager2, each tab titled by a flow observed for the life of the view. onCreate must run
 * before onCreateView, because the title flows read the two view models it creates. The Equipment
 * title combines the machines loaded for each distinct selected organization with the selected tag
 * ids, and it is computed on the default dispatcher. A new organization cancels the previous load.
 * Tab changes log an analytics event and hide the soft keyboard, while back and cancel only
 * dismiss.
 */
package app.tabs2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2

import app.globaltags.equipment.GlobalTagsEquipmentViewModel
import app.globaltags.equipment.SelectedEquipmentCountFunction
import app.globaltags.equipment.SelectedOrgIdFlow
import app.globaltags.equipment.TagMachinesFlatMapFunction
import app.globaltags.fields.GlobalTagsFieldsViewModel
import app.globaltags.fields.TabTitleFlow
import app.handlers.MyOperationViewModelFactory

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.combine as q0_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class GlobalTagsDialogFragment : DialogFragment() {
    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    private lateinit var applyButton: Button
    lateinit var fieldsListViewModel: GlobalTagsFieldsViewModel
    internal lateinit var equipmentListViewModel: GlobalTagsEquipmentViewModel

    companion object {
        const val INITIAL_TAB = 0

        /**
         * Uses the window token of the focused view in the whole activity, not only in this
         * dialog, and does nothing when the input method is missing or not accepting text.
         */
        fun hideSoftKeyboard(fragment: GlobalTagsDialogFragment) {
            (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.apply { if (isAcceptingText) hideSoftInputFromWindow(fragment.requireActivity().currentFocus?.windowToken, 0) }
        }
    }

    /**
     * Both view models are stored with this fragment as owner, so they outlive recreation of the
     * view. setStyle has to run here because onCreateDialog builds the dialog from that style
     * afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        fieldsListViewModel = ViewModelProvider(this, viewModelFactory).get(GlobalTagsFieldsViewModel::class.java)
        equipmentListViewModel= ViewModelProvider(this, viewModelFactory).get(GlobalTagsEquipmentViewModel::class.java)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_White)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, and in that case no animation is set.
        dialog.window?.let { it.setWindowAnimations(R.style.Dialog_FullScreen_Animations_Fade) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, so this call does not apply the root's layout
        // parameters from XML.
        val view = inflater.inflate(R.layout.global_tags_dialog, null)
        view.findViewById<MaterialButton>(R.id.global_tags_dialog_back).setOnClickListener { dismiss() }

        // Page positions follow this list, while the title observers below look tabs up by enum
        // ordinal, so the list must keep the enum's declared order.
        val tabs = listOf(GlobalTagsTab.FIELDS, GlobalTagsTab.EQUIPMENT)
        val viewPagerAdapter = GlobalTagsPagerAdapter(tabs, requireContext(), this)

        viewPager = view.findViewById(R.id.global_tags_dialog_viewpager)
        viewPager.adapter = viewPagerAdapter
        // There are only two pages, so a limit of 3 keeps both alive after the first layout and
        // switching tabs does not rebuild them.
        viewPager.offscreenPageLimit = 3

        tabLayout = view.findViewById(R.id.global_tags_dialog_tabs)
        // The adapter must be set before attach, because the mediator builds one tab per adapter
        // item when it is attached.
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator(viewPagerAdapter, this, 0)).attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = hideSoftKeyboard(this@GlobalTagsDialogFragment)
            override fun onTabUnselected(tab: TabLayout.Tab?) = hideSoftKeyboard(this@GlobalTagsDialogFragment)
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without text logs a null TAB_NAME.
                val bundle = Bundle().also { it.putString("TAB_NAME", tab?.text?.toString()) }
                (requireActivity().application as MyOperationApplication).firebaseAnalytics.logEvent(bundle, "GLOBAL_TAGS_DIALOG_TAB_SELECTED")
                hideSoftKeyboard(this@GlobalTagsDialogFragment)
            }
        })

        view.findViewById<View>(R.id.button_container).also { container ->
            container.findViewById<Button>(R.id.cancel_button).setOnClickListener { dismiss() }
            // Apply saves the field and tag selections, then dismisses; cancel only dismisses.
            applyButton = view.findViewById<Button>(R.id.next_button).also {
                // The shared next button is relabelled as the apply button.
                it.setText(R.string.APPLY)
                it.setOnClickListener(app.handlers.ClickHandler(this, 6))
            }
        }

        // fields live data holders NOTE: we use viewLifecycleOwner so when the view is destroyed,
        // all related observables are disposed after exiting the dialog
        TabTitleFlow(fieldsListViewModel.selectedFieldIds, fieldsListViewModel.application.getString(R.string.FIELDS)).asLiveData()
            .observe(viewLifecycleOwner) { fieldTitle -> tabLayout.getTabAt(GlobalTagsTab.FIELDS.ordinal)?.setText(fieldTitle) }

        // equipment live data holders
        app.globaltags.equipment.TabTitleFlow(
            q0_2(
                SelectedOrgIdFlow(equipmentListViewModel.application.selectedOrgLiveData.asFlow().filterNotNull()).distinctUntilChanged()
                    .transformLatest { TagMachinesFlatMapFunction(equipmentListViewModel)(this, it) },
                equipmentListViewModel.selectedTagIds,
                SelectedEquipmentCountFunction()::invoke
            ).flowOn(equipmentListViewModel.dispatcherProvider.defaultDispatcher()),
            equipmentListViewModel.application.getString(R.string.EQUIPMENT)).asLiveData()
            .observe(viewLifecycleOwner) { equipmentTitle ->  tabLayout.getTabAt(GlobalTagsTab.EQUIPMENT.ordinal)?.setText(equipmentTitle) }

        return view
    }
}
