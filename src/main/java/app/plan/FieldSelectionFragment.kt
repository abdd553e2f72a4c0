/*
 * Runs the field-selection step of a plan. onCreateView inflates the layout, checks that every
 * required view is present and wraps the views in a FieldSelectionBinding. onViewCreated turns the
 * shared view model's flows into LiveData tied to the view lifecycle, and those observers drive
 * the select-all label, the visibility and enabled state of the bottom buttons, and navigation.
 * Button clicks go back to the view model as events or calls. A two-page ViewPager2 sits under
 * tabs joined by TabLayoutMediator. The binding is non-null only between onCreateView and
 * onDestroyView, and every `binding!!` depends on that.
 */
package app.plan

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.handlers.MyOperationViewModelFactory
import app.ui.BottomButtonsBinding
import app.ui.FieldSelectionBinding
import com.wellatec.mlt.R as MltR
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FieldSelectionFragment : Fragment() {

    /**
     * The view model is scoped to the activity, so other plan steps hosted there share its
     * selection and draft state. The factory receives the application context.
     */
    val viewModel by activityViewModels<WorkPlanViewModel> {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    /**
     * Set at the end of onCreateView and cleared in onDestroyView. Reading it outside that window
     * throws through the `!!` uses below.
     */
    @JvmField var binding: FieldSelectionBinding? = null

    private val utils = OperationColors


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.fragment_planned_work_field_selection, container, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The barrier, tabs, view pager and close button in the bar are only checked for presence
        // and are not kept. The tabs and pager are looked up again in onViewCreated.
        view.findViewById<Barrier>(R.id.barrier) ?: missingView(view, R.id.barrier)
        val closeButton = view.findViewById<ImageView>(R.id.close_button)
            ?: missingView(view, R.id.close_button)
        view.findViewById<TabLayout>(R.id.iwp_field_selection_tabs)
            ?: missingView(view, R.id.iwp_field_selection_tabs)
        view.findViewById<ViewPager2>(R.id.iwp_field_selection_viewpager)
            ?: missingView(view, R.id.iwp_field_selection_viewpager)
        val selectAllButton = view.findViewById<ExtendedFloatingActionButton>(R.id.select_all_fields)
            ?: missingView(view, R.id.select_all_fields)
        val subTitle = view.findViewById<TextView>(R.id.sub_title)
            ?: missingView(view, R.id.sub_title)
        val title = view.findViewById<TextView>(MltR.id.title)
            ?: missingView(view, MltR.id.title)
        val buttonBar = view.findViewById<LinearLayout>(R.id.view_button_bar_create_planned_work)
            ?: missingView(view, R.id.view_button_bar_create_planned_work)
        // These buttons are looked up under buttonBar rather than the root, so a missing one is
        // reported against the bar's resources.
        val cancelButton = buttonBar.findViewById<MaterialButton>(R.id.planned_work_cancel_button)
            ?: missingView(buttonBar, R.id.planned_work_cancel_button)
        buttonBar.findViewById<MaterialButton>(R.id.planned_work_close_button)
            ?: missingView(buttonBar, R.id.planned_work_close_button)
        val nextButton = buttonBar.findViewById<MaterialButton>(R.id.planned_work_next_button)
            ?: missingView(buttonBar, R.id.planned_work_next_button)
        val bottomBar = BottomButtonsBinding(
            cancelButton,
            nextButton
        )
        val workType = view.findViewById<ImageView>(R.id.work_type)
            ?: missingView(view, R.id.work_type)

        // The root is cast to ConstraintLayout, so the inflated layout's root must be one or a
        // ClassCastException is thrown.
        binding = FieldSelectionBinding(
            root = view as ConstraintLayout,
            bottomBar = bottomBar,
            closeButton = closeButton,
            selectAllButton = selectAllButton,
            workType = workType,
            title = title,
            subTitle = subTitle
        )

        return view
    }

    /**
     * Dropping the binding stops views from being held after they are destroyed. Observers bound
     * to viewLifecycleOwner have already stopped by then, so none of them reads the null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Position of the first page, which FieldSelectionPagerAdapter fills with the selectable
         * field list.
         */
        const val PAGE_INDEX_DEFAULT: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData with viewLifecycleOwner collects only while the view is started and stops
        // when it is destroyed. This keeps the observers from running while binding is null.
        viewModel.nextEnabled
            .asLiveData()
            .observe(viewLifecycleOwner, ::onNextEnabledChanged)
        viewModel.navigationEvent
            .asLiveData()
            .observe(viewLifecycleOwner, ::onNavigationEvent)

        // Only the work type's value at view creation is read. A later change does not re-tint the
        // icon. When there is no value, the icon keeps its layout background.
        viewModel.workTypeLiveData.value?.let {
            binding!!.workType.background = requireContext().getDrawable(R.drawable.rounded_corners_4_radius_green)?.apply {
                setTint(utils.borderColorFor(requireContext(), it))
            }
        }

        binding!!.closeButton.setOnClickListener {
            // Closes the plan as its other steps' Close does (the activity asks first where edits would be lost).
            app.calendar.ViewClickListener(this, 16).onClick(it)
        }


        binding!!.bottomBar.cancelButton.text = getString(R.string.IWP_DISCARD)
        // Clears the event log and discards the drafts before finishing the activity, so nothing
        // of this plan remains afterwards.
        binding!!.bottomBar.cancelButton.setOnClickListener {
            viewModel.getEventLog().clear()
            viewModel.discardDrafts()
            requireActivity().finish()
        }
        binding!!.bottomBar.nextButton.setOnClickListener {
            viewModel.publishEvent("CLICK_NEXT")
            // Next also syncs the guidance lines of the chosen fields.
            app.ui2.ClickHandler(this, 8).onClick(it)
        }
        // Converts 3 dp to pixels using the system density. For example, density 2.625 gives
        // 7.875, which truncates to 7 px.
        binding!!.selectAllButton.cornerRadius = (3 * Resources.getSystem().displayMetrics.density).toInt()

        binding!!.selectAllButton.setOnClickListener {
            viewModel.publishEvent("CLICK_SELECT_ALL")
            viewModel.toggleSelectAllFields()


        }
        // Drawable for "Select all"
        val checkMark = R.drawable.icon_checkmark_colors_white_avg
        // Drawable for "Deselect all"
        val closeCross = R.drawable.ic_close_grey
        // The label follows the selection. An empty selection offers "Select all" with a
        // checkmark. Any selection offers "Deselect all" with a cross. toggleSelectAllFields
        // decides which action a click performs.
        viewModel.selectedFields.asLiveData().observe(viewLifecycleOwner) {


            if (it.isEmpty()) {
                binding!!.selectAllButton.setText(R.string.SELECT_ALL)
                binding!!.selectAllButton.setCompoundDrawablesWithIntrinsicBounds(checkMark, 0, 0, 0)
            } else {
                binding!!.selectAllButton.setText(R.string.IWP_DESELECT_ALL)
                binding!!.selectAllButton.setCompoundDrawablesWithIntrinsicBounds(closeCross, 0, 0, 0)
            }
        }

        // A null switch state hides select-all, next and cancel, and any non-null state shows all
        // three. UpdateSwitchState events in onNavigationEvent also set next and select-all, so
        // whichever arrives last decides.
        viewModel.switchState.asLiveData().observe(viewLifecycleOwner) {

            binding!!.selectAllButton.isVisible = it !== null
            binding!!.bottomBar.nextButton.isVisible = it !== null
            binding!!.bottomBar.cancelButton.isVisible = it !== null


        }


        val fieldSelectionTabs = view.findViewById<TabLayout>(R.id.iwp_field_selection_tabs)
        val fieldSelectionViewPager = view.findViewById<ViewPager2>(R.id.iwp_field_selection_viewpager)
        // Swiping is off, so pages change only through the tabs.
        fieldSelectionViewPager.isUserInputEnabled = false
        val pagerAdapter = FieldSelectionPagerAdapter(this@FieldSelectionFragment)
        fieldSelectionViewPager.adapter = pagerAdapter
        // Serves as the mediator's TabConfigurationStrategy, so it is called once per adapter page
        // to set up that page's tab.
        val tabSelectedListener = PlanTabSelectionListener(pagerAdapter, fieldSelectionViewPager, this@FieldSelectionFragment)
        TabLayoutMediator(fieldSelectionTabs, fieldSelectionViewPager, tabSelectedListener).attach()

    }

    /**
     * When enabled, the button's existing background is mutated before tinting, so drawables
     * shared with other views are not tinted too. When disabled, the background is swapped for
     * custom_button, which also drops the tint.
     */
    private fun onNextEnabledChanged(it: Boolean) {
        binding!!.bottomBar.cancelButton.apply {
            if (it) {
                background.mutate().setTint(
                    ResourcesCompat.getColor(resources, R.color.rainclouds_lighter, requireActivity().theme)
                )
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.custom_button)
            }
            text = context.getString(
                if (it) R.string.IWP_DISCARD
                else R.string.IWP_DISCARD
            )
            isEnabled = it
        }
        // The end-side arrow icon switches between the enabled and disabled drawables together
        // with the tint.
        binding!!.bottomBar.nextButton.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (it) R.drawable.ic_arrow_forward_enabled else R.drawable.ic_arrow_forward_disabled, 0
            )
            if (it) {
                background.mutate().setTint(
                    ResourcesCompat.getColor(resources, R.color.environment, requireActivity().theme)
                )
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.custom_button)
            }
            isEnabled = it
        }
    }

    /**
     * Handles events from navigationEvent. UpdateSwitchState changes only next and select-all
     * visibility and leaves cancel alone. Any other event type is ignored.
     */
    private fun onNavigationEvent(data: Any?) {
        when (data) {
            is Navigate.UpdateSwitchState -> run {
                binding!!.bottomBar.nextButton.isVisible = data.nextButtonVisible
                binding!!.selectAllButton.isVisible = data.selectAllFieldsVisible
            }

            Navigate.INWPDraftCreationRoute -> findNavController().navigate(R.id.action_iwp_field_selection_fragment_to_draft_creation_fragment)

            is SelectFieldsNavigation.SelectPrescription ->
                findNavController().navigate(
                    R.id.action_field_selection_to_choose_prescription,
                    bundleOf("isFromSelectPrescription" to true)
                )

            else -> {
            }
        }
    }
}
