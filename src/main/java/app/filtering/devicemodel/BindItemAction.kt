/*
 * Fills a device model row's name and checkbox from one filter item.
 */
package app.filtering.devicemodel

import app.belroza.CheckedChangeDispatcher
import app.filter2.FilterItem

class BindItemAction(
  val holder: DeviceModelViewHolder,
  val item: FilterItem
) : Function0<Unit> {
  override fun invoke() {
    holder.apply {
      nameView.text = item.displayString
      checkBox.apply {
        // Detached first so setting isChecked does not fire the previous listener.
        setOnCheckedChangeListener(null)
        isChecked = item.applied
        setOnCheckedChangeListener(CheckedChangeDispatcher(holder, item, 1))
      }
    }
  }
}
