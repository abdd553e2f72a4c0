/*
 * Three equipment categories, each tied to the string resource id for its label.
 */
package setuptab.equipment

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

enum class EquipmentCategory(
    @StringRes val stringResourceId: Int
) {

    MACHINES(R.string.MACHINES),
    IMPLEMENTS(R.string.IMPLEMENTS),
    DEVICES(R.string.DEVICES_LABLE)
}
