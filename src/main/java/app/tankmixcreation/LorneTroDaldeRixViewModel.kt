/*
 * Holds the chemical list, a result value and a progress flag as LiveData; the ConsumableValue
 * holders start unset. filteredChemicals is derived from chemicals through FunctionMapper(1) and
 * is recomputed whenever chemicals changes while it has an active observer.
 */
package app.tankmixcreation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.chemical.FunctionMapper
import app.model.ChemicalEntity
import com.wellatec.myoperations.utility.ConsumableValue

class LorneTroDaldeRixViewModel(application: Application) : AndroidViewModel(application) {
  val chemicals = MutableLiveData<MutableList<ChemicalEntity>?>(mutableListOf())
  val chemicalsResult = MutableLiveData<ConsumableValue<MutableList<ChemicalEntity>?>>()
  val filteredChemicals: LiveData<Boolean> =
          chemicals.map(FunctionMapper(1)::apply) as LiveData<Boolean>

  val progress = MutableLiveData<ConsumableValue<Boolean>>()
}
