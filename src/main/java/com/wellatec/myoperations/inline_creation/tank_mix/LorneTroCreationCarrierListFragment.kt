/*
 * Shows the carriers offered while a LorneTro is being created and lets the user choose one of
 * them. Rows come from an activity-scoped list view model and pass through submitItems, which
 * filters them and appends the water, dry fertilizer and liquid fertilizer carriers before the
 * base fragment receives them. The choice is held in the fragment-scoped ChemicalSearchViewModel:
 * its selectedChemical enables Save and marks the row, and Save turns it into a chemicalEvent.
 * onCreate has to assign that view model before submitItems or onViewCreated reads it. The view
 * bindings are valid only between onCreateView and onDestroyView.
 */
package com.wellatec.myoperations.inline_creation.tank_mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import app.bottombuttons.MergeBottomButtonsBinding
import app.dalderix.DaldeRixFragment
import app.dalderix.OrgDaldeRixViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ChemicalCategory
import com.wellatec.myoperations.data.pojo.EvsaNia
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.google.android.material.button.MaterialButton
import databinding.ListBinding
import app.callbacks.ViewCallbacks
import app.handlers.ClickRouter
import app.listeners.LiveDataObserver
import app.listeners.UiStateObserver
import com.wellatec.myoperations.utility.ConsumableValue
import app.handlers.MyOperationViewModelFactory
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListItem
import app.dispatch4.ListViewModel
import app.dispatch4.ValueBox
import app.model.ChemicalEntity
import app.tankmixcreation.ChemicalSearchViewModel
import app.tankmixcreation.LorneTroCreationCarrierListFragmentArgs as LorneTroCarrierListFragmentArgs

/**
 * DaldeRixFragment used to display a list of carriers that shows up when creating a new LorneTro
 */
class LorneTroCreationCarrierListFragment : DaldeRixFragment() {

  /**
   * Reads the navigation arguments lazily; reading it on a fragment that has no arguments throws
   * IllegalStateException instead of yielding empty arguments.
   */
  private val viewModelDelegate = NavArgsLazy(LorneTroCarrierListFragmentArgs::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  /**
   * Assigned in onCreate with this fragment as owner, so the selection lives only as long as the
   * fragment; a read before onCreate throws because the property is lateinit.
   */
  lateinit var lorneTroCreationCarrierListViewModel: ChemicalSearchViewModel

  private var binding: ListBinding? = null
  @JvmField var bottomButtonsBinding: MergeBottomButtonsBinding? = null

  /**
   * The lambda calls createSelectionHandler on every click, so each click gets a new handler
   * rather than one kept instance.
   */
  var adapter2 = LorneTroCreationCarrierListAdapter(ItemActionListener { createSelectionHandler().onItemClick(it) })

  override fun createAdapter(): GenericListAdapter<ChemicalEntity> {
    return adapter2
  }

  override fun createSelectionHandler(): ItemActionListener<ChemicalEntity> {
    // A click makes the chemical the selected carrier.
    return ViewCallbacks(this, 0) as ItemActionListener<ChemicalEntity>
  }

  /**
   * Scoped to the activity, so fragments of the same activity share this instance; setupSources
   * runs on every call, even when the provider hands back an existing instance.
   */
  override fun createViewModel(): ListViewModel<ChemicalEntity> {
    return ViewModelProvider(
        requireActivity(),
        MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
    ).get(OrgDaldeRixViewModel::class.java).apply { setupSources() }
  }

  /**
   * Keeps the non-archived chemicals (archived base carriers are kept too) and adds
   * the water, dry fertilizer and liquid fertilizer carriers when they are missing.
   */
  override fun submitItems(items: List<ListItem>?) {
    // A null list skips the filtering and reaches the base class unchanged, while an empty list
    // ends up showing only the three added carriers.
    items?.let {
      val application = lorneTroCreationCarrierListViewModel.getApplication<MyOperationApplication>()
      // Rows that are not a ValueBox wrapping a ChemicalEntity are dropped. Names are matched
      // against the localized strings, so given an archived X, an active Y and an archived
      // chemical named exactly as the WATER string, Y and that water row are kept.
      val carriers = it.filter { item ->
        val chemical = (item as? ValueBox<*>)?.value as? ChemicalEntity
        chemical != null && (!chemical.archived || listOf(
            application.getString(R.string.WATER),
            application.getString(R.string.FERTILIZER_DRY),
            application.getString(R.string.FERTILIZER_LIQUID)
        ).contains(chemical.name))
      }.toMutableList()

      // Each check runs on a copy of the list as it stands, including carriers added by earlier
      // checks; a missing carrier is built in memory with a fixed id, the current org and
      // newBaseCarrier set.
      if (!lorneTroCreationCarrierListViewModel.containsChemicalName(R.string.WATER, ArrayList(carriers))) {
        val water = ChemicalEntity()
        water.id = "waterCarrierId"
        water.name = application.getString(R.string.WATER)
        water.carrier = true
        water.materialClassification = "LIQUID"
        water.orgId = application.currentOrg.id
        water.companyName = application.getString(R.string.GENERIC_COMPANY)
        water.type = EvsaNia.ADDITIVE.toString()
        water.newBaseCarrier = true
        water.category = ChemicalCategory.CHEMICAL.toString()
        carriers.add(ValueBox(water))
      }
      // Differs from the water carrier only in its DRY classification and its FERTILIZER type and
      // category.
      if (!lorneTroCreationCarrierListViewModel.containsChemicalName(R.string.FERTILIZER_DRY, ArrayList(carriers))) {
        val fertilizerDry = ChemicalEntity()
        fertilizerDry.id = "fertilizerDryCarrierId"
        fertilizerDry.name = application.getString(R.string.FERTILIZER_DRY)
        fertilizerDry.carrier = true
        fertilizerDry.materialClassification = "DRY"
        fertilizerDry.orgId = application.currentOrg.id
        fertilizerDry.companyName = application.getString(R.string.GENERIC_COMPANY)
        fertilizerDry.newBaseCarrier = true
        fertilizerDry.type = EvsaNia.FERTILIZER.toString()
        fertilizerDry.category = ChemicalCategory.FERTILIZER.toString()
        carriers.add(ValueBox(fertilizerDry))
      }
      // Same as the dry fertilizer apart from its LIQUID classification; a list holding none of
      // the three ends with water, dry and liquid appended in that order.
      if (!lorneTroCreationCarrierListViewModel.containsChemicalName(R.string.FERTILIZER_LIQUID, ArrayList(carriers))) {
        val fertilizerLiquid = ChemicalEntity()
        fertilizerLiquid.id = "fertilizerLiquidCarrierId"
        fertilizerLiquid.name = application.getString(R.string.FERTILIZER_LIQUID)
        fertilizerLiquid.carrier = true
        fertilizerLiquid.materialClassification = "LIQUID"
        fertilizerLiquid.orgId = application.currentOrg.id
        fertilizerLiquid.companyName = application.getString(R.string.GENERIC_COMPANY)
        fertilizerLiquid.newBaseCarrier = true
        fertilizerLiquid.type = EvsaNia.FERTILIZER.toString()
        fertilizerLiquid.category = ChemicalCategory.FERTILIZER.toString()
        carriers.add(ValueBox(fertilizerLiquid))
      }
      // The base class gets the filtered and extended list, so the archived rows removed above
      // never reach the adapter.
      super.submitItems(carriers)
    } ?: super.submitItems(items)
  }

  override fun attachAdapter() {
    // The cast holds because createAdapter returns adapter2; if createAdapter returned another
    // adapter type, this would throw ClassCastException.
    adapter2 = createAdapter() as LorneTroCreationCarrierListAdapter
    recyclerView.adapter = adapter2
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity as? InlineCreationActivity)?.supportActionBar?.hide()

    // The application context must be a MyOperationApplication, or the cast throws before the view
    // model is created.
    lorneTroCreationCarrierListViewModel =
      ViewModelProvider(
        this,
        MyOperationViewModelFactory(
          requireContext().applicationContext as MyOperationApplication
        )
      ).get(ChemicalSearchViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // The view from the base class must be a ConstraintLayout for this wrap to work; the bottom
    // buttons are bound from the same root.
    binding = view.let { ListBinding(it as ConstraintLayout) }
    bottomButtonsBinding = MergeBottomButtonsBinding.bind(binding!!.root)
    return binding!!.root
  }

  override fun onDestroyView() {
    // The bindings are cleared so the fragment does not keep the destroyed views; code that may
    // run afterwards must use safe calls, as the selection observer does.
    super.onDestroyView()
    binding = null
    bottomButtonsBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! relies on onCreateView having bound the buttons for the current view.
    val btnSave: MaterialButton = bottomButtonsBinding!!.applyButton
    val btnCancel = bottomButtonsBinding!!.closeButton
    /* Save starts disabled */
    btnSave.setText(R.string.SAVE)
    btnSave.isEnabled = false

    btnCancel.setOnClickListener(ClickRouter(this, 5))

    /* Save button. */
    // Save hands the selected carrier on; the event moves on to the solution rates.
    btnSave.setOnClickListener {
      // A click with nothing selected posts nothing; otherwise every click posts a new
      // ConsumableValue to chemicalEvent.
      lorneTroCreationCarrierListViewModel.selectedChemical.value?.let { lorneTroCreationCarrierListViewModel.chemicalEvent.value = ConsumableValue(it) }
    }

    lorneTroCreationCarrierListViewModel.chemicalEvent.observe(viewLifecycleOwner, LiveDataObserver(this, 5))

    // A null selection disables Save and any chemical enables it, so Save can only post when a
    // carrier is chosen.
    lorneTroCreationCarrierListViewModel.selectedChemical.observe(
        viewLifecycleOwner,
        { carrier: ChemicalEntity? ->
          bottomButtonsBinding?.applyButton?.isEnabled = carrier != null
        }
    )
    // The selected carrier shows as chosen in the list.
    lorneTroCreationCarrierListViewModel.selectedChemical.observe(viewLifecycleOwner, UiStateObserver(this, 6))

    // Null or empty search text leaves the scroll position alone; any other text jumps the list
    // back to its first row.
    lorneTroCreationCarrierListViewModel.chemicalNameLive.observe(
        viewLifecycleOwner,
        { s: String? ->
          s?.let {
            if (it.isNotEmpty()) {
              recyclerView.scrollToPosition(0)
            }
          }
        }
    )

    // Drops focus from the search field once every observer has been attached.
    searchView.clearFocus()
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_inline_creation_list_no_step_count
  }

  companion object {
    const val NO_VALUE = 0
  }
}
