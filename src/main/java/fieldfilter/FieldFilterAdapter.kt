/*
 * Binds paged filter items to field rows with a name and a checkbox. A row without a loaded item
 * shows a skeleton. A loaded row has its skeleton stopped, and binding is handed over as the
 * removal action.
 */
package fieldfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.BasePagedAdapter
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class FieldFilterAdapter(
    private val selectionListener: (String, Boolean) -> Unit
) : BasePagedAdapter<FilterItem, RecyclerView.ViewHolder>(
    diffCallback = FilterItemDiffCallback()
) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates FieldItemViewHolder; any other
        // holder type would throw ClassCastException here.
        val fieldHolder: FieldItemViewHolder = holder as FieldItemViewHolder

        // When no item comes back for this position, only the skeleton is started and nothing is
        // bound.
        when (val item: FilterItem? = itemAtIfLoaded(position)) {
            null -> {
                SkeletonHost.startSkeleton(
                    holder = fieldHolder,
                    onSkeletonAttached = NoOpAction
                )
            }
            else -> {
                // Binding is passed as the skeleton-removed action instead of running directly, so
                // SkeletonHost decides when the row is filled.
                SkeletonHost.stopSkeleton(
                    holder = fieldHolder,
                    onSkeletonRemoved = FieldItemBindAction(
                        holder = fieldHolder,
                        item = item
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.filter_field_item_viewholder,
            parent,
            false
        )

        return FieldItemViewHolder(
            view = itemView,
            itemSelectionListener = selectionListener
        )
    }
}
