package com.wellatec.myoperations.data.pojo

import common.app.core.api.client.model.Boundary
import common.app.core.api.client.model.Field2
import common.app.core.api.client.model.FieldOperation

/**
 * All three parts start null and may stay null, so check each before use.
 */
class FieldWithEmbedsLite{
    var activeBoundary : Boundary? = null
    var field : Field2? = null
    var lastFieldOperation : FieldOperation? = null
}
