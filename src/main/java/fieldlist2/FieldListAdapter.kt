/*
 * Supplies the base field list adapter with this package's view holder for extra rows, passing on
 * the same action and selection listeners the base adapter receives.
 */
package fieldlist2

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ItemActionListener
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import fieldlist.FieldListAdapter as BaseFieldListAdapter
import fieldlist.FieldListViewHolder as BaseFieldListViewHolder

class FieldListAdapter(
    private val onCallbackDispatcher: ItemActionListener<FieldListObject>,
    private val fieldSelectionListener: BaseFieldListViewHolder.FieldSelectionListener?
) : BaseFieldListAdapter(onCallbackDispatcher, fieldSelectionListener) {


    override fun createExtraViewHolder(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.field_list_item, parent, false)
        return FieldListViewHolder(view, onCallbackDispatcher, fieldSelectionListener)
    }


}
