/*
 * Handles the boolean result of saving a new chemical. It posts a success banner worded for a
 * chemical or a fertilizer, or an error banner on failure. It then detaches its source from
 * selectedChemical, clears isSaving, and publishes the built chemical.
 */
package app.operations

import androidx.lifecycle.LiveData

import com.wellatec.myoperations.R
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.ChemicalCategory
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConsumableValue

import app.model.ChemicalEntity

class SaveChemicalResultHandler(
  private val chemical: ChemicalEntity,
  private val viewModel: CreateChemicalViewModel,
  private val source: LiveData<Boolean>
) : (Boolean) -> Unit
{

  override fun invoke(saved: Boolean)
  {
    if (saved)
    {
      // The comparison ignores case. The category was set by CreateChemicalAction, so FERTILIZER
      // and MANURE types get the fertilizer message.
      if (chemical.category.equals(
          ChemicalCategory.CHEMICAL.toString(), true))
      {
        // postValue delivers later, while the setValue calls below take effect at once, so
        // observers can see isSaving false and the new chemical before the banner arrives.
        viewModel.bannerEvents.postValue(
          ConsumableValue(
            BannerMessage(
              MessageType.SUCCESS,
              viewModel.getApplication<MyOperationApplication>().getString(R.string.CHEMICAL_SAVED_SUCCESSFULLY))))
      }
      else
      {
        viewModel.bannerEvents.postValue(
          ConsumableValue(
            BannerMessage(
              MessageType.SUCCESS,
              viewModel.getApplication<MyOperationApplication>().getString(R.string.FERTILIZER_SAVED_SUCCESSFULLY))))
      }
    }
    else
    {
      viewModel.bannerEvents.postValue(
        ConsumableValue(
          BannerMessage(
            MessageType.ERROR,
            viewModel.getApplication<MyOperationApplication>().getString(R.string.FAILED_TO_SAVE_CHANGES))))
    }
    viewModel.selectedChemical.removeSource(this.source)
    viewModel.isSaving.value = false
    // The chemical is published even when the save failed.
    viewModel.selectedChemical.value = this.chemical
  }

}
