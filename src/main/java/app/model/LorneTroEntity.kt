/*
 * Room entity for the "tank_mixes" table that holds an organisation's LorneTro records under a
 * locally generated uuid key. Both constructors create a new uuid. The converting constructor sets
 * orgId and then hands the rest to populate. Later calls to populate refresh the content of an
 * existing entity without touching its identity. Fields are JvmField with explicit setters so Java
 * code can use either. Equality and hashing include the uuid, so separately built entities never
 * match even when their content does.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.database.migrations.DoubleMeasurement
import com.wellatec.api.axiom.generated.v3.LorneTro
import org.joda.time.DateTime
import java.util.UUID

/**
 * Indexes orgId so per-organisation queries avoid a full scan, since the uuid key does not contain
 * it.
 */
@Entity(tableName = "tank_mixes",
        indices = [Index("orgId")])
class LorneTroEntity {

    /**
     * The key is a random UUID made in each constructor, not taken from LorneTro, so building twice
     * from the same LorneTro gives two distinct keys.
     */
    @PrimaryKey
    @JvmField var uuid: String

    /**
     * Copied from the API on every populate and nullable; the row's key is uuid, not this value.
     */
    @JvmField var orgUniqueId: String? = null
    @JvmField var orgId: String = ""
    @JvmField var name: String = ""
    @JvmField var solutionRate: DoubleMeasurement? = null
    @JvmField var carrierRate: DoubleMeasurement? = null
    @JvmField var notes: String? = null
    @JvmField var sourceNode: String = ""
    @JvmField var archived: Boolean = false
    /**
     * Both timestamps start as the construction time and are replaced when populate runs.
     */
    @JvmField var createdTime: DateTime = DateTime()
    @JvmField var modifiedTime: DateTime = DateTime()
    @JvmField var materialClassification: String = ""
    @JvmField var targetCrops: List<String> = emptyList()

    /**
     * Indexed because LorneTroWithChemicals joins the carrier chemical on this column.
     */
    @ColumnInfo(index = true)
    @JvmField var localCarrierId: String = ""

    // Setters for the Java data access code, which also reads the fields directly.
    fun setUuid(value: String) { uuid = value }
    fun setOrgUniqueId(value: String?) { orgUniqueId = value }
    fun setOrgId(value: String) { orgId = value }
    fun setName(value: String) { name = value }
    fun setSolutionRate(value: DoubleMeasurement?) { solutionRate = value }
    fun setCarrierRate(value: DoubleMeasurement?) { carrierRate = value }
    fun setNotes(value: String?) { notes = value }
    fun setSourceNode(value: String) { sourceNode = value }
    fun setArchived(value: Boolean) { archived = value }
    fun setCreatedTime(value: DateTime) { createdTime = value }
    fun setModifiedTime(value: DateTime) { modifiedTime = value }
    fun setMaterialClassification(value: String) { materialClassification = value }
    fun setTargetCrops(value: List<String>) { targetCrops = value }
    fun setLocalCarrierId(value: String) { localCarrierId = value }

    /**
     * Even a bare instance gets a fresh uuid, so the non-null key is set before any setter or
     * populate call.
     */
    constructor() : super() {
        uuid = UUID.randomUUID().toString()
    }

    /**
     * orgId must be assigned here because populate never writes it.
     */
    constructor(orgId: String, localCarrierId: String, lorneTro: LorneTro) : super() {
        this.uuid = UUID.randomUUID().toString()
        this.orgId = orgId
        populate(localCarrierId, lorneTro)
    }

    /**
     * Refreshes every field from lorneTro but keeps uuid and orgId, so an existing row can be
     * updated in place. A null solutionRate or carrier rate leaves the previous value in place
     * rather than clearing it.
     */
    fun populate(localCarrierId: String, lorneTro: LorneTro) {
        // orgUniqueId and notes are assigned as given, so a null from the API clears any earlier
        // value.
        lorneTro.orgUniqueId.also { orgUniqueId = it }
        lorneTro.name.also { name = it }
        lorneTro.solutionRate?.also { solutionRate = DoubleMeasurement(it) }
        // A value arrives only when both the carrier and its rate are present.
        lorneTro.carrier?.rate?.also { carrierRate = DoubleMeasurement(it) }
        this.localCarrierId = localCarrierId
        lorneTro.notes.also { notes = it }
        // A missing sourceNode is stored as an empty string. The timestamps that follow also avoid
        // nulls: createdTime takes createdTime, else modifiedTime, else now. modifiedTime then
        // takes the API value, else the createdTime just chosen. With both null, both columns hold
        // the same now instant.
        lorneTro.sourceNode.also { sourceNode = it ?: "" }
        (lorneTro.isArchived).also { archived = it }
        (lorneTro.createdTime ?: lorneTro.modifiedTime ?: DateTime.now()).also { createdTime = it }
        (lorneTro.modifiedTime ?: createdTime).also { modifiedTime = it }
        lorneTro.materialClassification.also { materialClassification = it }
        lorneTro.targetCrops.also { targetCrops = it }
    }

    /**
     * Because uuid is compared first, two entities built from the same LorneTro are unequal.
     * targetCrops is compared as an ordered list by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LorneTroEntity

        if (uuid != other.uuid) return false
        if (orgUniqueId != other.orgUniqueId) return false
        if (orgId != other.orgId) return false
        if (name != other.name) return false
        if (solutionRate != other.solutionRate) return false
        if (carrierRate != other.carrierRate) return false
        if (notes != other.notes) return false
        if (sourceNode != other.sourceNode) return false
        if (archived != other.archived) return false
        if (createdTime != other.createdTime) return false
        if (modifiedTime != other.modifiedTime) return false
        if (materialClassification != other.materialClassification) return false
        if (targetCrops != other.targetCrops) return false
        if (localCarrierId != other.localCarrierId) return false

        return true
    }

    /**
     * Combines the same 14 fields as equals, in the same order, with nulls contributing 0.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (orgUniqueId?.hashCode() ?: 0)
        result = 31 * result + orgId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (solutionRate?.hashCode() ?: 0)
        result = 31 * result + (carrierRate?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + sourceNode.hashCode()
        result = 31 * result + archived.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + modifiedTime.hashCode()
        result = 31 * result + materialClassification.hashCode()
        result = 31 * result + targetCrops.hashCode()
        result = 31 * result + localCarrierId.hashCode()
        return result
    }
}
