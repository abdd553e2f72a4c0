/*
 * Shows a multi-select crop-type picker for the summary step that hides crop types already
 * present. The list machinery comes from CropListFragment; this class supplies the layout and
 * button ids and the selection handler. It filters each submitted list against
 * navArgs.existingCropTypes, and after the base view exists it turns on multi-select and wires the
 * apply and close buttons.
 */
package com.wellatec.myoperations.inline_creation.tank_mix

import app.dispatch.ActionDispatcher
import app.adjust.TaggedClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.wellatec.myoperations.R
import app.croplist.CropListAdapter
import app.croplist.CropListFragment
import app.handlers.OnClickDispatcher
import app.dispatch4.ItemActionListener
import app.dispatch4.ListItem
import app.dispatch4.ValueBox
import app.model.CropTypeData
import app.tankmixcreation.LorneTroCreationSummaryCropListFragmentArgs as LorneTroSummaryCropListFragmentArgs

class LorneTroCreationSummaryCropListFragment : CropListFragment() {

  val navArgs: LorneTroSummaryCropListFragmentArgs by navArgs()
  /**
   * A LinkedHashSet keeps insertion order and ignores duplicate keys.
   */
  val selectedKeys = LinkedHashSet<String>()

  override fun getCancelButtonId() = R.id.close_button

  override fun createSelectionHandler(): ItemActionListener<CropTypeData> = ActionDispatcher(this, 9)

  override fun getSelectButtonId() = R.id.apply_button

  override fun getLayoutResId() = R.layout.fragment_inline_creation_summary_list

  /**
   * Items that are not ValueBox wrappers of CropTypeData always pass through unchanged. Only a
   * crop type whose id is in existingCropTypes is removed.
   */
  override fun submitItems(list: MutableList<ListItem>?) {
    list?.let { items ->
      // Drops crop types that were already added.
      val filteredItems = items.filter { item ->
        with(item as? ValueBox<*>) {
          val cropType = this?.value as? CropTypeData
          if (cropType != null && cropType.id in navArgs.existingCropTypes) {
            return@filter false
          }
        }
        true
      }
      super.submitItems(filteredItems.toMutableList())
    } ?: super.submitItems(list)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = super.onCreateView(inflater, container, savedInstanceState).also {
    (adapter as? CropListAdapter)?.also { adapter ->
      adapter.allowMultiple = true
      selectButton.setOnClickListener(OnClickDispatcher(this, 11))
      cancelButton.setOnClickListener(TaggedClickListener(this, 4))
    }
  }

  companion object {
    const val RESULT_CODE = 0
  }
}
