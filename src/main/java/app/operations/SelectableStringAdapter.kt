/*
 * List adapter that shows strings, each with a radio button. A row is checked when its string is
 * in selectedValues, and button clicks are routed through ViewClickDispatcher. View holders get
 * onSelectListener, which must be non-null by then.
 */
package app.operations

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import com.wellatec.myoperations.R

import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import app.belroza.ViewClickDispatcher
import app.ui.dispatch.CallbackDispatcher
import app.variety.list.VarietyViewHolder

class SelectableStringAdapter(
  onSelectListener: ItemActionListener<String?>?,
  context: EvsaNiaListViewModel?) : GenericListAdapter<String>()
{

  val onSelectListener: ItemActionListener<String?>? = onSelectListener

  /**
   * Changing this set updates only rows bound afterwards; the adapter must be rebound for visible
   * rows to change.
   */
  @JvmField var selectedValues: Set<String> = LinkedHashSet()

  override fun createExtraViewHolder(
    inflater: LayoutInflater,
    parent: RecyclerView): RecyclerView.ViewHolder
  {
    val listItemLayoutView = inflater.inflate(
      R.layout.list_item_string_with_radiobutton,
      parent,
      false)

    // The `!!` throws a NullPointerException if the adapter was built without a listener.
    return VarietyViewHolder(listItemLayoutView, onSelectListener!!)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
  {
    super.onBindViewHolder(holder, position)

    if (holder is VarietyViewHolder)
    {
      // The item at this position must be a ValueBox wrapping a String, otherwise the cast throws
      // a ClassCastException.
      val item: String = (items[position] as ValueBox<*>).value as String
      val isChecked = selectedValues.contains(item)

      holder.bind(item)
      // The text is set after bind, so the displayed label is always the item string.
      holder.contentText.text = item

      val button = holder.radioButton
      button.isChecked = isChecked
      button.setOnClickListener(ViewClickDispatcher(holder, 1))

    }
  }

}
