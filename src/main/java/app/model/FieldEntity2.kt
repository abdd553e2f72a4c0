package app.model

import com.wellatec.api.axiom.generated.v3.MultiPoint
import com.wellatec.api.axiom.generated.v3.Point

import org.joda.time.DateTime

class FieldEntity2 {
    var id = "";

    var name = "";
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var fieldId: String
    var description = "";
    var orgId = "";
    var modifiedTime = DateTime();
    var archived = false;
    var referenceId = "";

    var topLeftPoint : Point? = null
    var bottomRightPoint : Point? = null
    var centerPoint : Point? = null
    var area : Double? = null
    /**
     * Null until the field's shapes are assigned.
     */
    var multiPoints = null as List<MultiPoint>?
}
