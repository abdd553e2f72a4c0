/*
 * Sets the flag to whether the emitted chemical list is non-empty, or to null when the list is
 * null.
 */
package app.chemical

import androidx.lifecycle.MediatorLiveData
import app.model.ChemicalEntity

class ListNotEmptyObserver(val flagLiveData: MediatorLiveData<Boolean>) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val value1 = value as List<ChemicalEntity?>?
        flagLiveData.value = value1?.isNotEmpty()
    }

}
