/*
 * Holds one setup card's views and the listeners it can fire. Each of the four views is looked up
 * once, when the holder is created, and the adapter writes to them on every bind. launch maps a
 * card type to exactly one listener.
 */
package app.setup.tab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class SetupTabCardViewHolder(itemView: View,
                             val landLaunchListener: SetupTabFragment.LandListener,
                             val launchProductsListener: SetupTabFragment.ProductsListener,
                             val launchEquipmentListner: SetupTabFragment.EquipmentListener) : RecyclerView.ViewHolder(itemView) {

    val iconImage: ImageView = itemView.findViewById(R.id.setup_tab_content_card_icon)
    val titleText: TextView = itemView.findViewById(R.id.setup_tab_content_card_title)
    val countText: TextView = itemView.findViewById(R.id.setup_tab_content_card_count)
    val descriptionText: TextView = itemView.findViewById(R.id.setup_tab_content_card_description)

    /**
     * The when covers every SetupTabType value, so adding a new enum constant forces a branch
     * here.
     */
    fun launch(type: SetupTabType) {
        return when (type) {
            SetupTabType.EQUIPMENT -> launchEquipmentListner.launch()
            SetupTabType.LAND -> landLaunchListener.launch()
            SetupTabType.PRODUCTS -> launchProductsListener.launch()
            // TEAM cards are bound like the others, but tapping one calls no listener.
            SetupTabType.TEAM -> {
            }
        }
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
