/*
 * Holds a chemical or fertilizer for one organization and fills it from server records of either
 * kind. Each constructor sets the organization first and then calls the matching updateWith, which
 * copies the server values in. The local id is a random UUID, while serverId keeps the server's
 * own id. equals and hashCode both use all fifteen properties, so any change to the field list has
 * to be made in both.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.Chemical
import com.wellatec.api.axiom.generated.v3.Fertilizer
import org.joda.time.DateTime
import java.util.UUID

open class ChemicalEntity() {

    /**
     * A new random UUID is made for each instance, so two entities built from the same server
     * record get different ids and are not equal.
     */
    var id: String = UUID.randomUUID().toString()

    var orgId: String = ""

    var name: String = ""

    var type: String = ""

    var category: String = ""

    var companyName: String = ""

    var materialClassification: String = ""

    var modifiedTime: DateTime = DateTime()

    var carrier: Boolean = false

    var archived: Boolean = false

    var restrictedUse: Boolean = false

    var referenceId: String? = null

    var epaRegistration: String? = null

    /**
     * Neither updateWith method sets this flag, so it stays false unless a caller changes it.
     */
    var newBaseCarrier: Boolean = false

    var serverId: String? = null

    /**
     * orgId is set before updateWith because the Chemical record does not carry it.
     */
    constructor(orgId: String, chemical: Chemical) : this() {
        this.orgId = orgId
        updateWith(chemical)
    }

    /**
     * A nullable optional field only overwrites the stored value when the server sends it, so a
     * null keeps the earlier value. serverId, name and referenceId are always replaced, even when
     * the new value is null.
     */
    fun updateWith(chemical: Chemical) {
        serverId = chemical.id
        name = chemical.name
        chemical.type?.let { type = it }
        chemical.category?.let { category = it }
        chemical.companyName?.let { companyName = it }
        chemical.materialClassification?.let { materialClassification = it }
        // DateTime.parse throws on text it cannot parse, and then the properties after this line
        // keep their old values.
        chemical.modifiedTime?.let { modifiedTime = DateTime.parse(it) }
        carrier = chemical.isCarrier
        archived = chemical.isArchived
        restrictedUse = chemical.isRestrictedUse
        chemical.epaRegistration?.let { epaRegistration = it }
        referenceId = chemical.referenceId
    }

    constructor(orgId: String, fertilizer: Fertilizer) : this() {
        this.orgId = orgId
        updateWith(fertilizer)
    }

    /** Fertilizers are stored as chemicals of category FERTILIZER. */
    fun updateWith(fertilizer: Fertilizer) {
        serverId = fertilizer.id
        name = fertilizer.name
        fertilizer.type?.let { type = it }
        // When the server sends no category, the value falls back to FERTILIZER. Unlike the
        // optional fields above, an existing category is therefore never kept.
        category = fertilizer.category ?: CATEGORY_FERTILIZER
        fertilizer.companyName?.let { companyName = it }
        fertilizer.materialClassification?.let { materialClassification = it }
        // A missing flag becomes false here, where the Chemical path copies its flags directly.
        // modifiedTime and epaRegistration are not changed for fertilizers.
        carrier = fertilizer.carrier ?: false
        archived = fertilizer.archived ?: false
        restrictedUse = fertilizer.restrictedUse ?: false
        referenceId = fertilizer.referenceId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to a plain
        // ChemicalEntity.
        if (javaClass != other?.javaClass) return false

        other as ChemicalEntity

        if (id != other.id) return false
        if (serverId != other.serverId) return false
        if (orgId != other.orgId) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (category != other.category) return false
        if (companyName != other.companyName) return false
        if (materialClassification != other.materialClassification) return false
        if (modifiedTime != other.modifiedTime) return false
        if (carrier != other.carrier) return false
        if (archived != other.archived) return false
        if (restrictedUse != other.restrictedUse) return false
        if (referenceId != other.referenceId) return false
        if (epaRegistration != other.epaRegistration) return false
        if (newBaseCarrier != other.newBaseCarrier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null field adds 0 to the hash, which matches equals treating two nulls as equal.
        result = 31 * result + (serverId?.hashCode() ?: 0)
        result = 31 * result + orgId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + materialClassification.hashCode()
        result = 31 * result + modifiedTime.hashCode()
        result = 31 * result + carrier.hashCode()
        result = 31 * result + archived.hashCode()
        result = 31 * result + restrictedUse.hashCode()
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (epaRegistration?.hashCode() ?: 0)
        result = 31 * result + newBaseCarrier.hashCode()
        return result
    }

    companion object {
        const val CATEGORY_CHEMICAL = "CHEMICAL"
        const val CATEGORY_FERTILIZER = "FERTILIZER"
    }
}
