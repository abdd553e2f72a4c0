/*
 * Shows the setup landing cards in a RecyclerView. The three navigation listeners are handed to
 * every card holder it creates. Each bind copies one SetupTabUIModel's icon and strings into the
 * holder. A tap then routes the model's type through the holder's launch method.
 */
package app.setup.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.wellatec.myoperations.R

class SetupTabAdapter(private val landListener: SetupTabFragment.LandListener,
                      private val productsListener: SetupTabFragment.ProductsListener,
                      private val equipmentListener: SetupTabFragment.EquipmentListener) :
        ListAdapter<SetupTabUIModel, SetupTabCardViewHolder>(SetupTabDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetupTabCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.setup_tab_landing_card, parent, false)
        return SetupTabCardViewHolder(view, landListener, productsListener, equipmentListener)
    }

    override fun onBindViewHolder(cardViewHolder: SetupTabCardViewHolder, position: Int) {
        val item = getItem(position)
        // Coil loads the icon asynchronously from the model's resource id.
        cardViewHolder.iconImage.load(item.icon)
        cardViewHolder.titleText.text = item.title
        cardViewHolder.countText.text = item.count
        cardViewHolder.descriptionText.text = item.description
        // Replaces the listener on every bind, so a recycled holder launches the item it now
        // shows, not the one it showed before.
        cardViewHolder.itemView.setOnClickListener {
            cardViewHolder.launch(item.type)
        }
    }
}
