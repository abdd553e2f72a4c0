/*
 * Answers the check for an existing chemical with the form's name and, when none is found, creates
 * and saves a new one. It runs as an observer: its first call detaches its own chemicalSource from
 * viewModel.restrictedUseEvent and posts whether the name is free. If it is free, it logs an
 * analytics event, sets isSaving, and builds a ChemicalEntity from the constructor fields and the
 * view model's flags. It then chains a name search through MappingHandler and hands the result to
 * SaveChemicalResultHandler through viewModel.selectedChemical.
 */
package app.operations

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.ChemicalCategory
import com.wellatec.myoperations.data.pojo.EvsaNia
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.SingleEventLiveData
import com.wellatec.myoperations.utility.WorkCreationSettings
import com.wellatec.myoperations.utility.WorkCreationSettings.InlineCreationSource as WorkCreationStartIntent

import app.model.ChemicalEntity

class CreateChemicalAction constructor(
  private val viewModel: CreateChemicalViewModel,
  private val chemicalSource: LiveData<ChemicalEntity>,
  private val entity: OrgEntity,
  private val name: String,
  private val type: String,
  private val companyName: String,
  private val materialClassification: String,
  private val epaRegistration: String) : (ChemicalEntity?) -> Unit
{

  override fun invoke(existing: ChemicalEntity?)
  {
    // remove the chemical check source
    viewModel.restrictedUseEvent.removeSource(this.chemicalSource)

    // post whether the given name is still unused
    viewModel.restrictedUseEvent.value = ConsumableValue(existing == null)

    // if there isn't an existing chemical, create the new one, otherwise do nothing
    if (existing == null)
    {
      // The organisation id of the given entity becomes the new chemical's orgId.
      val id = entity.id

      // log an analytics event for the current creation flow
      when (WorkCreationSettings.defaultSource)
      {
        WorkCreationStartIntent.INLINE_CREATION_INITIATED_FROM_PLANNED_WORK_FLOW ->
        {
          viewModel.analyticsTracker.logEvent(
            null,
            "PLAN_CREATE_INLINE_PRODUCT_SAVED")
        }
        WorkCreationStartIntent.INLINE_CREATION_INITIATED_FROM_MANUAL_DOC_FLOW ->
        {
          viewModel.analyticsTracker.logEvent(
            null,
            "inline_chemical_created")
        }
        else ->
        {
        }
      }

      // prepare the view model for loading
      viewModel.isSaving.value = true

      // create the new entity
      val chemical = ChemicalEntity()
      chemical.name = name
      chemical.companyName = companyName
      chemical.type = type
      chemical.materialClassification = materialClassification
      chemical.orgId = id
      chemical.epaRegistration = epaRegistration
      // Both flags are read from the view model at this moment, so the screen must set carrier and
      // restrictedUse before this callback fires.
      chemical.carrier = viewModel.carrier
      chemical.restrictedUse = viewModel.restrictedUse
      // valueOf needs the exact constant name, so a localized label would throw
      // IllegalArgumentException. For example, type "MANURE" gives category FERTILIZER, while any
      // constant other than FERTILIZER or MANURE gives CHEMICAL.
      when (EvsaNia.valueOf(type))
      {
        EvsaNia.FERTILIZER ->
        {
          chemical.category = ChemicalCategory.FERTILIZER.toString()
        }
        EvsaNia.MANURE ->
        {
          chemical.category = ChemicalCategory.FERTILIZER.toString()
        }
        else ->
        {
          chemical.category = ChemicalCategory.CHEMICAL.toString()
        }
      }

      // the public chemicals of this name, whose id becomes the new chemical's reference
      val source = viewModel.chemicalRepository.searchChemicals(name).switchMap(
        MappingHandler(
          chemical,
          viewModel,
          0)::apply as (List<ChemicalEntity>?) -> LiveData<Boolean>)

      // The save result feeds selectedChemical. SaveChemicalResultHandler gets the unwrapped
      // source so that it can detach it once the result has been handled.
      viewModel.selectedChemical.addSource(
        SingleEventLiveData(source),
        SaveChemicalResultHandler(
          chemical,
          this.viewModel,
          source))
    }
  }
}
