/*
 * A view holder for the create-custom row: it finds its label view once at construction, and each
 * bind logs CLICK_CREATE_INLINE_PRODUCT through appComponent.
 */
package app.dispatch4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R

class CreateCustomViewHolder(@JvmField val view: View, listener: ItemActionListener<CreateCustomItem>?) : ItemViewHolder<CreateCustomItem>(view, listener) {
    @JvmField val label: TextView

    init {
        label = view.findViewById(R.id.create_custom)
    }

    override fun bindItem(item: CreateCustomItem?) {
        val createItem = item
        val bundle = Bundle()
        // A null item still logs the event, with a null LIST_TYPE.
        bundle.putString("LIST_TYPE", createItem?.listType)
        appComponent.logEvent(bundle, "CLICK_CREATE_INLINE_PRODUCT")
    }
}
