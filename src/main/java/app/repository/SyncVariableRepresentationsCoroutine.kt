/*
 * Downloads every page of variable representations for the repository's listed types, builds one
 * entity per description and one unit item per unit, and stores both. A unit is marked selected
 * when it matches the org's preferred unit for the unit system of the language tag, or, without a
 * preference, when the API flags it as default. If the first representation's unit system differs
 * from the stored settings, the preference listener is told before the new config is applied. IO
 * errors are logged and leave stored data unchanged.
 */
package app.repository

import app.model.UnitOfMeasurementItem
import app.model.VariableRepresentationEntity
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.VariableRepresentationDescription
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SyncVariableRepresentationsCoroutine(
    val scope: CoroutineScope,
    val repository: VariableRepresentationsRepository,
    val languageTag: String?,
    val org: OrgEntity,
    val preferences: MeasurementConverter?
    )
    {
        fun run()
        {
            val dataSource = repository.dataSource
            val variableRepDao = repository.dao

            try {
                // A null language tag is sent as an empty string, alongside the device's default
                // locale.
                val fetchResult =
                    dataSource.fetchAllPages( repository.api.listVariableRepresentations( languageTag.orEmpty(), Locale.getDefault().toString(), repository.representationTypes), null)
                // If the scope was cancelled or the fetch failed, nothing is stored.
                if (scope.isActive && fetchResult.isSuccessful) {
                    val vrDescList: List<VariableRepresentationDescription> =
                        (fetchResult.body() as List<VariableRepresentationDescription>?) ?: ArrayList()
                    val allRepresentations = ArrayList<VariableRepresentationEntity>()
                    val allUnits = ArrayList<UnitOfMeasurementItem>()
                    val unitSystem = UnitSystem.forLanguageTag(languageTag)
                    val organizationPreferences = org.organizationPreferences
                    for (vrDesc in vrDescList) {
                        val representation = VariableRepresentationEntity(vrDesc)
                        // preferences only decides whether a lookup happens; the lookup itself
                        // goes through MeasurementConverter with the unit system and org
                        // preferences.
                        val preferredUnit: String? =
                            if (preferences != null) MeasurementConverter.unitForVariableRepId(vrDesc.id,unitSystem, organizationPreferences,) else null
                        for (unit in vrDesc.units) {
                            // Example: with preferred unit "lb/ac", only the unit whose measure
                            // equals it is selected, even if another is the default; with a null
                            // or blank preference, the default flag decides. A preference that
                            // matches no unit leaves all of them unselected.
                            val selected =
                                if (preferredUnit.isNullOrBlank()) unit.isIsDefault else unit.unitOfMeasure == preferredUnit
                            allUnits.add(UnitOfMeasurementItem(vrDesc.id, unit, selected))
                        }
                        allRepresentations.add(representation)
                    }
                    val prefs = variableRepDao.getSettings()
                    // Only the first representation is compared, and missing settings count as a
                    // change.
                    if (allRepresentations.isNotEmpty() && allRepresentations.first().unitOfMeasurementSystem != prefs?.unitOfMeasurementSystem) {
                        repository.preferenceDao.onComplete()
                    }
                    // The config is applied before the unit items are delivered.
                    variableRepDao.applyConfig(ArrayList(allRepresentations))
                    repository.preferenceDao.onItemsLoaded(allUnits)
                }
            } catch (e: IOException) {
                AppLogger.logErrorDetailed("h4", "Failed to add variable representations.", e, true)
            }
        }
    }
