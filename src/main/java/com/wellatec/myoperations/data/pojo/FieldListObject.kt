/*
 * Wraps a field with its active boundary and its operations grouped by season, and answers
 * per-season area and latest-operation queries. Assigning fieldOpsBySeason recomputes the cached
 * lastFieldOperationType, so the cache only follows the map when the map is reassigned, not when
 * it changes in place. Equality and hashing use only the field's serverId. clone builds a new
 * instance with copied field and boundary entities and a new season map.
 */
package com.wellatec.myoperations.data.pojo

import app.model.BoundaryEntity
import app.model.FieldEntity
import org.joda.time.DateTime

class FieldListObject {
  var field: FieldEntity? = null
  var activeBoundary: BoundaryEntity? = null
  var fieldOpsBySeason: Map<String, List<FieldOperationLiteForFiltering>> = emptyMap()
    set(value) {
      field = value
      // Runs after the field is stored, because lastFieldOperationType() reads the new map.
      lastFieldOperationType = lastFieldOperationType()
    }
  var isActiveField = false
  var lastFieldOperationType: String? = null

  /**
   * Returns the largest areaCovered among the season's seeding operations, not their sum. A season
   * missing from the map, or one with no seeding, gives 0.0. The three area methods below follow
   * the same rule for their own type.
   */
  fun areaSeededInSeason(season: String?): Double {
    return fieldOpsBySeason[season]
        ?.filter { it.type == "seeding" }
        ?.maxOfOrNull { it.areaCovered } ?: 0.0
  }

  fun areaHarvestedInSeason(season: String?): Double {
    return fieldOpsBySeason[season]
        ?.filter { it.type == "harvest" }
        ?.maxOfOrNull { it.areaCovered } ?: 0.0
  }

  fun areaAppliedInSeason(season: String?): Double {
    return fieldOpsBySeason[season]
        ?.filter { it.type == "application" }
        ?.maxOfOrNull { it.areaCovered } ?: 0.0
  }

  fun areaTilledInSeason(season: String?): Double {
    return fieldOpsBySeason[season]
        ?.filter { it.type == "tillage" }
        ?.maxOfOrNull { it.areaCovered } ?: 0.0
  }

  fun lastFieldOp(): FieldOperationLiteForFiltering? {
    // Flattens every season's operations and picks the one with the latest endDate. It returns
    // null when there are no operations.
    return fieldOpsBySeason.flatMap { (_, operations) ->
      operations
    }.maxByOrNull { it.endDate }
  }

  fun lastFieldOperationEndDate(): DateTime? {
    return lastFieldOp()?.endDate
  }

  fun lastFieldOperationType(): String? {
    return lastFieldOp()?.type
  }

  fun lastFieldOperationCropName(): String? {
    return lastFieldOp()?.cropName
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) {
      return false
    }
    val object2 = other as FieldListObject
    // Two objects whose fields are both null count as equal.
    if (field?.serverId != object2.field?.serverId) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return field?.serverId.hashCode()
  }

  //Only check for existence of operation type in season, not the area
  fun hasOperationsOfTypeInSeason(type: String, season: String?): Boolean {
    val isOfTypeFilter = { it: FieldOperationLiteForFiltering ->
      it.type == type
    }
    return fieldOpsBySeason[season]?.any(isOfTypeFilter) ?: false
  }

  companion object {

    fun clone(fieldListObject: FieldListObject): FieldListObject {
      val clone = FieldListObject()

      clone.field = fieldListObject.field?.let {
        FieldEntity(
            it.organizationId,
            it.serverId,
            it.name,
            it.isArchived,
            it.farmName,
            it.clientName,
            it.farmId,
            it.guidanceLineServerIds,
            it.lastModified
        )
      }

      clone.activeBoundary = fieldListObject.activeBoundary?.let {
        BoundaryEntity(
            it.serverId,
            it.orgId,
            it.fieldId,
            it.name,
            it.sourceType,
            it.createdTime,
            it.modifiedTime,
            it.area,
            it.workableArea,
            it.extent,
            it.isArchived,
            it.isActive,
            it.isIrrigated
        )
      }

      val map = mutableMapOf<String, List<FieldOperationLiteForFiltering>>()
      // The new map holds the same operation lists as the source; the lists themselves are shared,
      // not copied.
      map.putAll(fieldListObject.fieldOpsBySeason)
      clone.fieldOpsBySeason = map
      clone.isActiveField = fieldListObject.isActiveField
      // Overwrites the value the setter just computed with the source's cached one.
      clone.lastFieldOperationType = fieldListObject.lastFieldOperationType

      return clone
    }

  }
}
