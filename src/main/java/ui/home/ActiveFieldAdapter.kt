/*
 * Feeds the home tab's paged list of active fields into three row layouts. getItemViewType picks a
 * layout resource id per position, and onCreateViewHolder uses that same id both as the view type
 * and as the layout to inflate, so the two methods must stay in step. Field rows get the
 * navigation listener and the all-work row gets the dialog launcher. onBindViewHolder then hands
 * each holder its item, which may be null.
 */
package ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.handlers.NavigationListener as TermsEventCallback
import app.hometab.ViewAllWorkClickHandler as AllWorkDialogLauncher
import app.hometab.ViewAllWorkClickHandler
import app.ui.lists.BasePagedAdapter
import com.wellatec.myoperations.R

class ActiveFieldAdapter(
    private val navigationListener: TermsEventCallback,
    dialogLauncher: AllWorkDialogLauncher
): BasePagedAdapter<ActiveFieldListItem, ActiveFieldBaseViewHolder>(ActiveFieldDiffCallback(), 2) {
    private val dialogLauncher: ViewAllWorkClickHandler = dialogLauncher

    override fun getItemViewType(position: Int): Int {
        // Anything that is not one of the two placeholder objects falls to the field row layout,
        // including a null unloaded position; that holder shows a skeleton for null.
        return when (itemAtIfLoaded(position)) {
            is ActiveFieldListItem.NoFieldsItem -> R.layout.home_tab_active_fields_no_fields_view_holder
            is ActiveFieldListItem.AllWorkItem -> R.layout.home_tab_all_work_view_holder
            else -> R.layout.home_tab_active_field_item_view_holder
        }
    }

    override fun onBindViewHolder(holder: ActiveFieldBaseViewHolder, position: Int) {
        holder.bind(itemAtIfLoaded(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActiveFieldBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.home_tab_active_field_item_view_holder -> ActiveFieldViewHolder(
                inflater.inflate(R.layout.home_tab_active_field_item_view_holder, parent, false),
                navigationListener
            )
            R.layout.home_tab_active_fields_no_fields_view_holder -> NoFieldsViewHolder(
                inflater.inflate(R.layout.home_tab_active_fields_no_fields_view_holder, parent, false))
            R.layout.home_tab_all_work_view_holder -> AllWorkViewHolder(
                inflater.inflate(R.layout.home_tab_all_work_view_holder, parent, false),
                dialogLauncher
            )
            else -> throw RuntimeException("Unknown home tab active field view type!")
        }
    }
}
