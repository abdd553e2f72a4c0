/*
 * Holds one field boundary of an organization, converted from the API Boundary into flat values
 * with DateTime times and wrapped measurements. The no-argument constructor gives a blank
 * instance, while the second maps each API property, taking the org id from the caller and the
 * field id from the boundary's links. Only isArchived and isActive are var, so they are the only
 * values that can change after construction.
 */
package app.model

import app.database.migrations.DoubleMeasurement
import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.Boundary
import com.wellatec.myoperations.data.pojo.Extent
import org.joda.time.DateTime

/**
 * Boundary of a field, built from the API [Boundary].
 */
data class BoundaryEntity(
        @JvmField val serverId: String,
        @JvmField val orgId: String,
        @JvmField val fieldId: String,
        @JvmField val name: String?,
        @JvmField val sourceType: String?,
        @JvmField val createdTime: DateTime,
        @JvmField val modifiedTime: DateTime?,
        @JvmField val area: DoubleMeasurement?,
        @JvmField val workableArea: DoubleMeasurement?,
        @JvmField val extent: Extent?,
        @JvmField var isArchived: Boolean,
        @JvmField var isActive: Boolean,
        @JvmField val isIrrigated: Boolean) {

    companion object {
        private val linkUtils = LinkUtils()
    }

    /**
     * Blank instance: ids are empty strings, optional values are null, all flags are false, and
     * createdTime is the moment of construction rather than the epoch.
     */
    constructor(): this(
            serverId = "",
            orgId = "",
            fieldId = "",
            name = null,
            sourceType = null,
            createdTime = DateTime.now(),
            modifiedTime = null,
            area = null,
            workableArea = null,
            extent = null,
            isArchived = false,
            isActive = false,
            isIrrigated = false)

    /**
     * Missing times fall back to the epoch, DateTime(0), but modifiedTime first falls back to
     * createdTime, so a boundary with only a createdTime gets equal created and modified times.
     * Area, workable area and extent are wrapped only when present and otherwise stay null.
     */
    constructor(
            orgId: String,
            boundary: Boundary): this(
                    serverId = boundary.id,
                    orgId = orgId,
                    fieldId = LinkUtils.getFieldId(boundary.links),
                    name = boundary.name,
                    sourceType= boundary.sourceType,
                    createdTime = boundary.createdTime ?: DateTime(0),
                    modifiedTime = boundary.modifiedTime ?: boundary.createdTime ?: DateTime(0),
                    area = boundary.area?.let { DoubleMeasurement(it) },
                    workableArea = boundary.workableArea?.let { DoubleMeasurement(it) },
                    extent = boundary.extent?.let { Extent(it) },
                    isArchived = boundary.isArchived,
                    isActive = boundary.isActive,
                    isIrrigated = boundary.isIrrigated
            )
}
