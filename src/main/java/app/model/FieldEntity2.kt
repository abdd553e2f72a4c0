/*
 * Mutable holder for a field record: its ids, owning org, modification time, archive flag and
 * optional geometry as corner points, center, area and multi-points, which stay null until set.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.MultiPoint
import com.wellatec.api.axiom.generated.v3.Point

import org.joda.time.DateTime

class FieldEntity2 {
    var id = "";

    @JvmField var name = "";
    /**
     * Unlike the other properties it has no default, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fieldId: String
    @JvmField var description = "";
    @JvmField var orgId = "";
    @JvmField var modifiedTime = DateTime();
    @JvmField var archived = false;
    @JvmField var referenceId = "";

    @JvmField var topLeftPoint : Point? = null
    @JvmField var bottomRightPoint : Point? = null
    @JvmField var centerPoint : Point? = null
    @JvmField var area : Double? = null
    @JvmField var multiPoints = null as List<MultiPoint>?
}
