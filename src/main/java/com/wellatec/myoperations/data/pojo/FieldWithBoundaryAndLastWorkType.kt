/*
 * Holds a field with its optional active boundary, its last work type and a mutable filter status;
 * boundary, work type and status fall back to null, NONE and the default.
 */
package com.wellatec.myoperations.data.pojo

import app.map.FilterStatus
import app.model.BoundaryEntity
import app.model.FieldEntity
import machine.status.WorkType

/**
 * Represents a field and its active boundary.
 */
data class FieldWithBoundaryAndLastWorkType(
        val field: FieldEntity,
        val activeBoundary: BoundaryEntity? = null,
        val lastFieldOperationType: WorkType = WorkType.NONE,
        var filterStatus: FilterStatus = FilterStatus.FILTER_STATUS_DEFAULT
) {
    /**
     * Explicit three-argument form; the filter status starts at the default.
     */
    constructor(field: FieldEntity, activeBoundary: BoundaryEntity?, lastFieldOperationType: WorkType) :
            this(field, activeBoundary, lastFieldOperationType, FilterStatus.FILTER_STATUS_DEFAULT)
}
