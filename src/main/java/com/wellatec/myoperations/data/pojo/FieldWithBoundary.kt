package com.wellatec.myoperations.data.pojo

import app.model.BoundaryEntity
import app.model.FieldEntity

/**
 * Represents a field and its active boundary.
 */
data class FieldWithBoundary(val field: FieldEntity, val boundary: BoundaryEntity?)
