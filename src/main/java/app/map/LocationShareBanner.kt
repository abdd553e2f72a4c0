/*
 * When sharing turns on, posts an INFO banner wrapped in ConsumableValue, with the
 * location-now-shared string from the application resources. A false value leaves the banner
 * untouched.
 */
package app.map

import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConsumableValue

class LocationShareBanner(private val viewModel: MapTabViewModel) : (Boolean) -> Unit {
    override fun invoke(sharing: Boolean) {
        if (sharing) {
            viewModel.bannerMessage.value = ConsumableValue(BannerMessage(
                MessageType.INFO, viewModel.myOperationApplication.getString(R.string.mlt_location_now_being_shared)))
        }
    }
}
