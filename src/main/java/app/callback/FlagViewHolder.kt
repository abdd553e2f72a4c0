/*
 * Holds the views of one flag row, looked up once when the holder is built. On bind it only logs
 * an analytics event with the flag's name; FlagListAdapter fills the texts and marker after that.
 * The companion fields are created once and shared by every row, so all binds use a single marker
 * factory.
 */
package app.callback

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import com.wellatec.myoperations.utility.DurationFormatter
import com.wellatec.myoperations.utility.FlagMarkerFactory
import com.wellatec.myoperations.utility.IconBitmapFactory

class FlagViewHolder(v: View, genericListItemListener: ItemActionListener<FlagWithEmbeds>) :
    ItemViewHolder<FlagWithEmbeds>(v, genericListItemListener) {

    /**
     * If the inflated layout lacks any of these ids, findViewById returns null and assigning it to
     * the non-null property throws when the holder is built.
     */
    val markerImage: ImageView = v.findViewById(R.id.flag_list_marker_image)
    val categoryName: TextView = v.findViewById(R.id.flag_list_category_name)
    val fieldName: TextView = v.findViewById(R.id.flag_list_fieldName)
    val clientAndFarmName: TextView = v.findViewById(R.id.flag_list_clientAndFarmName)
    val lastUpdated: TextView = v.findViewById(R.id.flag_list_last_updated)

    override fun bindItem(flag: FlagWithEmbeds?) {
        val eventBundle = Bundle().apply {
            // When the flag or its entity is null, FLAG_ID is stored as null.
            putString("FLAG_ID", flag?.flagEntity?.name)
        }
        appComponent.logEvent(eventBundle, "CLICK_FLAG_IN_FLAG_LIST")
    }

    companion object {
        @JvmField
        val markerIconFactory = FlagMarkerFactory(IconBitmapFactory)

        @JvmField
        val dateUtils = DurationFormatter()
    }
}
