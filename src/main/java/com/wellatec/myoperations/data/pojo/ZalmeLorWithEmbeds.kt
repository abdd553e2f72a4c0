/*
 * Groups a ZalmeLorWithAssignments with its optional field and active boundary, both null by
 * default.
 */
package com.wellatec.myoperations.data.pojo

import app.model.BoundaryEntity
import app.model.FieldEntity
import app.model.ZalmeLorWithAssignments

data class ZalmeLorWithEmbeds (
    var zalmeLorEntity: ZalmeLorWithAssignments,
    var field: FieldEntity? = null,
    var activeBoundary: BoundaryEntity? = null
)
