/*
 * Groups a field with its active boundary and last field operation; each property starts null and
 * is set on its own.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Boundary
import com.wellatec.api.axiom.generated.v3.Field as Field2
import com.wellatec.api.axiom.generated.v3.FieldOperation

class FieldWithEmbedsLite{
    var activeBoundary : Boundary? = null
    var field : Field2? = null
    var lastFieldOperation : FieldOperation? = null
}
