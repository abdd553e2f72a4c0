/*
 * Shows a chemical picker for the summary step, in single- or multi-select mode depending on
 * navArgs.multiSelect. That flag picks the selection handler, whether the add button shows, and
 * whether the apply and close buttons are wired or hidden. Each submitted list has already-added
 * chemicals removed; when overallRate is set, chemicals that are not carriers are removed too.
 */
package com.wellatec.myoperations.inline_creation.tank_mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.callbacks.DispatchListener
import app.dalderix.DaldeRixFragment
import com.wellatec.myoperations.R
import app.handlers.ViewClickHandler
import app.dispatch4.ItemActionListener
import app.dispatch4.ListItem
import app.dispatch4.ValueBox
import app.dispatch4.ViewClickListener2
import app.model.ChemicalEntity
import app.productcompany.ProductCompanyClickHandler
import app.tankmixcreation.LorneTroCreationSummaryDaldeRixFragmentArgs as LorneTroSummaryDaldeRixFragmentArgs

class LorneTroCreationSummaryDaldeRixFragment : DaldeRixFragment() {

  val navArgs: LorneTroSummaryDaldeRixFragmentArgs by navArgs()
  val selectedKeys = LinkedHashSet<String>()

  override fun getCancelButtonId() = R.id.close_button

  /**
   * Multi-select uses a ProductCompanyClickHandler; otherwise a DispatchListener is cast to the
   * handler type.
   */
  override fun createSelectionHandler(): ItemActionListener<ChemicalEntity> = if (navArgs.multiSelect) {
    ProductCompanyClickHandler<ChemicalEntity>(this, 1)
  } else {
    DispatchListener(this, 5) as ItemActionListener<ChemicalEntity>
  }

  override fun getSelectButtonId() = R.id.apply_button

  override fun submitItems(list: List<ListItem>?) {
    list?.let { items ->
      // Drops chemicals already added and, when picking the overall rate, those that aren't carriers.
      val filteredItems = items.filter { item ->
        with(item as? ValueBox<*>) {
          val chemical = this?.value as? ChemicalEntity
          // && binds tighter than ||. With overallRate true, a chemical whose carrier is false is
          // dropped. With overallRate false, the second clause short-circuits, so only ids in
          // existingChemicalIds are dropped.
          if (chemical != null && (chemical.serverId in navArgs.existingChemicalIds || navArgs.overallRate && navArgs.overallRate != chemical.carrier)) {
            return@filter false
          }
        }
        true
      }
      super.submitItems(filteredItems.toMutableList())
    } ?: super.submitItems(list)
  }

  override fun attachAdapter() {
    // Only assigns the adapter to the recycler view and does nothing else.
    recyclerView.adapter = adapter
  }

  override fun getLayoutResId() = R.layout.fragment_inline_creation_summary_list

  override fun hasAddButton() = navArgs.multiSelect

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = super.onCreateView(inflater, container, savedInstanceState)!!.also {
    chemicalAdapter.multiSelectEnabled = navArgs.multiSelect
    // The safe call tolerates a layout without the separator.
    it.findViewById<View>(R.id.bottom_separator_view)?.visibility = View.GONE
    if (navArgs.multiSelect) {
      selectButton.setOnClickListener(ViewClickListener2(this, 7))
      cancelButton.setOnClickListener(ViewClickHandler(this, 8))
    } else {
      // In single-select mode both buttons are hidden, so the item handler from
      // createSelectionHandler is the only way to act on the list.
      cancelButton.visibility = View.GONE
      selectButton.visibility = View.GONE
    }
  }

  companion object {
    const val RESULT_CODE = 0
  }
}
