/*
 * Holds two nullable references, both null until set from outside.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.mapping2.BelroZaItem
import app.model.CropTypeData

class FilterViewModel : ViewModel() {
    var repository: CropTypeData? = null
    var service: BelroZaItem? = null
}
