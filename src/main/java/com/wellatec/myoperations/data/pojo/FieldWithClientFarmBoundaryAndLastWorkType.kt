/*
 * Bundles a field with its farm and client, plus an optional active boundary and a last work type
 * that defaults to NONE.
 */
package com.wellatec.myoperations.data.pojo

import app.model.BoundaryEntity
import app.model.ClientEntity
import app.model.FarmEntity
import app.model.FieldEntity
import machine.status.WorkType

data class FieldWithClientFarmBoundaryAndLastWorkType(
        val field: FieldEntity,
        val farm: FarmEntity,
        val client: ClientEntity,
        val activeBoundary: BoundaryEntity? = null,
        val lastFieldOperationType: WorkType = WorkType.NONE)
