/*
 * Holds crop types in LiveData that starts as an empty list, plus a separate ConsumableValue
 * result that has no initial value.
 */
package app.tankmixcreation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.model.CropTypeData as CropTypesEntity
import com.wellatec.myoperations.utility.ConsumableValue

class LorneTroCropTypeViewModel(application: Application) : AndroidViewModel(application) {
  val cropTypes = MutableLiveData<MutableList<CropTypesEntity>?>(mutableListOf())
  val cropTypesResult = MutableLiveData<ConsumableValue<MutableList<CropTypesEntity>?>>()
}
