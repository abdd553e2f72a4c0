/*
 * Binds FilterItem rows into ImplementMakeViewHolder views, and ListAdapter diffs each new list
 * through FilterItemDiffCallback. A present item shows its display string and its applied state on
 * the checkbox, while a null entry shows a skeleton placeholder instead. Every holder gets the
 * same selection listener from the constructor.
 */
package filter.implementmake

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost.SkeletonController
import com.wellatec.myoperations.R

/**
 * Adapter provides the [ImplementMakeViewHolder] views and data binding
 *
 * @param selectionListener The fragment's selection handler
 */
class ImplementMakeAdapter(private val selectionListener: (String, Boolean) -> Unit) :
    ListAdapter<FilterItem, ImplementMakeViewHolder>(FilterItemDiffCallback()) {
    override fun onBindViewHolder(holder: ImplementMakeViewHolder, position: Int) {
        val implementMake = getItem(position)
        when {
            implementMake != null -> SkeletonController.stopSkeleton(holder) {
                holder.nameView.text = implementMake.displayString
                // Clearing the listener first keeps the isChecked write on a recycled holder from
                // firing the listener left by the previous item.
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.isChecked = implementMake.applied
                holder.checkBox.setOnCheckedChangeListener(SwitchCheckListener(holder, implementMake, 0))
            }
            else -> SkeletonController.startSkeleton(holder, NoOpCallback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImplementMakeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.filter_implement_make_item_viewholder,
            parent,
            false
        )
        return ImplementMakeViewHolder(view, selectionListener)
    }
}
