/*
 * Creates field list rows and fills them when bound. Compact mode builds a
 * CheckableFieldViewHolder; otherwise it builds a FieldListViewHolder. Only FieldListViewHolder
 * rows get the full bind, using lastLocation and selectedFieldNames, which callers set before the
 * list is bound.
 */
package fieldlist

import android.location.Location
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.callback3.ValueCallback
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject

open class FieldListAdapter(

    private val listener: ItemActionListener<FieldListObject>,
    private val selectionListener: FieldListViewHolder.FieldSelectionListener? = null,
    private val shouldDisable: (FieldListObject) -> Boolean = AlwaysEnabledPredicate,
    private val alternativeAcreLabel: (FieldListObject) -> String? = NullAcreLabelProvider,
    val showIcons: Boolean = true,
    val useCompactView: Boolean = false,
    private val selectionHandler: ValueCallback<FieldListObject>? =null,
    private val isSelectable: Boolean = true
) : GenericListAdapter<FieldListObject>() {

    var lastLocation: Location? = null
    var selectedFieldNames: Set<String> = setOf()


    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.field_list_item, parent, false)
        // Compact mode needs a non-null selectionHandler, otherwise the !! throws
        // NullPointerException.
        return if (useCompactView) CheckableFieldViewHolder(view, showIcons, selectionHandler!!)
        else FieldListViewHolder(view, listener, selectionListener, showIcons, shouldDisable, alternativeAcreLabel)

    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is FieldListViewHolder) {
            val location = this.lastLocation
            // Each bound entry must be a ValueBox holding a FieldListObject, or the casts throw
            // ClassCastException.
            val item = (items[position] as ValueBox<*>).value as FieldListObject
            // The cast reaches the inherited listener rather than this class's private constructor
            // listener, and that value is passed on as the sort type.
            val sortType = (this as GenericListAdapter<*>).listener

            // A missing field or server id gives false.
            val isSelected = selectedFieldNames.contains(item.field?.serverId)

            holder.bind(item)
            // isSelectable is passed as the showBeacon argument.
            holder.bind(item, sortType, location, isSelected, isSelectable)
        }
    }



}
