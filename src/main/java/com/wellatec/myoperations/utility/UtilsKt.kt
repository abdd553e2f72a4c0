/*
 * Picks units of measure for a material classification. getVrAppRateTargets maps the
 * classification to the allowed vrId values, filterUnitsByVrIds keeps the units that carry one of
 * them, and both find functions return the first default unit among those.
 */
package com.wellatec.myoperations.utility

import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.UnitOfMeasure

import java.util.ArrayList

/*
For getting the default unit of measure of a material classification.
 */
fun findDefaultUnitOfMeasure(materialClassification: ChemicalMaterialClassification, unitOfMeasures: List<UnitOfMeasure>?): UnitOfMeasure {
    val vrIds = getVrAppRateTargets(materialClassification.name)
    // first throws NoSuchElementException when no matching unit is default, which includes a null
    // or empty list.
    return filterUnitsByVrIds(vrIds, unitOfMeasures).first { (it as UnitOfMeasure).isDefault }
}

fun findDefaultUnitOfMeasureByName(materialClassification: String, unitOfMeasures: List<UnitOfMeasure>?): UnitOfMeasure {
    val vrIds = getVrAppRateTargets(materialClassification)
    return filterUnitsByVrIds(vrIds, unitOfMeasures).first { (it as UnitOfMeasure).isDefault }
}

fun filterUnitsByVrIds(vrIds: ArrayList<String>, unitOfMeasures: List<UnitOfMeasure>?): List<UnitOfMeasure> {
    // A null list gives an empty list, not null.
    val listOfUnits = unitOfMeasures?.filterTo(ArrayList()) { vrIds.contains(it.vrId) }
    return listOfUnits ?: arrayListOf()
}

fun getVrAppRateTargets(materialClassification: String): ArrayList<String> {
    val listOfVrId = arrayListOf<String>()
    if (materialClassification == "DRY") {
        listOfVrId.add("vrAppRateMassTarget")
    } else if (materialClassification == "LIQUID") {
        listOfVrId.add("vrAppRateVolumeTarget")
    } else {
        listOfVrId.add("vrAppRateMassTarget")
        listOfVrId.add("vrAppRateVolumeTarget")
    }
    return listOfVrId
}
